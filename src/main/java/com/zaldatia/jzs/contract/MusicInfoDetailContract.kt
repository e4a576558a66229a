/*
 * Ties a presenter to an empty view, and neither declares a call.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface MusicInfoDetailContract{
    interface Presenter : IPresenter<View>
    interface View:IBaseView{

    }
}
