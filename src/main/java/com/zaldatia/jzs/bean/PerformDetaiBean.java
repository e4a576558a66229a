/*
 * Holds the result of one detail lookup: a share string and a single ListBean with the item's text
 * fields. Unlike PerformListBean.ListBean, every field here is a String, perform_id and praise
 * included, so moving a value between the two types needs parsing or formatting. Nothing is
 * checked or defaulted, and unset fields stay null.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class PerformDetaiBean implements Serializable {

    private String share;
    /**
     * Holds one ListBean object, not a collection.
     */
    private ListBean list;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String cover;
        private String playtime;
        private String perform_name;
        /**
         * Kept as text: Integer.parseInt("12") gives 12 where an int is needed, while null or
         * non-numeric text makes that call throw NumberFormatException.
         */
        private String praise;
        private String place;
        private String introduction;
        private String attention;
        /**
         * A String here but an int in PerformListBean.ListBean, so an id of 5 taken from a list
         * row has to be set here as "5".
         */
        private String perform_id;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getPerform_name() {
            return perform_name;
        }

        public void setPerform_name(String perform_name) {
            this.perform_name = perform_name;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getPerform_id() {
            return perform_id;
        }

        public void setPerform_id(String perform_id) {
            this.perform_id = perform_id;
        }
    }
}
