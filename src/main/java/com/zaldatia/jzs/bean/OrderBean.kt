/*
 * Holds one order record as immutable fields plus a nested Track; equality and copies cover every
 * field.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if Track is Serializable too.
 */
data class OrderBean(
    val class_ids: String,
    val created_at: String,
    val end_time: String,
    val gid: Int,
    val id: Int,
    val isdel: Int,
    val member_type: Int,
    val model_type: String,
    val money: String,
    val label: String,
    val name: String,
    val order_number: String,
    val paid_at: String,
    val paymode: String,
    val regtime: String,
    val remark: String,
    val status: Int,
    val track: Track,
    val type: Int,
    val type_name: String,
    val uid: Int,
    val updated_at: String
) : Serializable
