/*
 * Link entry with label, url and an active Boolean; not Serializable.
 */
package com.zaldatia.jzs.bean

data class LinkBean(
    val active: Boolean,
    val label: String,
    val url: String
)
