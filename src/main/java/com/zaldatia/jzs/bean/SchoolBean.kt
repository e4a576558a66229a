/*
 * Immutable school record whose eleven properties are all non-null and have no defaults, so each
 * must be passed.
 */
package com.zaldatia.jzs.bean

data class SchoolBean(
    val badge: String,
    val banner: String,
    val created_at: String,
    val deleted_at: String,
    val id: Int,
    val initial: String,
    val regtime: String,
    val school_name: String,
    val school_shortname: String,
    val sort: Int,
    val updated_at: Int
)
