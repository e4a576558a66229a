/*
 * Pages through the collection list of one type via CollectModel and passes each page to the
 * attached view, resetting to page 1 on refresh and moving up one page per delivered result.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.CollectContract
import com.zaldatia.jzs.model.CollectModel

class ColllectPresenter : BasePresenter<CollectContract.View>(), CollectContract.Presenter {

    private var page = 1
    private val collectModel: CollectModel by lazy { CollectModel() }

    override fun getCollectList(isLoadMore: Boolean, type: Int) {
        checkViewAttached()
        if (!isLoadMore) {
            page = 1
        }
        val subscription = collectModel.getCollectList(page, type)
                .subscribe({ result ->
                    mRootView?.apply {
                        result?.data?.let {
                            setCollectList(isLoadMore, it)
                            // Example: a refresh fetches page 1 and leaves page at 2, so the
                            // following load-more fetches page 2; when data is null the counter
                            // stays put.
                            page++
                        }
                    }
                }, { e ->
                    mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                })
        addSubscription(subscription)
    }

}
