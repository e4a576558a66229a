/*
 * Fetches user info through a lazily created MineModel and passes non-null data to setUserInfo.
 * Failures reach the view as a handled message plus ExceptionHandle.errorCode, and the
 * subscription is registered with the base presenter.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.MineContract
import com.zaldatia.jzs.model.MineModel

class MinePresenter : BasePresenter<MineContract.View>(), MineContract.Presenter {

    private val mineModel: MineModel by lazy {
        MineModel()
    }

    override fun getUserInfo() {
        checkViewAttached()
        val disposable = mineModel.getUserInfo().subscribe({
            mRootView?.run {
                // Null data leaves the view untouched.
                if (it.data != null) {
                    setUserInfo(it.data!!)
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }
}
