/*
 * Record of one collected item; only if_collect can be reassigned after construction.
 */
package com.zaldatia.jzs.bean

data class CollectBean(
    val cid: Int,
    val created_at: Any,
    val `data`: BigBean,
    val id: Int,
    var if_collect: Int,
    val lyricist: String,
    val name: String,
    val regtime: Any,
    val type: Int,
    val types: Int,
    val uid: Int,
    val updated_at: Any
)
