/*
 * Declares six requests, five of which take a load-more flag, and three view callbacks: MusicInfo
 * pages, banners and BigBean pages, with each page paired with its flag.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo

interface MusciInfoListContract {

    interface Presenter : IPresenter<View> {
        fun getMusicInfoList(isLoadMore:Boolean)
        /**
         * Besides the flag, the concert list takes a search type and a sort string.
         */
        fun getConcertList(isLoadMore:Boolean,typesearch:Int,sort:String)
        fun getBanner(type:Int)
        fun getVocalMusicList(isLoadMore:Boolean)
        fun getVocalMusicAllList(isLoadMore:Boolean)
        fun getClassicAllList(isLoadMore:Boolean)
    }

    interface View : IBaseView {
        fun setMusicInfoList(isLoadMore:Boolean,list: List<MusicInfo>)
        fun setBanner(bean: List<BannerBean>)
        fun setVocalMusicList (isLoadMore:Boolean,list: List<BigBean>)
    }
}
