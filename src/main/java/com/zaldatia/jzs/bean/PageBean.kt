/*
 * Mirrors a paginated JSON response whose property names match its keys directly and which wraps
 * one page of items of type T.
 */
package com.zaldatia.jzs.bean

/**
 * data is mutable and defaults to null, so a page may arrive without items.
 */
data class PageBean<T>(
    val current_page: Int,
    var data: List<T>? = null,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val links: List<LinkBean>,
    val next_page_url: String,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
