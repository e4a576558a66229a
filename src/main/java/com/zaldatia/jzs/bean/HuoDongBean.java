/*
 * Holds one image entry: an img string and four int fields, id, img_type, item_id and type. A key
 * the reply omits leaves its int at 0, so 0 cannot be told apart from a missing value.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class HuoDongBean implements Serializable {

    private int id;
    private int img_type;
    private int item_id;
    private int type;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
