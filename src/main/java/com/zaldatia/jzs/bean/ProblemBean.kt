/*
 * Holds one problem entry; isShow is its only mutable property and defaults to false.
 */
package com.zaldatia.jzs.bean

data class ProblemBean(
    val id: Int,
    val title: String,
    val content: String,
    var isShow: Boolean = false
)
