package com.zaldatia.jzs.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

/**
 * Each category has a list and a separate count; nothing here keeps them equal.
 */
data class SearchBean(
    val banzou_list: List<BigBean>,
    val banzou_num: Int,
    val fanchang_list: List<BigBean>,
    val fanchang_num: Int,
    val fandu_list: List<BigBean>,
    val fandu_num: Int,
    val gepu_list: List<BigBean>,
    val gepu_num: Int,
    val jianjie_list: List<BigBean>,
    val jianjie_num: Int,
    val kecheng_list: List<BigBean>,
    val kecheng_num: Int
) {
    // The Java version's recommended search words (SearchForActivity, ReadMusicSearchActivity) read list.
    var list: List<ListBean> = ArrayList()

    class ListBean {
        var name: String? = null
    }

    companion object {
        /** fastjson (the Java version) cannot call the data-class constructor; it builds the bean here. */
        @JvmStatic @JSONCreator
        fun java(@JSONField(name = "list") list: List<ListBean>?) =
            SearchBean(ArrayList(), 0, ArrayList(), 0, ArrayList(), 0, ArrayList(), 0, ArrayList(), 0, ArrayList(), 0)
                .also { it.list = list ?: ArrayList() }
    }
}
