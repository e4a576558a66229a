/*
 * Fetches the home screen data once per getData call through HomeModel and routes the outcome to
 * the attached view, if there is one.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.HomeContract
import com.zaldatia.jzs.model.HomeModel

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {

    private val homeModel: HomeModel by lazy { HomeModel() }

    override fun getData() {
        checkViewAttached()

        val subscription = homeModel.getData()
            .subscribe({ result ->
                mRootView?.apply {
                    // A reply without data is shown as an error carrying the server's message,
                    // while a failed request is turned into text by ExceptionHandle; both paths
                    // pass ExceptionHandle.errorCode.
                    if (result.data != null) {
                        setData(result.data!!)
                    } else {
                        showError(result.message, ExceptionHandle.errorCode)
                    }
                }
            }, { e ->
                mRootView?.showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
            })
        addSubscription(subscription)
    }

}
