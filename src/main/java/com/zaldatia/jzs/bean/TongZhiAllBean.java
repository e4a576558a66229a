/*
 * Wraps an int code and a DataBean of eight int fields, arranged as _on and _read pairs for four
 * prefixes: newpub, news, match and opecon. Setters store values unchanged and getters return
 * them, and the DataBean is shared by reference rather than copied.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class TongZhiAllBean implements Serializable {

    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing code.
     */
    private int code;
    /**
     * Null until setData is called; getData then returns the same DataBean, so later changes made
     * through that reference are visible here.
     */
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

    /**
     * Serializable so that serializing the outer object, which writes this field when it is
     * non-null, does not throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Each pair shares a prefix, for example newpub_msg_on with newpub_msg_read; nothing here
         * ties the two values together or limits them, so any int, including a negative one, is
         * kept.
         */
        private int newpub_msg_on;
        private int newpub_msg_read;
        private int news_msg_on;
        private int news_msg_read;
        private int match_msg_on;
        private int match_msg_read;
        private int opecon_msg_on;
        private int opecon_msg_read;

        public int getNewpub_msg_on() {
            return newpub_msg_on;
        }

        public void setNewpub_msg_on(int newpub_msg_on) {
            this.newpub_msg_on = newpub_msg_on;
        }

        public int getNewpub_msg_read() {
            return newpub_msg_read;
        }

        public void setNewpub_msg_read(int newpub_msg_read) {
            this.newpub_msg_read = newpub_msg_read;
        }

        public int getNews_msg_on() {
            return news_msg_on;
        }

        public void setNews_msg_on(int news_msg_on) {
            this.news_msg_on = news_msg_on;
        }

        public int getNews_msg_read() {
            return news_msg_read;
        }

        public void setNews_msg_read(int news_msg_read) {
            this.news_msg_read = news_msg_read;
        }

        public int getMatch_msg_on() {
            return match_msg_on;
        }

        public void setMatch_msg_on(int match_msg_on) {
            this.match_msg_on = match_msg_on;
        }

        public int getMatch_msg_read() {
            return match_msg_read;
        }

        public void setMatch_msg_read(int match_msg_read) {
            this.match_msg_read = match_msg_read;
        }

        public int getOpecon_msg_on() {
            return opecon_msg_on;
        }

        public void setOpecon_msg_on(int opecon_msg_on) {
            this.opecon_msg_on = opecon_msg_on;
        }

        public int getOpecon_msg_read() {
            return opecon_msg_read;
        }

        public void setOpecon_msg_read(int opecon_msg_read) {
            this.opecon_msg_read = opecon_msg_read;
        }
    }
}
