/*
 * Only ties a presenter to an empty view; neither declares a call.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface LeaveMessageContract{
    interface Presenter : IPresenter<LeaveMessageContract.View>
    interface View:IBaseView{

    }
}
