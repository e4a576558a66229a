/*
 * Pairs a teacher id with a name in a data class.
 */
package com.zaldatia.jzs.bean

data class Teacher(
    val id: Int,
    val teacher_name: String
)
