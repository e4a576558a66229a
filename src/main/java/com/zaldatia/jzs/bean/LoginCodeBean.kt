/*
 * expired_at stays a String; nothing here parses or checks expiry.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class LoginCodeBean(
    val code_key: String,
    val expired_at: String
):Serializable
