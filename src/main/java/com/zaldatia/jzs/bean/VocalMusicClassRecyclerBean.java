/*
 * Holds a total count, a list of BannerBean and a list of nested ListBean entries. Each entry is a
 * flat video record with cover, names, a float recommend, an int learning and a double price.
 * Lists are stored and returned by reference without copying, and a list never set reads as null
 * rather than empty.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class VocalMusicClassRecyclerBean implements Serializable {

    /**
     * Nothing here ties total to list.size(), so the two can differ, for example total 35 while
     * list holds 10 entries.
     */
    private int total;
    private List<BannerBean> banner;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int video_id;
        private int typeid;
        private String cover;
        private String video_name;
        private String teacher_name;
        private String teacher_identity;
        private String short_introduction;
        /**
         * recommend is a float, which keeps about seven significant digits; a value like 4.5 is
         * exact, while 4.3 is stored as the nearest float.
         */
        private float recommend;
        private int learning;
        /**
         * price is a double, so a decimal amount such as 19.9 is kept as the nearest binary value;
         * format it to a fixed number of places for display rather than printing it raw.
         */
        private double price;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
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

        public String getShort_introduction() {
            return short_introduction;
        }

        public void setShort_introduction(String short_introduction) {
            this.short_introduction = short_introduction;
        }

        public float getRecommend() {
            return recommend;
        }

        public void setRecommend(float recommend) {
            this.recommend = recommend;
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
}
