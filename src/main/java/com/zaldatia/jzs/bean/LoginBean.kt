/*
 * Serializable pair of String fields, jwt_t and jwt_u, with no validation.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class LoginBean(
    val jwt_t: String,
    val jwt_u: String
):Serializable
