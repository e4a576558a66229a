/*
 * Pairs two strings, one for android and one for ios.
 */
package com.zaldatia.jzs.bean

data class Dypns(
    val android: String,
    val ios: String
)
