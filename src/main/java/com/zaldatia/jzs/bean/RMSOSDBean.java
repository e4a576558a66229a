/*
 * Models one response in the same tree shape as MusicVideoBean: a share string, status, isCollect
 * and isPraise code-and-msg pairs, a ListBean of track details, and a Member code-and-msg pair
 * under ismembers. Setters store what they get and getters hand back the same references, so
 * nested objects are shared with callers rather than copied. It differs from MusicVideoBean in
 * three places: ismembers is an object, track_price and discount are doubles, and cover_new takes
 * the place of track_url.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class RMSOSDBean implements Serializable {

    private String share;
    private StatusBean status;
    private IsCollectBean isCollect;
    private IsPraiseBean isPraise;
    private ListBean list;
    /**
     * Object-typed, so an unset value is null rather than 0, and callers must check for null
     * before calling getCode or getMsg on it.
     */
    private Member ismembers;


    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * Returns null until setStatus is called; no default StatusBean is created.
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

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public Member getIsmembers() {
        return ismembers;
    }

    public void setIsmembers(Member ismembers) {
        this.ismembers = ismembers;
    }

    /**
     * Separate from MusicVideoBean.StatusBean despite identical fields, so an instance of one
     * cannot be passed where the other is expected.
     */
    public static class StatusBean implements Serializable {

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
     * Like the other nested classes, implements Serializable so that writing the outer object does
     * not fail with NotSerializableException when this field is non-null.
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
         * A double, so decimal prices are stored in binary floating point and arithmetic may show
         * rounding; for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double track_price;
        private String track_singer_Intro;
        private int track_sing_type;
        private String track_sing;
        private String track_txt;
        private String track_read;
        private String track_with;
        private String regtime;
        /**
         * praise, down, buy_num and look_num are ints that default to 0 when never set.
         */
        private int praise;
        private int down;
        /**
         * Also a double, stored without checks, so negative values and NaN are kept as given.
         */
        private double discount;
        private int buy_num;
        private int look_num;
        /**
         * Present only in this ListBean, which has no track_url field.
         */
        private String cover_new;

        /**
         * The cover_new accessors come before the others; their position in the class has no
         * effect on behaviour.
         */
        public String getCover_new() {
            return cover_new;
        }

        public void setCover_new(String cover_new) {
            this.cover_new = cover_new;
        }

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

        /**
         * Returns a primitive double, so an unset price reads as 0.0 and never null.
         */
        public double getTrack_price() {
            return track_price;
        }

        public void setTrack_price(double track_price) {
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

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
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
    }


    /**
     * The type behind ismembers: the same code and msg pair as the status classes, with the msg
     * accessors listed before the code accessors.
     */
    public static class Member implements Serializable {

        /**
         * code defaults to 0, so a Member created but never filled reports code 0 and a null msg.
         */
        private int code;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
