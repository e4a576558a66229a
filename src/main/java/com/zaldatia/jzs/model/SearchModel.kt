/*
 * Runs keyword searches for lessons through getEveryLessonList, for everything at once, and for
 * music info. Each search is paged and composed with SchedulerUtils.ioToMain().
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.PageBean
import com.zaldatia.jzs.bean.SearchBean
import io.reactivex.Observable

/**
 * searchAll takes page, key, type but calls the service as key, page, type, so keep that order
 * when editing. getVocalMusicAllList puts key third and fixes the last two arguments, the opposite
 * of MusicInfoModel.getAllList.
 */
class SearchModel {
    /**
     * 按关键字获取课程列表
     */
    fun getVocalMusicAllList(page: Int, key: String, type: Int): Observable<BaseResult<PageBean<BigBean>>> =
            RetrofitManager.service
                    .getEveryLessonList(page, type, key, "", "")
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 搜索所有
     */
    fun searchAll(page: Int, key: String, type: Int): Observable<BaseResult<SearchBean>> =
            RetrofitManager.service
                    .searchAll(key, page, type)
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 搜索音乐关键字
     */
    fun searchMusicInfo(page: Int, key: String): Observable<BaseResult<PageBean<MusicInfo>>> =
            RetrofitManager.service
                    .searchMusicInfoList(page, key)
                    .compose(SchedulerUtils.ioToMain())
}
