/*
 * Video entry; price and duration are Strings, and it is not Serializable.
 */
package com.zaldatia.jzs.bean

data class JpkcBean(
    val duration: String,
    val id: Int,
    val is_recommend: Int,
    val price: String,
    val typeid: Int,
    val cover: String,
    val video_name: String,
    val video_url: String,
    val view_num: Int
)
