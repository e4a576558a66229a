package com.zaldatia.jzs.bean

/**
 * Both fields are non-null types, so callers can use list without a null check.
 */
data class SchoolListBean(
    val fc: String,
    val list: List<SchoolListBeanDetail>
)
