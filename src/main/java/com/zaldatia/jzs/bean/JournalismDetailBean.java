/*
 * Carries one detail record split into three parts: a nested ListBean with the text, author and
 * counters, an IsPraiseBean holding a single int code, and a share string. The nested types are
 * Serializable as well, so serializing a filled instance walks all three parts.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class JournalismDetailBean implements Serializable {

    /**
     * Despite its name, list holds one ListBean object, not a collection.
     */
    private ListBean list;
    private IsPraiseBean isPraise;
    /**
     * share is plain text, and no format is checked here.
     */
    private String share;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public IsPraiseBean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(IsPraiseBean isPraise) {
        this.isPraise = isPraise;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public static class ListBean implements Serializable {

        private String news_name;
        private String regtime;
        private String content;
        private String author;
        /**
         * praise and reading are int counters that default to 0, while the text fields beside them
         * default to null.
         */
        private int praise;
        private int reading;
        private String cover;
        private String short_introduce;

        public String getNews_name() {
            return news_name;
        }

        public void setNews_name(String news_name) {
            this.news_name = news_name;
        }

        public String getRegtime() {
            return regtime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getReading() {
            return reading;
        }

        public void setReading(int reading) {
            this.reading = reading;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getShort_introduce() {
            return short_introduce;
        }

        public void setShort_introduce(String short_introduce) {
            this.short_introduce = short_introduce;
        }
    }

    public static class IsPraiseBean implements Serializable {

        /**
         * Only the int code is stored here; this class attaches no meaning to its values, and it
         * reads 0 when unset.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
