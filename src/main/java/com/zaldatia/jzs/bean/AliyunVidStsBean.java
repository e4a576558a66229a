/*
 * Holds three credential strings, a key id, a key secret and a security token, as a Serializable
 * value with one getter and one setter per field and no checks.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class AliyunVidStsBean implements Serializable {

    /**
     * The field names start with capitals, unlike the getter-derived property names, so any
     * mapping that matches by field name expects keys spelled exactly this way.
     */
    private String AccessKeySecret;
    private String AccessKeyId;
    private String SecurityToken;

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
