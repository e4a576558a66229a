/*
 * Holds a status code and one comment entry. Its fields mirror BaseCommendBean.MessBean, with
 * mess_id in place of id and without face, nickname or uid.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class CommentResultBean implements Serializable {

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
         * A float, like MessBean.grade, so copying between the two loses no fraction.
         */
        private float grade;
        /**
         * An int, like MessBean.id, so the two can be compared directly.
         */
        private int mess_id;
        private String m_time;
        private String message;
        private int status;

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public int getMess_id() {
            return mess_id;
        }

        public void setMess_id(int mess_id) {
            this.mess_id = mess_id;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
