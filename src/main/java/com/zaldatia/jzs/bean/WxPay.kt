/*
 * Immutable payment request fields, all strings; package is backtick-escaped because it is a
 * Kotlin keyword.
 */
package com.zaldatia.jzs.bean

data class WxPay(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
