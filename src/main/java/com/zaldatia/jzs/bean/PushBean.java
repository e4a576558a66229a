/*
 * Wraps a single String fid, null until set and returned unchanged.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class PushBean implements Serializable {

    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
