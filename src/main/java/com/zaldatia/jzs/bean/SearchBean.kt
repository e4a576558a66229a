package com.zaldatia.jzs.bean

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
)
