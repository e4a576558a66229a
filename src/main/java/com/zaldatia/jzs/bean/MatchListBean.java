/*
 * Holds one page of results: a notice list of NoticeBean entries, a banner list of BannerBean
 * items, the list of ListBean entries and an int total. Each NoticeBean pairs a link and content
 * with an int link_type, and each ListBean summarizes one entry keyed by match_id. Nothing in this
 * class ties total to the size of list.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class MatchListBean implements Serializable {

    private int total;
    private List<NoticeBean> notice;
    /**
     * Serializing a filled instance also serializes the BannerBean elements, so it throws
     * NotSerializableException if those elements or the runtime list are not serializable.
     */
    private List<BannerBean> banner;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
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

    public static class NoticeBean implements Serializable {

        /**
         * link_type is an int defaulting to 0; this class gives its values no meaning and does not
         * check link against it.
         */
        private int link_type;
        private String link;
        private String content;

        public int getLink_type() {
            return link_type;
        }

        public void setLink_type(int link_type) {
            this.link_type = link_type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * match_id defaults to 0 when unset.
         */
        private int match_id;
        private String cover;
        private String match_name;
        private String strat_time;
        private String place;
        /**
         * status is an int here but a String in MatchDetaiBean, so matching a list entry with its
         * detail needs a conversion.
         */
        private int status;
        private String code;

        public int getMatch_id() {
            return match_id;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getStrat_time() {
            return strat_time;
        }

        public void setStrat_time(String strat_time) {
            this.strat_time = strat_time;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
