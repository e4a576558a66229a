/*
 * Binds a presenter to a view, and neither declares members beyond its base.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface SearchListContract{
    interface Presenter : IPresenter<SearchListContract.View>
    interface View:IBaseView{

    }
}
