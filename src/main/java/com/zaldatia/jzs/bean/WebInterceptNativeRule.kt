/*
 * Holds two immutable strings, reg and type, with generated equality and copy.
 */
package com.zaldatia.jzs.bean

data class WebInterceptNativeRule(
    val reg: String,
    val type: String,

)
