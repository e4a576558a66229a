/*
 * Holds one page of listed entries: a total count, banners and a list of ListBean rows. total is
 * its own int and is not derived from list.size(), so a page of 10 rows can report a total of 37,
 * and paging code reads total for the overall count. Unset, total is 0 and both lists are null.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class PerformListBean implements Serializable {

    private int total;
    private List<BannerBean> banner;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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
     * Row type for list; perform_id and praise are ints here, so a value that was never set reads
     * 0 rather than null.
     */
    public static class ListBean implements Serializable {

        private int perform_id;
        private String cover;
        private String perform_name;
        private String place;
        private String playtime;
        private String program;
        private int praise;
        /**
         * uid is text even though perform_id is numeric; compare it with equals, not ==, since two
         * equal Strings can be distinct objects.
         */
        private String uid;

        public int getPerform_id() {
            return perform_id;
        }

        public void setPerform_id(int perform_id) {
            this.perform_id = perform_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPerform_name() {
            return perform_name;
        }

        public void setPerform_name(String perform_name) {
            this.perform_name = perform_name;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getProgram() {
            return program;
        }

        public void setProgram(String program) {
            this.program = program;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
