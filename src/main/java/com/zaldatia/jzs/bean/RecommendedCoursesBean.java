/*
 * Flat record of one entry's numeric id, type and learning count, two text fields and a price,
 * each returned exactly as set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class RecommendedCoursesBean implements Serializable {

    private int video_id;
    /**
     * type is a bare int whose values are not defined here; when unset it reads 0.
     */
    private int type;
    private String cover;
    private String video_name;
    private int learning;
    /**
     * Price is a double, so 9.9 is held as the nearest binary value; String.format("%.2f", 9.9)
     * prints it as 9.90.
     */
    private double price;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getLearning() {
        return learning;
    }

    public void setLearning(int learning) {
        this.learning = learning;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
