/*
 * Holds a list of mixed rows for a multi-type list screen, where each ListBean carries track
 * fields, work fields and shared ones side by side. Its int type is handed to the list adapter
 * through MultiItemEntity, which is how each row gets its layout. A row may leave the fields it
 * does not use unset, in which case they read null, 0 or 0.0, and the outer bean only stores and
 * returns the list reference.
 */
package com.zaldatia.jzs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the read-music lists (ReadMuiscListActivity).
 */
public class ReadMusicListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The item's type (1-4 tracks, 6 works) is its row type in ReadMusicListAdpter.
     */
    public static class ListBean implements Serializable, MultiItemEntity {

        /**
         * id and track_id are separate String fields; nothing here copies one into the other, so a
         * row can have one set and the other null.
         */
        private String id;
        private String track_id;
        private String track_name;
        private String video_name;
        private String title;
        private String author;
        private String face;
        private String introduce;
        private String cover;
        private String signature;
        private String track_composer;
        private String track_lyricist;
        private String track_singer;
        /**
         * track_price and discount are stored independently and no effective price is computed
         * here, so any price after discount is worked out by the caller from these two values.
         */
        private double track_price;
        private double discount;
        /**
         * Counts read 0 when never set, so a missing buy_num and a real zero look the same.
         */
        private int buy_num;
        private int track_sing_type;
        /**
         * Has no plain getter: it is read only through getItemType and written only through
         * setType.
         */
        private int type;

        /**
         * MultiItemEntity's method, which BaseMultiItemQuickAdapter calls for each row to choose
         * the layout registered for that value; it returns type unchanged, so a row whose type was
         * never set gives 0.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public String getTrack_singer() {
            return track_singer;
        }

        public void setTrack_singer(String track_singer) {
            this.track_singer = track_singer;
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

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public int getTrack_sing_type() {
            return track_sing_type;
        }

        public void setTrack_sing_type(int track_sing_type) {
            this.track_sing_type = track_sing_type;
        }

        /**
         * Changing type on a row already shown changes what getItemType returns, but the adapter
         * applies the new layout only when that row is bound again after a change notification.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
