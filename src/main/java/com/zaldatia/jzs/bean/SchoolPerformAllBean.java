/*
 * Holds a list of rows, each with a numeric school_id and three text fields; the outer bean only
 * stores and returns the list reference.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolPerformAllBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * index is a String, so sorting rows by it gives text order, in which "10" comes before
         * "9".
         */
        private String index;
        private String school_name;
        private String badge;
        /**
         * An unset school_id reads 0, which cannot be told apart from a real id of 0.
         */
        private int school_id;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }
    }
}
