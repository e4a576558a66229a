/*
 * Pairs a parameterless data request with a view callback that receives a single HomeBean in
 * response.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.HomeBean

interface HomeContract{
    interface Presenter : IPresenter<View> {
        fun getData()
    }
    interface View:IBaseView{
        fun setData(bean:HomeBean)
    }
}
