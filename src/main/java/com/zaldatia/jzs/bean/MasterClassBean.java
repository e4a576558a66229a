package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class MasterClassBean implements Serializable {

    private int video_id;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
