/*
 * Carries only the int status code of a reply that needs no other field.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
