/*
 * Types a presenter on this contract's view, and neither declares any method of its own.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface HistoryMessageContract{
    interface Presenter : IPresenter<HistoryMessageContract.View>
    interface View:IBaseView{

    }
}
