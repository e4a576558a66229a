/*
 * String constants as implicit public static final fields; most values repeat their field name,
 * but Head, Uid and PAYRESULT map to head, uid and result.
 */
package com.zaldatia.jzs.constant;

public interface PreferencesKey {
    String Head = "head";

    String whether_login = "whether_login";

    /**
     * 是否是会员
     */
    String isMembers = "isMembers";
    /**
     * 个人信息
     */
    String Name = "Name";
    String Number = "Number";
    String password = "password";
    String isGuide = "isGuide";
    String Uid = "uid";
    String payProtocol = "payProtocol";
    String loginTag = "0";
    String wxPayId = "0";

    String PAYRESULT = "result";
    String Location = "Location";
}
