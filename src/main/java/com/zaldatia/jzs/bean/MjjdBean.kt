/*
 * Read-only data class for one video record; price and duration are held as strings.
 */
package com.zaldatia.jzs.bean

data class MjjdBean(
    val duration: String,
    val id: Int,
    val is_recommend: Int,
    val price: String,
    val typeid: Int,
    val cover: String,
    val video_name: String,
    val video_url: String,
    val view_num: Int,
    val teacher: Teacher
)
