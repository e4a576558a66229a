/*
 * Pairs a query timestamp string with a list of income records, and is serializable.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

data class WalletLogBean(
    val gettime: String,//查询时间戳
    val list: List<InComeDetailBean>//记录
) : Serializable
