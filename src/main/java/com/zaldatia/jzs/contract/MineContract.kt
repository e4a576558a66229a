/*
 * Pairs a parameterless user-info request with a view callback that receives one UserInfo bean.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.UserInfo

interface MineContract{
    interface Presenter : IPresenter<View> {
        fun getUserInfo()
    }
    interface View:IBaseView{
        fun setUserInfo(bean:UserInfo)
    }
}
