/*
 * Holds a reply that pairs a status code and msg with account fields: uid, face, number, nickname,
 * password and isMembers. As a Serializable object it is written out whole, password included,
 * whenever it is serialized.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {

    private int code;
    private String msg;
    private String uid;
    private String face;
    private String number;
    private String nickname;
    private String password;
    /**
     * This is an int, not a boolean, so callers compare it to a number. It stays 0 when the reply
     * omits it.
     */
    private int isMembers;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsMembers() {
        return isMembers;
    }

    public void setIsMembers(int isMembers) {
        this.isMembers = isMembers;
    }
}
