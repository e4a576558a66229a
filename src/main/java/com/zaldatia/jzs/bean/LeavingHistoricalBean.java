/*
 * Holds a list of ListBean summaries, each with an int feedback_id, a title, a regtime and
 * feedback_content; these repeat the title, regtime and feedback_content fields of
 * LeavingHistorcalDetailBean and add the id.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class LeavingHistoricalBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * feedback_id is the only int field and defaults to 0, so a missing id cannot be told
         * apart from an id of 0 here.
         */
        private int feedback_id;
        private String title;
        private String regtime;
        private String feedback_content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getFeedback_content() {
            return feedback_content;
        }

        public void setFeedback_content(String feedback_content) {
            this.feedback_content = feedback_content;
        }

        public int getFeedback_id() {
            return feedback_id;
        }

        public void setFeedback_id(int feedback_id) {
            this.feedback_id = feedback_id;
        }
    }
}
