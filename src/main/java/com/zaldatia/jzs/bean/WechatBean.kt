/*
 * Holds a user's non-null openid and unionid plus a nickname and headimgurl that may be null.
 */
package com.zaldatia.jzs.bean

data class WechatBean(
    var openid: String,
    var nickname: String?,
    var headimgurl: String?,
    var unionid: String
)
