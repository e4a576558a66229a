/*
 * Ties a presenter to its view; both add nothing to their base interfaces.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface FindContract{
    interface Presenter : IPresenter<FindContract.View>
    interface View:IBaseView{

    }
}
