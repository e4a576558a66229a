/*
 * Serializable, but serializing it works only if the nested UserInfo is Serializable.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class LoginData(
    val token: String,
    val token_type: String,
    val uid: Int,
    val userinfo: UserInfo
): Serializable
