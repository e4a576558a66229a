/*
 * Describes search results of several kinds with one recursive row type. The outer class has no
 * fields and only scopes ListBean. Each ListBean can carry alllist, a list of further ListBean, so
 * one type stands for both a group and the rows inside it. A row sets the fields its kind uses,
 * such as track, video, match, news or perform fields, leaves the rest at null, 0, 0.0 or false,
 * and nothing here checks search_type against which fields are filled.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields or methods of its own: code refers to SouSuoAllListBean.ListBean, and an instance
 * of the outer class carries no data.
 */
public class SouSuoAllListBean implements Serializable {

    /**
     * Serializable and self-referencing through alllist; Java serialization follows the nested
     * lists, so deeper nesting means a deeper recursive write.
     */
    public static class ListBean implements Serializable {

        /**
         * search_type is a bare int with no values defined here; it reads 0 when unset.
         */
        private int search_type;
        /**
         * Recursive: an element can have its own alllist, and the type sets no limit on depth.
         * Code that walks the tree visits each level in turn, and a row listed inside its own
         * alllist would never let such a walk end.
         */
        private List<ListBean> alllist;
        /**
         * id is a String while video_id, match_id, news_id and perform_id are ints, so one row can
         * carry ids of both kinds, and each getter returns only its own field.
         */
        private String id;
        private String title;
        private String name;
        private String pic;
        private String cover;
        private String face;
        private String author;
        private String introduce;
        private String label;
        /**
         * regtime is kept as text; no parsing or format check happens here.
         */
        private String regtime;
        /**
         * These track fields have the same names and types as those in ReadMusicListBean.ListBean,
         * but the classes are unrelated, so moving a row between them means copying field by
         * field.
         */
        private String track_id;
        private String track_name;
        private String signature;
        private String track_singer;
        private String track_lyricist;
        private String track_composer;
        /**
         * track_sing_type is an int with no values defined here; when unset it reads 0.
         */
        private int track_sing_type;
        private int buy_num;
        /**
         * track_price, discount and price are stored independently; none is derived from another,
         * so setting one leaves the others unchanged, and an unset one reads 0.0.
         */
        private double track_price;
        private double discount;
        private double price;
        private int video_id;
        private int learning;
        /**
         * nums is a count separate from learning; both are plain ints that read 0 when unset.
         */
        private int nums;
        private String video_name;
        private String teacher_name;
        private String teacher_face;
        /**
         * Boolean property exposed as isColumn() rather than getColumn(), following the JavaBeans
         * rule for boolean getters; it reads false when unset.
         */
        private boolean column;
        private int match_id;
        /**
         * status is a bare int with no values defined here; a row that never had it reads 0.
         */
        private int status;
        private String match_name;
        private String place;
        /**
         * strat_time is text with no parsing here; callers that need a time value must parse it
         * and handle null when it was never set.
         */
        private String strat_time;
        /**
         * code is a String, so values such as "007" keep their leading zeros.
         */
        private String code;
        private int news_id;
        /**
         * reading is an int count that reads 0 when unset.
         */
        private int reading;
        private String news_name;
        private int perform_id;
        /**
         * praise is an int here, as in PerformListBean.ListBean, but a String in
         * PerformDetaiBean.ListBean.
         */
        private int praise;
        private String perform_name;
        private String program;
        /**
         * source is plain text returned as set, and null when the row never had it.
         */
        private String source;

        public int getSearch_type() {
            return search_type;
        }

        public void setSearch_type(int search_type) {
            this.search_type = search_type;
        }

        /**
         * Returns the stored list itself, so adding to it changes this row's children directly.
         */
        public List<ListBean> getAlllist() {
            return alllist;
        }

        public void setAlllist(List<ListBean> alllist) {
            this.alllist = alllist;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public String getTrack_name() {
            return track_name;
        }

        public void setTrack_name(String track_name) {
            this.track_name = track_name;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTrack_singer() {
            return track_singer;
        }

        public void setTrack_singer(String track_singer) {
            this.track_singer = track_singer;
        }

        public String getTrack_lyricist() {
            return track_lyricist;
        }

        public void setTrack_lyricist(String track_lyricist) {
            this.track_lyricist = track_lyricist;
        }

        public String getTrack_composer() {
            return track_composer;
        }

        public void setTrack_composer(String track_composer) {
            this.track_composer = track_composer;
        }

        public int getTrack_sing_type() {
            return track_sing_type;
        }

        public void setTrack_sing_type(int track_sing_type) {
            this.track_sing_type = track_sing_type;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public double getTrack_price() {
            return track_price;
        }

        public void setTrack_price(double track_price) {
            this.track_price = track_price;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getLearning() {
            return learning;
        }

        public void setLearning(int learning) {
            this.learning = learning;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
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

        public String getTeacher_face() {
            return teacher_face;
        }

        public void setTeacher_face(String teacher_face) {
            this.teacher_face = teacher_face;
        }

        public boolean isColumn() {
            return column;
        }

        public void setColumn(boolean column) {
            this.column = column;
        }

        public int getMatch_id() {
            return match_id;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getStrat_time() {
            return strat_time;
        }

        public void setStrat_time(String strat_time) {
            this.strat_time = strat_time;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public int getReading() {
            return reading;
        }

        public void setReading(int reading) {
            this.reading = reading;
        }

        public String getNews_name() {
            return news_name;
        }

        public void setNews_name(String news_name) {
            this.news_name = news_name;
        }

        public int getPerform_id() {
            return perform_id;
        }

        public void setPerform_id(int perform_id) {
            this.perform_id = perform_id;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getPerform_name() {
            return perform_name;
        }

        public void setPerform_name(String perform_name) {
            this.perform_name = perform_name;
        }

        public String getProgram() {
            return program;
        }

        public void setProgram(String program) {
            this.program = program;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
