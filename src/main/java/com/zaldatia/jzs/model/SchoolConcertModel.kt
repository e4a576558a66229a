/*
 * Loads a banner by type, the popular and full school lists, a paged concert list and one
 * concert's details. Each method forwards its arguments unchanged to the matching
 * RetrofitManager.service call and composes the result with SchedulerUtils.ioToMain().
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.PageBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import io.reactivex.Observable

/**
 * No state is shared, so the calls can run in any order. getSchoolConcertList passes page, sid and
 * key in that order. getBanner matches MusicInfoModel.getBanner, so both classes request banners
 * through the same service call.
 */
class SchoolConcertModel {
    /**
     * 获取第一Banner
     */
    fun getBanner(type: Int): Observable<BaseResult<List<BannerBean>>> =
            RetrofitManager.service
                    .getBanner(type)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 获取热门音乐学校
     */
    fun getSchoolList(): Observable<BaseResult<List<SchoolBean>>> =
            RetrofitManager.service
                    .getSchoolList()
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 获取全部音乐学校
     */
    fun getSchoolAllList(): Observable<BaseResult<List<SchoolListBean>>> =
            RetrofitManager.service
                    .getSchoolAllList()
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 获取音团演出信息列表
     */
    fun getSchoolConcertList(page:Int,sid:String,key:String): Observable<BaseResult<PageBean<SchoolConcertBean>>> =
            RetrofitManager.service
                    .getSchoolConcertList(page,sid,key)
                    .compose(SchedulerUtils.ioToMain())
    
    /**
     * 获取音团演出的信息列表详情
     */
    fun getSchoolConcertDetails(id:Int): Observable<BaseResult<SchoolConcertDetailsBean>> =
        RetrofitManager.service
                .getSchoolConcertDetails(id)
                .compose(SchedulerUtils.ioToMain())
}
