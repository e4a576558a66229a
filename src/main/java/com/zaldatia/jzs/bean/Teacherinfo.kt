/*
 * Holds one teacher's record as read-only fields, and Java serialization can write and restore the
 * whole object.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

/**
 * Equality, hashCode, copy and toString come from all fifteen constructor properties, so two
 * records match only if every field matches.
 */
data class Teacherinfo(
    val brith: String,
    val country: String,
    val created_at: String,
    val deleted_at: Int,
    val id: Int,
    val name: String,
    val phone: String,
    val regtime: String,
    val sort: Int,
    val status: Int,
    val teacher_face: String,
    val teacher_identity: String,
    val teacher_introduction: String,
    val teacher_name: String,
    val updated_at: String
) : Serializable {}
