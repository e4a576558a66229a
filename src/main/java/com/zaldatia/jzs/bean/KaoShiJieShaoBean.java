/*
 * Serializable holder of two strings, teacher_face and teacher_introduction, exposed through plain
 * getters and setters; nothing is checked or derived, and both are null until set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class KaoShiJieShaoBean implements Serializable {

    private String teacher_face;
    private String teacher_introduction;

    public String getTeacher_face() {
        return teacher_face;
    }

    public void setTeacher_face(String teacher_face) {
        this.teacher_face = teacher_face;
    }

    public String getTeacher_introduction() {
        return teacher_introduction;
    }

    public void setTeacher_introduction(String teacher_introduction) {
        this.teacher_introduction = teacher_introduction;
    }
}
