/*
 * Wraps one DataBean holding six text fields of a single item; the outer layer adds nothing but
 * the data property, so callers go through getData() and must handle null when it was never set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class ReadWorksBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String with no length or format check here, so content can hold long text
     * and is returned exactly as set.
     */
    public static class DataBean implements Serializable {

        private String content;
        private String face;
        private String share;
        private String title;
        private String author;
        private String introduce;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
