/*
 * Month, week and year Double amounts, each paired with its InComeDetailBean list.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class InComeBean(
    val month: Double,
    val monthlist: List<InComeDetailBean>,
    val week: Double,
    val weeklist: List<InComeDetailBean>,
    val year: Double,
    val yearlist: List<InComeDetailBean>
): Serializable
