/*
 * Holds one record with a banner list of BannerBean items plus title, teacher_name,
 * teacher_identity and introduction strings.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class MingShiInfoBean implements Serializable {

    /**
     * The getter returns the stored list, and serializing a filled instance needs its BannerBean
     * elements and the runtime list to be serializable too.
     */
    private List<BannerBean> banner;
    /**
     * The four String fields default to null when not set, so display code sees null rather than
     * empty text.
     */
    private String title;
    private String teacher_name;
    private String teacher_identity;
    private String introduction;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
