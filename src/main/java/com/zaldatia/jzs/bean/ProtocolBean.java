/*
 * Wraps one text value, content, returned exactly as set and null until then.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class ProtocolBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
