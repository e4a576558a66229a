/*
 * Read-only record of one named, labelled option whose payload stays a raw string.
 */
package com.zaldatia.jzs.bean

data class OptionBean (
    val created_at: Int,
    val creator_id: Int,
    val data: String,
    val deleted_at: Int,
    val id: Int,
    val label: String,
    val name:String,
    val type: Int,
    val updated_at: Int)
