/*
 * Groups a total count with one list of BannerBean and three lists of VocalCourseBean named
 * column, data and data1. The setters keep the list reference they are given and the getters
 * return that same list, so a change made through either side is seen by both.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class VocalMusicBean implements Serializable {

    private int total;
    private List<BannerBean> banner;
    private List<VocalCourseBean> column;
    private List<VocalCourseBean> data;
    private List<VocalCourseBean> data1;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<VocalCourseBean> getColumn() {
        return column;
    }

    public void setColumn(List<VocalCourseBean> column) {
        this.column = column;
    }

    public List<VocalCourseBean> getData() {
        return data;
    }

    public void setData(List<VocalCourseBean> data) {
        this.data = data;
    }

    public List<VocalCourseBean> getData1() {
        return data1;
    }

    public void setData1(List<VocalCourseBean> data1) {
        this.data1 = data1;
    }
}
