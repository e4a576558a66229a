/*
 * Models a page of rated comments: count is a String, and mess holds the entries. Each entry has
 * an int id, face, nickname, m_time, message, a float grade, an int status and a String uid.
 * MessBean is Serializable as well, so serializing the page also writes every entry.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class BaseCommendBean implements Serializable {

    /**
     * This is text, not a number, so parse it before any arithmetic. A non-digit value then fails
     * at the parse, not here.
     */
    private String count;
    private List<MessBean> mess;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MessBean> getMess() {
        return mess;
    }

    public void setMess(List<MessBean> mess) {
        this.mess = mess;
    }

    public static class MessBean implements Serializable {

        private int id;
        private String face;
        private String nickname;
        private String m_time;
        private String message;
        /**
         * A float keeps fractional scores such as 4.5, where an int field would not.
         */
        private float grade;
        private int status;
        /**
         * uid is a String, while id is an int, so compare uids with equals.
         */
        private String uid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getM_time() {
            return m_time;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
