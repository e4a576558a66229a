/*
 * Wraps RetrofitManager.service calls for a banner list, paged culture broadcasts, paged video
 * courses and a shared lesson list. Each method composes the service Observable with
 * SchedulerUtils.ioToMain() and returns it for the caller to subscribe to. The class holds no
 * state.
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.PageBean
import io.reactivex.Observable

/**
 * getAllList uses getEveryLessonList, the same call as SearchModel.getVocalMusicAllList. Here the
 * third argument is fixed, and typesearch and sort fill the last two slots. The search side does
 * the reverse: its keyword fills the third slot and the last two are fixed.
 */
class MusicInfoModel {
    /**
     * 获取第一Banner
     */
    fun getBanner(type: Int): Observable<BaseResult<List<BannerBean>>> =
            RetrofitManager.service
                    .getBanner(type)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 获取文化播报数据
     */
    fun getMusicInfoList(page: Int): Observable<BaseResult<PageBean<MusicInfo>>> =
            RetrofitManager.service.getMusicInfoList(page)
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 获取视频课程的数据
     */
    fun getVocalMusicList(page: Int): Observable<BaseResult<PageBean<BigBean>>> =
            RetrofitManager.service
                    .getVocalMusicRecommendList(page)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 获取直播，点播，录播通用的数据
     */
    fun getAllList(page: Int, type: Int,typesearch:String,sort:String): Observable<BaseResult<PageBean<BigBean>>> =
            RetrofitManager.service
                    .getEveryLessonList(page, type, "", typesearch, sort)
                    .compose(SchedulerUtils.ioToMain())
}
