/*
 * Carries one response made of banners plus a list of song entries, each entry a ListBean with an
 * id, text fields and two prices. The outer bean only stores and hands back the two lists; it does
 * not copy, filter or check them, so callers get the same list objects that were set. Both lists
 * stay null until set, and nothing here turns null into an empty list.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class OriginalSongListBean implements Serializable {

    private List<BannerBean> banner;
    private List<ListBean> list;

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

    /**
     * Nested static, so it can be built without an outer instance; it is Serializable because the
     * outer bean's list holds it, and serializing the outer bean fails with
     * NotSerializableException on any element that is not.
     */
    public static class ListBean implements Serializable {

        private int original_id;
        private String cover;
        private String original_name;
        private String singer;
        private String lyricist;
        private String composer;
        /**
         * Both prices are doubles that read 0.0 when never set, so a missing price and a price of
         * zero look the same.
         */
        private double spectrum_price;
        private double music_price;

        public int getOriginal_id() {
            return original_id;
        }

        public void setOriginal_id(int original_id) {
            this.original_id = original_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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
    }
}
