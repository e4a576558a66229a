/*
 * Holds one banner wrapper and a list of rows. The banner is an object, BannerInfoBean, whose only
 * field is itself a String named banner, so reaching the text takes getBanner().getBanner() and
 * needs a null check on the first call's result. The rows have the same fields as
 * PerformListBean.ListBean except place and playtime, yet they are a separate class, so neither
 * can be assigned to the other.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolPerformBean implements Serializable {

    private BannerInfoBean banner;
    private List<ListBean> list;

    public BannerInfoBean getBanner() {
        return banner;
    }

    public void setBanner(BannerInfoBean banner) {
        this.banner = banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class BannerInfoBean implements Serializable {

        private String banner;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }

    /**
     * A separate type from PerformListBean.ListBean, so code that turns one into the other has to
     * copy it field by field.
     */
    public static class ListBean implements Serializable {

        private int perform_id;
        private String cover;
        private String perform_name;
        private String program;
        /**
         * praise is an int, so a row that never had it reads 0.
         */
        private int praise;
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
