/*
 * Holds one record with a title, a regtime and feedback_content, plus a backtime and back_content
 * pair and an int type.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class LeavingHistorcalDetailBean implements Serializable {

    private String title;
    private String regtime;
    private String feedback_content;
    /**
     * backtime and back_content are separate fields, and nothing here requires one to be set when
     * the other is.
     */
    private String backtime;
    private String back_content;
    /**
     * type is an int, so an unset value reads 0; this class gives its values no meaning and checks
     * no range.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public String getBacktime() {
        return backtime;
    }

    public void setBacktime(String backtime) {
        this.backtime = backtime;
    }

    public String getBack_content() {
        return back_content;
    }

    public void setBack_content(String back_content) {
        this.back_content = back_content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
