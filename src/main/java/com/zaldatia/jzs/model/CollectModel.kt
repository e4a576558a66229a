/*
 * Requests one page of getCollectList for the given type through RetrofitManager.service, passing
 * page and type in the order received, and returns that Observable composed with
 * SchedulerUtils.ioToMain().
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.CollectBean
import io.reactivex.Observable

class CollectModel {

    /**
     * 我的收藏
     */
    fun getCollectList(page: Int, type: Int): Observable<BaseResult<List<CollectBean>>> =
            RetrofitManager.service.getCollectList(page, type)
                    .compose(SchedulerUtils.ioToMain())
}
