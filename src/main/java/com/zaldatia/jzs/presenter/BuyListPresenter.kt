/*
 * Loads the order list a page at a time through BuyListModel, filtered by type and status, and
 * hands each page to the attached view; a refresh restarts at page 1 while load-more asks for the
 * page after the last one delivered.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.BuyListContract
import com.zaldatia.jzs.model.BuyListModel

class BuyListPresenter : BasePresenter<BuyListContract.View>(), BuyListContract.Presenter {


    private var page = 1
    private val buyListModel: BuyListModel by lazy { BuyListModel() }

    override fun getOrderList(isLoadMore: Boolean, type: Int, status: Int) {
        checkViewAttached()
        if (!isLoadMore) {
            page = 1
        }
        val subscription = buyListModel.getOrderList(page, type, status)
                .subscribe({ result ->
                    mRootView?.apply {
                        result?.data?.let {
                            setOrderList(isLoadMore, it)
                            // Advances only when data reached an attached view, so the first load
                            // moves page from 1 to 2, and a null result or a missing view makes
                            // the next call fetch the same page again.
                            page++
                        }
                    }
                }, { e ->
                    mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                })
        addSubscription(subscription)
    }

}
