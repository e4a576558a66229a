/*
 * Describes one item with an int video_id, a cover, video_name, teacher_name and teacher_identity,
 * and an int learning count; it has the same fields as MasterListBean.ListBean except price.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class MasterClassBean implements Serializable {

    private int video_id;
    private String cover;
    private String video_name;
    private String teacher_name;
    private String teacher_identity;
    /**
     * learning and video_id are int and default to 0 when unset, while the four String fields
     * default to null.
     */
    private int learning;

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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_identity() {
        return teacher_identity;
    }

    public void setTeacher_identity(String teacher_identity) {
        this.teacher_identity = teacher_identity;
    }

    public int getLearning() {
        return learning;
    }

    public void setLearning(int learning) {
        this.learning = learning;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
