/*
 * Immutable video record with price and duration kept as strings, integer counters and flags, and
 * a Teacher.
 */
package com.zaldatia.jzs.bean

data class YyhBean(
    val duration: String,
    val id: Int,
    val is_recommend: Int,
    val price: String,
    val typeid: Int,
    val cover:String,
    val video_name: String,
    val video_url: String,
    val view_num: Int,
    val teacher: Teacher
)
