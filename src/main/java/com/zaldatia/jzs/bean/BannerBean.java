package com.zaldatia.jzs.bean;

import java.io.Serializable;

/**
 * A banner of both versions. The Java screens route by link_type (1 = web link) and video_type with
 * link as the target id; the Kotlin ones show banner_img and route by type (0 = in-app, by type_id).
 */
public class BannerBean implements Serializable {

    private int link_type;
    private String link;
    private int video_type;
    private int type;
    private String banner_img;
    private int type_id;

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
