/*
 * Two action strings, each formed from this app's package name plus a suffix.
 */
package com.zaldatia.jzs.constant;

public class ReceiverAction {
    public static final String memberChange = "com.zaldatia.jzs.memberChange";//会员的推送

    public static final String commmentCount = "com.zaldatia.jzs.commmentCount";

}
