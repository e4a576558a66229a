/*
 * Declares two detail requests by id, each with a refresh flag, and a single view callback that
 * gets a LessonDetail and the flag.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.LessonDetail

interface ReadMusicContract{
    interface Presenter : IPresenter<View>{
        fun getReadDetail(id:Int,isRefresh:Boolean)
        fun getVocalMusicDetail(id:Int,isRefresh:Boolean)
    }
    interface View:IBaseView{
        fun setResult(bean:LessonDetail,isRefresh:Boolean)
    }
}
