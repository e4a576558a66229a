package com.zaldatia.jzs.bean

/**
 * A top-up amount of /api/pay_moneylist. The defaults give Java (adapter/RechargeAdapter) a no-arg
 * constructor; it adds a typed amount as id -1 with the raw text as price.
 */
data class Pay_moneylist(
    var id: Int = 0,
    var price: String = ""
)
