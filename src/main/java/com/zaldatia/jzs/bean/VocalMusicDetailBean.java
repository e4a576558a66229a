/*
 * Holds the detail of one video: a share string, three small wrappers StatusBean, IsCollectBean
 * and IsPraiseBean that each hold one int code, an int ismembers, and one nested ListBean with the
 * video, teacher and price fields. The three wrappers have the same shape but are distinct types,
 * so one cannot be assigned to another. Every nested object starts as null, so a call such as
 * getIsCollect().getCode() needs that wrapper set first or it throws NullPointerException.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class VocalMusicDetailBean implements Serializable {

    private String share;
    private StatusBean status;
    private IsCollectBean isCollect;
    private IsPraiseBean isPraise;
    /**
     * Unlike the three code wrappers, ismembers is a bare int, so it can never be null and reads 0
     * when never set.
     */
    private int ismembers;
    /**
     * Despite its name, list is a single ListBean rather than a List, and it is null until setList
     * is called.
     */
    private ListBean list;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public IsCollectBean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(IsCollectBean isCollect) {
        this.isCollect = isCollect;
    }

    public IsPraiseBean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(IsPraiseBean isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsmembers() {
        return ismembers;
    }

    public void setIsmembers(int ismembers) {
        this.ismembers = ismembers;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Wraps a single int code; an instance whose setCode was never called reads code 0.
     */
    public static class StatusBean implements Serializable {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Same one-int shape as StatusBean, but a separate type, so an IsCollectBean cannot be passed
     * where a StatusBean or IsPraiseBean is expected.
     */
    public static class IsCollectBean implements Serializable {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Third one-int wrapper, kept apart from the other two in the same way; its code also defaults
     * to 0.
     */
    public static class IsPraiseBean implements Serializable {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Flat record of the video detail with eleven String fields, six int fields, a float recommend
     * and two doubles, price and discount; each accessor reads or writes only its own field.
     */
    public static class ListBean implements Serializable {

        /**
         * video_id is a String here but an int in VocalCourseBean,
         * VocalMusicClassRecyclerBean.ListBean and WangQiHuiGuBean.ListBean, so comparing IDs
         * across these beans needs parsing; Integer.parseInt("42") gives 42, and a non-numeric
         * value throws NumberFormatException.
         */
        private String video_id;
        private String video;
        private String cover;
        private String video_name;
        private String teacher_face;
        private String teacher_name;
        private String teacher_identity;
        private String teacher_introduction;
        private String short_introduction;
        private String introduction;
        private String lyric_content;
        private int typeid;
        private int tid;
        /**
         * column is an int here while VocalCourseBean keeps column as a boolean, so values cannot
         * be copied between the two without a mapping.
         */
        private int column;
        private int praise;
        private int learning;
        private int buy_num;
        private float recommend;
        /**
         * price and discount are separate doubles, and nothing here links them, so any combined
         * amount is left to the caller; like any double, a decimal such as 19.9 is stored only
         * approximately.
         */
        private double price;
        private double discount;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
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

        public String getTeacher_face() {
            return teacher_face;
        }

        public void setTeacher_face(String teacher_face) {
            this.teacher_face = teacher_face;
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

        public String getTeacher_introduction() {
            return teacher_introduction;
        }

        public void setTeacher_introduction(String teacher_introduction) {
            this.teacher_introduction = teacher_introduction;
        }

        public String getShort_introduction() {
            return short_introduction;
        }

        public void setShort_introduction(String short_introduction) {
            this.short_introduction = short_introduction;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getLyric_content() {
            return lyric_content;
        }

        public void setLyric_content(String lyric_content) {
            this.lyric_content = lyric_content;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getLearning() {
            return learning;
        }

        public void setLearning(int learning) {
            this.learning = learning;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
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
