/*
 * Carries four Int order counts as a serializable, immutable value.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class OrderCount(
    val all: Int,
    val wait_pay: Int,
    val has_pay: Int,
    val cancel: Int
) : Serializable
