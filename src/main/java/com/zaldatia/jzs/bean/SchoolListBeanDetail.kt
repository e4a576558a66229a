/*
 * Four-field school entry, Serializable so instances work with Java object serialization.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class SchoolListBeanDetail(
    val fc: String,
    val badge: String,
    val id: Int,
    val school_name: String
):Serializable
