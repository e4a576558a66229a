/*
 * Holds a list of ListBean entries, each with an int id and teacher_name, teacher_identity and
 * teacher_face strings; it has the kind of fields in MasterListBean.TeacherBean plus
 * teacher_identity, but names its key id instead of teacher_id.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class MingShiListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * id defaults to 0 when unset, so an entry never given an id reads as 0.
         */
        private int id;
        private String teacher_name;
        private String teacher_identity;
        private String teacher_face;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_identity() {
            return teacher_identity;
        }

        public void setTeacher_identity(String teacher_identity) {
            this.teacher_identity = teacher_identity;
        }

        public String getTeacher_face() {
            return teacher_face;
        }

        public void setTeacher_face(String teacher_face) {
            this.teacher_face = teacher_face;
        }
    }
}
