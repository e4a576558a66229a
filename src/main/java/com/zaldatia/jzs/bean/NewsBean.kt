package com.zaldatia.jzs.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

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
) {
    // The Java version's message list (ui/activity/main/NewsActivity) reads list.
    var list: List<ListBean> = ArrayList()

    /** A message of the Java version: type 1-4 is also its row type in NewsAdpter. */
    class ListBean : MultiItemEntity, Serializable {
        var type = 0
        var feedback_id = 0
        var title: String? = null
        var backtime: String? = null
        var back_content: String? = null
        var member_desc: String? = null
        var dayTime: String? = null
        var hourTime: String? = null
        var cover: String? = null

        override fun getItemType() = type
    }

    companion object {
        /** fastjson (the Java version) cannot call the data-class constructor; it builds the bean here. */
        @JvmStatic @JSONCreator
        fun java(@JSONField(name = "list") list: List<ListBean>?) =
            NewsBean("", "", "", 0, 0, 0, 0, news_name = "", praise = 0, reading = 0, regtime = "",
                short_introduce = "", type = 0, updated_at = 0).also { it.list = list ?: ArrayList() }
    }
}
