/*
 * Requests getHomeData, which takes no arguments, from RetrofitManager.service and returns that
 * Observable composed with SchedulerUtils.ioToMain().
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.HomeBean
import io.reactivex.Observable

class HomeModel {

    /**
     * 首页数据
     */
    fun getData(): Observable<BaseResult<HomeBean>> =
            RetrofitManager.service.getHomeData()
                    .compose(SchedulerUtils.ioToMain())
}
