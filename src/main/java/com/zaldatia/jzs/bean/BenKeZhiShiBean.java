/*
 * Serializable holder of two strings, apply and introduction, each read and written through a
 * plain getter and setter; both stay null until set and nothing is checked.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class BenKeZhiShiBean implements Serializable {

    private String apply;
    private String introduction;

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
