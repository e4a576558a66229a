/*
 * Holds an order's payment fields immutably; unlike OrderBean, gid, member_type and type are
 * Strings here.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class OrderPayBean(
    val gid: String,
    val id: Int,
    val member_type: String,
    val money: String,
    val name: String,
    val order_number: String,
    val regtime: String,
    val type: String,
    val type_name: String,
    val uid: Int
) : Serializable
