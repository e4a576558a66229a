/*
 * Pairs an order-list request that takes a load-more flag, a type and a status with a view
 * callback that receives the list and the same flag.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.OrderBean

interface BuyListContract {
    interface Presenter : IPresenter<View> {
        fun getOrderList(isLoadMore: Boolean, type: Int, status: Int)
    }

    interface View : IBaseView {
        fun setOrderList(isLoadMore: Boolean,list:List<OrderBean>)
    }
}
