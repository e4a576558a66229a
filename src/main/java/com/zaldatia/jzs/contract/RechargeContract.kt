/*
 * Binds a presenter to a view that declares no methods of its own.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface RechargeContract {
    interface Presenter : IPresenter<RechargeContract.View>
    interface View : IBaseView {

    }
}
