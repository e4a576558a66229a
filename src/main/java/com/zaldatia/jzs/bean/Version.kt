/*
 * Holds one immutable agreement string, with generated equality, hashing and copy.
 */
package com.zaldatia.jzs.bean

data class Version(
    val agreement: String
)
