/*
 * Pairs an int code with a list of String url values; code defaults to 0 when never set, and that
 * cannot be told apart from a 0 that was set.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;
import java.util.List;

public class UpLoadBean implements Serializable {

    private int code;
    private List<String> url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
