/*
 * Binds a presenter to its view; neither adds members beyond its base interface.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface ConcerListContract{
    interface Presenter : IPresenter<ConcerListContract.View>
    interface View:IBaseView{

    }
}
