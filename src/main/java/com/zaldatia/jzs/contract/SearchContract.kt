/*
 * Declares one combined search that takes a type and four per-category searches, and each takes a
 * key and a load-more flag.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.SearchBean

interface SearchContract{
    interface Presenter : IPresenter<View>{
        fun searchall(key:String,isloadmore: Boolean,type:Int)
        fun searchMusicInfo(key:String,isloadmore: Boolean)
        fun searchVocalMusic(key:String,isloadmore: Boolean)
        fun searchConcert(key:String,isloadmore: Boolean)
        fun searchClassic(key:String,isloadmore: Boolean)
    }
    interface View:IBaseView{
        fun setMusicInfoResult(list:List<MusicInfo>,isloadmore: Boolean)
        /**
         * setResult is overloaded: this form carries a SearchBean and its type, and the next form
         * carries a BigBean list.
         */
        fun setResult(bean:SearchBean,isloadmore: Boolean,type:Int)
        fun setResult(list:List<BigBean>,isloadmore: Boolean)
    }
}
