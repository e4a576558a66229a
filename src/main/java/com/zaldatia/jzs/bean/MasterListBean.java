/*
 * Holds one page of results in two lists: teacher holds TeacherBean entries with a name, face and
 * int id, and list holds ListBean items shaped like MasterClassBean plus a double price. The int
 * total sits beside them, and nothing in this class links it to either list's size. Both nested
 * types are Serializable, so serializing a filled instance also needs the runtime lists to be
 * serializable.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class MasterListBean implements Serializable {

    private int total;
    /**
     * getTeacher and getList return the stored list references, so a caller that adds or removes
     * items changes this object's contents directly.
     */
    private List<TeacherBean> teacher;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class TeacherBean implements Serializable {

        private String teacher_name;
        private String teacher_face;
        /**
         * teacher_id defaults to 0 when unset, while the two String fields default to null.
         */
        private int teacher_id;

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

        public int getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(int teacher_id) {
            this.teacher_id = teacher_id;
        }
    }

    public static class ListBean implements Serializable {

        private int video_id;
        private String cover;
        private String video_name;
        private String teacher_name;
        private String teacher_identity;
        private int learning;
        /**
         * price is a double, so decimal amounts are binary approximations; for example 0.1 + 0.2
         * gives 0.30000000000000004, so round or format before showing or comparing it.
         */
        private double price;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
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

        public int getLearning() {
            return learning;
        }

        public void setLearning(int learning) {
            this.learning = learning;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }
    }
}
