/*
 * Holds one user's profile as six string fields with plain getters and setters and no logic; each
 * field is null until its setter runs, and being Serializable the object can travel as an Intent
 * or Bundle extra.
 */
package com.zaldatia.jzs.bean.my;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String nickname;
    private String number;
    private String realname;
    private String area;
    /**
     * Phone and email are stored as given; nothing here checks their format.
     */
    private String phone;
    private String email;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
