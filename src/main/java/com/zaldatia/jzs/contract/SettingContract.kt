/*
 * Only couples a presenter with its view; no calls are declared here.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter

interface SettingContract{
    interface Presenter : IPresenter<SettingContract.View>
    interface View:IBaseView{

    }
}
