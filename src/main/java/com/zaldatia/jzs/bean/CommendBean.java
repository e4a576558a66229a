/*
 * Models a page of comments. Each entry has comment_id, content, the author's from_uid, face and
 * nickname, from_time, praise_number, and two int fields, sta and status. Unlike BaseCommendBean,
 * no count is carried, only the list.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class CommendBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int comment_id;
        private String content;
        private String face;
        private String from_time;
        /**
         * A String, so compare it with another uid using equals, not ==.
         */
        private String from_uid;
        private String nickname;
        /**
         * setPraise_number changes only this object, and a reloaded list brings the server's value
         * again.
         */
        private int praise_number;
        /**
         * sta and status are two separate int fields, so keep both when copying an entry.
         */
        private int sta;
        private int status;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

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

        public String getFrom_time() {
            return from_time;
        }

        public void setFrom_time(String from_time) {
            this.from_time = from_time;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPraise_number() {
            return praise_number;
        }

        public void setPraise_number(int praise_number) {
            this.praise_number = praise_number;
        }

        public int getSta() {
            return sta;
        }

        public void setSta(int sta) {
            this.sta = sta;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
