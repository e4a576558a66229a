/*
 * Read-only data class for one article record; generated equals, hashCode and copy cover all
 * fourteen properties.
 */
package com.zaldatia.jzs.bean

data class MusicInfo(
 val author: String,
 val content: String,
 val cover: String,
 val created_at: Long,
 val deleted_at: String,
 val id: Int,
 val is_recommend: Int,
 val news_name: String,
 val praise: Int,
 val reading: Int,
 val regtime: String,
 val short_introduce: String,
 val type: Int,
 val updated_at: Int
)
