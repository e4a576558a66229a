/*
 * Holds two string constants, copied at compile time into any class that reads them.
 */
package com.zaldatia.jzs.constant;

public class ConstantsApi {
    public static final String WeiXinappId = "WEIXIN_APP_ID";
    public static final String WeiXinMiniId= "WEIXIN_MINI_PROGRAM_ID";


}
