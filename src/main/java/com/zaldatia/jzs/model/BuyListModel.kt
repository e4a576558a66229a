package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.OrderBean
import io.reactivex.Observable

/**
 * Takes (page, type, status) as the presenter passes them; ApiService takes type first.
 */
class BuyListModel {

    /**
     * 订单列表
     */
    fun getOrderList(page: Int, type: Int, status: Int): Observable<BaseResult<List<OrderBean>>> =
            RetrofitManager.service.getOrderList(type, page, status)
                    .compose(SchedulerUtils.ioToMain())
}
