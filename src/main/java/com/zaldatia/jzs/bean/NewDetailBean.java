/*
 * Holds one record with an int type, title, backtime, back_content, member_desc and cover strings;
 * it shares type, title, backtime and back_content with LeavingHistorcalDetailBean but has no
 * regtime or feedback_content.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class NewDetailBean implements Serializable {

    /**
     * type defaults to 0 when unset and is not range-checked here.
     */
    private int type;
    private String title;
    private String backtime;
    private String back_content;
    /**
     * member_desc and cover default to null until set.
     */
    private String member_desc;
    private String cover;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getMember_desc() {
        return member_desc;
    }

    public void setMember_desc(String member_desc) {
        this.member_desc = member_desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
