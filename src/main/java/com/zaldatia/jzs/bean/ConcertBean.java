/*
 * Serializable holder for a cover string, a video name and an int video id, with plain accessors
 * and no validation of any value.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class ConcertBean implements Serializable {

    private String cover;
    private String video_name;

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    /**
     * Declared after the accessors, which Java allows; an unset id reads as 0, so 0 cannot be told
     * apart from a value that was never provided.
     */
    private int video_id;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
