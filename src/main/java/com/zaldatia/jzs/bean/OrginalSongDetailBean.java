/*
 * Holds one detail record in parts: a share string, three single-code holders (StatusBean,
 * IsCollectBean, IsPraiseBean), a list of IsmembersBean codes, and a ListBean with the item's text
 * fields, prices and counters. The four code holders have identical shape, one int code each, yet
 * stay distinct types, so one cannot be passed where another is expected. Every nested type is
 * Serializable, so a filled instance serializes as one tree as long as the runtime list does.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class OrginalSongDetailBean implements Serializable {

    private String share;
    /**
     * status, isCollect and isPraise are each a single object, so code must null-check the holder
     * before calling getCode; an unset code inside reads 0.
     */
    private StatusBean status;
    private IsCollectBean isCollect;
    private IsPraiseBean isPraise;
    /**
     * ismembers is a list of code holders rather than one, unlike its three siblings, so a caller
     * reading its first code must check for null and for an empty list first.
     */
    private List<IsmembersBean> ismembers;
    /**
     * As in JournalismDetailBean, list holds a single ListBean, not a collection.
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

    public List<IsmembersBean> getIsmembers() {
        return ismembers;
    }

    public void setIsmembers(List<IsmembersBean> ismembers) {
        this.ismembers = ismembers;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * One int code, 0 when unset; the same layout repeats in IsCollectBean, IsPraiseBean and
     * IsmembersBean.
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

    public static class IsCollectBean implements Serializable {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class IsPraiseBean implements Serializable {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class IsmembersBean implements Serializable {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * original_id is a String while praise and look are int, so the id must be compared with
         * equals, not ==.
         */
        private String original_id;
        private String original_name;
        private String singer;
        private String cover;
        /**
         * spectrum, music and video are plain Strings whose prices live in the separate
         * spectrum_price and music_price fields; video has no price field.
         */
        private String spectrum;
        private String music;
        private String video;
        private String lyricist;
        private String composer;
        private String singer_introduction;
        /**
         * Both prices are double and default to 0.0, so an unset price cannot be told from a price
         * of zero; a value such as 19.9 is stored as the nearest binary number, so round before
         * display.
         */
        private double spectrum_price;
        private double music_price;
        /**
         * praise and look default to 0 when unset.
         */
        private int praise;
        private int look;

        public String getOriginal_id() {
            return original_id;
        }

        public void setOriginal_id(String original_id) {
            this.original_id = original_id;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSpectrum() {
            return spectrum;
        }

        public void setSpectrum(String spectrum) {
            this.spectrum = spectrum;
        }

        public String getMusic() {
            return music;
        }

        public void setMusic(String music) {
            this.music = music;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getLyricist() {
            return lyricist;
        }

        public void setLyricist(String lyricist) {
            this.lyricist = lyricist;
        }

        public String getComposer() {
            return composer;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public String getSinger_introduction() {
            return singer_introduction;
        }

        public void setSinger_introduction(String singer_introduction) {
            this.singer_introduction = singer_introduction;
        }

        public double getSpectrum_price() {
            return spectrum_price;
        }

        public void setSpectrum_price(double spectrum_price) {
            this.spectrum_price = spectrum_price;
        }

        public double getMusic_price() {
            return music_price;
        }

        public void setMusic_price(double music_price) {
            this.music_price = music_price;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getLook() {
            return look;
        }

        public void setLook(int look) {
            this.look = look;
        }
    }
}
