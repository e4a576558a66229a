/*
 * Holds a list of ListBean entries, each with an index string, teacher_name, teacher_face,
 * teacher_identity and an int teacher_id; index and teacher_identity are the two fields it adds to
 * those of MasterListBean.TeacherBean.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class MasterTeacherAllBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * index is a String, so any sort on it compares text: for example "10" comes before "9".
         */
        private String index;
        private String teacher_name;
        private String teacher_face;
        private String teacher_identity;
        /**
         * teacher_id defaults to 0 when unset, so an entry never given an id reads as 0.
         */
        private int teacher_id;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_face() {
            return teacher_face;
        }

        public void setTeacher_face(String teacher_face) {
            this.teacher_face = teacher_face;
        }

        public String getTeacher_identity() {
            return teacher_identity;
        }

        public void setTeacher_identity(String teacher_identity) {
            this.teacher_identity = teacher_identity;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }
    }
}
