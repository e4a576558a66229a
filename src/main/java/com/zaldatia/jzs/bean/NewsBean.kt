package com.zaldatia.jzs.bean

/**
 * Only if_praise and if_collect have defaults, so only they can be omitted when constructing.
 */
data class NewsBean(
    val author: String,
    val content: String,
    val cover: String,
    val created_at: Int,
    val deleted_at: Int,
    val id: Int,
    val is_recommend: Int,
    val if_praise: Boolean=false,//我还未点赞
    val if_collect: Boolean=false,//我还未收藏
    val news_name: String,
    val praise: Int,
    val reading: Int,
    val regtime: String,
    val short_introduce: String,
    val type: Int,
    val updated_at: Int
)
