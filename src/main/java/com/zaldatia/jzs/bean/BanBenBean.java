/*
 * Holds a version reply: a status code and a DataBean with version_code, version_name, update_con
 * and url. Both levels are Serializable, so the whole reply can go into a Bundle or Intent extra.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class BanBenBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * This is an int, so it is the one field that can be compared numerically. It stays 0 when
         * the reply leaves it out.
         */
        private int version_code;
        private String version_name;
        private String update_con;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getUpdate_con() {
            return update_con;
        }

        public void setUpdate_con(String update_con) {
            this.update_con = update_con;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
