/*
 * Holds a time string and a list of ListBean entries, each describing one card with face,
 * nickname, regtime, place, card_content, cover, a share string and counters. The counters praise,
 * comment_number and share_number are stored as String while status and isDel are int, so code
 * that changes a counter must parse and reformat it.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class MusicLifeListBean implements Serializable {

    /**
     * time sits on the outer object, not on each entry; each entry carries its own regtime.
     */
    private String time;
    private List<ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String face;
        private String nickname;
        private String regtime;
        private String place;
        private String card_content;
        /**
         * Because praise is a String, adding one needs Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text, then a conversion back: for example
         * "12" becomes 13 and is stored as "13".
         */
        private String praise;
        private String comment_number;
        private String share_number;
        /**
         * status and isDel are int and default to 0 when unset; this class gives their values no
         * meaning.
         */
        private int status;
        private String cover;
        private String share;
        /**
         * card_id is a String, unlike the int ids of the other list entries in these beans, so it
         * must be compared with equals, not ==.
         */
        private String card_id;
        private int isDel;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getCard_content() {
            return card_content;
        }

        public void setCard_content(String card_content) {
            this.card_content = card_content;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getComment_number() {
            return comment_number;
        }

        public void setComment_number(String comment_number) {
            this.comment_number = comment_number;
        }

        public String getShare_number() {
            return share_number;
        }

        public void setShare_number(String share_number) {
            this.share_number = share_number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }
    }
}
