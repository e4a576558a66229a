/*
 * Models one response as a tree of Serializable objects: a share string, three code-and-msg pairs
 * under status, isCollect and isPraise, a ListBean of track details, and an int ismembers. Every
 * class only stores what its setters receive, and getters return the same references, so a caller
 * that changes a nested object changes it inside this one too. Nothing is derived or checked, and
 * unset fields keep Java defaults: null for strings and objects, 0 for ints.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from each class's shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to read back.
 */
public class MusicVideoBean implements Serializable {

    private String share;
    private StatusBean status;
    private IsCollectBean isCollect;
    private IsPraiseBean isPraise;
    private ListBean list;
    /**
     * A plain int here, whereas RMSOSDBean types the same name as a nested Member object, so the
     * two classes expect differently shaped data under this name.
     */
    private int ismembers;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * Returns the stored reference, not a copy, and null if setStatus was never called.
     */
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

    /**
     * Returns null until setList is called, so callers reading track fields need a null check
     * first.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * 0 is both the default and a possible stored value, so an unset ismembers cannot be
     * distinguished from an explicit 0.
     */
    public int getIsmembers() {
        return ismembers;
    }

    public void setIsmembers(int ismembers) {
        this.ismembers = ismembers;
    }

    /**
     * Each nested type implements Serializable because serializing the outer object also writes
     * its non-null nested fields, and a non-serializable one would throw NotSerializableException.
     */
    public static class StatusBean implements Serializable {

        /**
         * code and msg default to 0 and null, so a StatusBean that was never filled reports code 0
         * and a null message.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Same code-and-msg shape as StatusBean but a separate type, so an instance of one cannot be
     * assigned to the other's field.
     */
    public static class IsCollectBean implements Serializable {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Third copy of the code-and-msg shape; editing one of these three classes does not change the
     * others.
     */
    public static class IsPraiseBean implements Serializable {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Track details mixing String and int fields; track_id is a String, so comparisons with it
     * must use equals rather than ==.
     */
    public static class ListBean implements Serializable {

        private String track_id;
        private int track_type;
        private String track_name;
        private String track_composer;
        private String track_lyricist;
        private String track_singer;
        private String signature;
        private String cover;
        private String track_spectrum;
        /**
         * track_price and discount are Strings here but doubles in RMSOSDBean.ListBean, so code
         * moving values between the two needs parsing; for example "9.9" becomes 9.9 through
         * Double.parseDouble, and a non-numeric string throws NumberFormatException.
         */
        private String track_price;
        private String track_singer_Intro;
        private int track_sing_type;
        private String track_sing;
        private String track_txt;
        private String track_read;
        private String track_with;
        private String regtime;
        /**
         * The int fields praise, down, buy_num and look_num cannot hold values above 2147483647,
         * and each reads as 0 when never set.
         */
        private int praise;
        private int down;
        private String discount;
        private int buy_num;
        private int look_num;
        /**
         * Present only in this ListBean; RMSOSDBean.ListBean has cover_new instead.
         */
        private String track_url;

        public String getTrack_id() {
            return track_id;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public int getTrack_type() {
            return track_type;
        }

        public void setTrack_type(int track_type) {
            this.track_type = track_type;
        }

        public String getTrack_name() {
            return track_name;
        }

        public void setTrack_name(String track_name) {
            this.track_name = track_name;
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

        public String getTrack_singer() {
            return track_singer;
        }

        public void setTrack_singer(String track_singer) {
            this.track_singer = track_singer;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTrack_spectrum() {
            return track_spectrum;
        }

        public void setTrack_spectrum(String track_spectrum) {
            this.track_spectrum = track_spectrum;
        }

        public String getTrack_price() {
            return track_price;
        }

        public void setTrack_price(String track_price) {
            this.track_price = track_price;
        }

        public String getTrack_singer_Intro() {
            return track_singer_Intro;
        }

        public void setTrack_singer_Intro(String track_singer_Intro) {
            this.track_singer_Intro = track_singer_Intro;
        }

        public int getTrack_sing_type() {
            return track_sing_type;
        }

        public void setTrack_sing_type(int track_sing_type) {
            this.track_sing_type = track_sing_type;
        }

        public String getTrack_sing() {
            return track_sing;
        }

        public void setTrack_sing(String track_sing) {
            this.track_sing = track_sing;
        }

        public String getTrack_txt() {
            return track_txt;
        }

        public void setTrack_txt(String track_txt) {
            this.track_txt = track_txt;
        }

        public String getTrack_read() {
            return track_read;
        }

        public void setTrack_read(String track_read) {
            this.track_read = track_read;
        }

        public String getTrack_with() {
            return track_with;
        }

        public void setTrack_with(String track_with) {
            this.track_with = track_with;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getDown() {
            return down;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public int getLook_num() {
            return look_num;
        }

        public void setLook_num(int look_num) {
            this.look_num = look_num;
        }

        public String getTrack_url() {
            return track_url;
        }

        /**
         * Stores the string exactly as given; no format check is made and null is accepted.
         */
        public void setTrack_url(String track_url) {
            this.track_url = track_url;
        }
    }
}
