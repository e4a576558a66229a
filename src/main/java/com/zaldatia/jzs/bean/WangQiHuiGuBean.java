/*
 * Holds a list of nested ListBean entries. Each entry is a flat record with int id, video_id and
 * typeid; String cover, video_name, label, signature, track_composer and track_lyricist; an int
 * learning; a float recommend; and two doubles, price and discount. The outer list is stored and
 * returned by reference, and it is null until setList runs.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class WangQiHuiGuBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private int video_id;
        private int typeid;
        private String cover;
        private String video_name;
        private String label;
        /**
         * DownListBean.ListBean has fields named composer, lyricist and signature, while here two
         * of them carry a track_ prefix, so copying between the two types has to map each field by
         * hand.
         */
        private String signature;
        private String track_composer;
        private String track_lyricist;
        /**
         * The int and float fields default to 0 when never set, so a zero learning or recommend
         * looks the same as a missing one.
         */
        private int learning;
        private float recommend;
        /**
         * price and discount are independent doubles; nothing here derives one from the other or
         * checks that discount stays within price.
         */
        private double price;
        private double discount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTrack_composer() {
            return track_composer;
        }

        public void setTrack_composer(String track_composer) {
            this.track_composer = track_composer;
        }

        public String getTrack_lyricist() {
            return track_lyricist;
        }

        public void setTrack_lyricist(String track_lyricist) {
            this.track_lyricist = track_lyricist;
        }

        public int getLearning() {
            return learning;
        }

        public void setLearning(int learning) {
            this.learning = learning;
        }

        public float getRecommend() {
            return recommend;
        }

        public void setRecommend(float recommend) {
            this.recommend = recommend;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }
    }
}
