/*
 * Immutable record of one performance entry: names, place, play time, program, counters and
 * timestamps, with regtime a String but the other timestamps Ints.
 */
package com.zaldatia.jzs.bean

data class GxyyhBean(
    val attention: String,
    val cover: String,
    val created_at: Int,
    val deleted_at: Int,
    val id: Int,
    val introduction: String,
    val is_recommend: Int,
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
