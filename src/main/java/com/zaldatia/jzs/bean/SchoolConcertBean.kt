/*
 * Immutable data holder for one performance entry, with value equality, copy and componentN
 * functions from being a data class.
 */
package com.zaldatia.jzs.bean

/**
 * Every property is non-null and none has a default, so each must be supplied at construction.
 */
data class SchoolConcertBean(
    val attention: String,
    val cover: String,
    val created_at: String,
    val deleted_at: String,
    val id: Int,
    val introduction: String,
    val is_recommend: Int,
    val look_num: Int,
    val perform_name: String,
    val place: String,
    val playtime: String,
    val praise: Int,
    val program: String,
    val regtime: String,
    val sid: Int,
    val sort: Int,
    val status: Int,
    val type: Int,
    val uid: Int,
    val updated_at: Int
)
