/*
 * One InComeDetailBean record; money and score stay Strings, and being Serializable keeps
 * InComeBean serializable.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class InComeDetailBean(
    val created_at: String,
    val gettime: String,
    val id: Int,
    val money: String,
    val type_name: String,
    val name: String,
    val score: String,
    val order_id: Int,
    val remark: String,
    val type: Int,
    val updated_at: String,
    val user_id: Int
): Serializable
