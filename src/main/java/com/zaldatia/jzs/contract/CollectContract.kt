/*
 * Pairs a collect-list request that takes a load-more flag and a type with a view callback that
 * receives the list and that flag.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.CollectBean

interface CollectContract{
    interface Presenter : IPresenter<View> {
        fun getCollectList(isLoadMore:Boolean,type:Int)
    }
    interface View:IBaseView{
       fun setCollectList(isLoadMore:Boolean,list: List<CollectBean>)
    }
}
