/*
 * Holds one concert's detail fields in a data class, so equals and hashCode compare every field.
 */
package com.zaldatia.jzs.bean

/**
 * Only if_praise, if_collect and praise are var, so they can change after construction.
 */
data class SchoolConcertDetailsBean(
    val attention: String,
    val cover: String,
    val created_at: String,
    val deleted_at: Int,
    val id: Int,
    var if_praise: Boolean,
    val introduction: String,
    var if_collect: Boolean,
    val is_recommend: Int,
    val look_num: Int,
    val perform_name: String,
    val place: String,
    val playtime: String,
    var praise: Int,
    val program: String,
    val regtime: String,
    val sid: Int,
    val sort: Int,
    val status: Int,
    val type: Int,
    val uid: Int,
    val updated_at: String
)
