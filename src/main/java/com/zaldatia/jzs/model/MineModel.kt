/*
 * Requests getUserInfo, which takes no arguments, from RetrofitManager.service and returns that
 * Observable, typed BaseResult<UserInfo>, composed with SchedulerUtils.ioToMain().
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.UserInfo
import io.reactivex.Observable

class MineModel {

    /**
     * 用户信息
     */
    fun getUserInfo(): Observable<BaseResult<UserInfo>> =
            RetrofitManager.service.getUserInfo()
                    .compose(SchedulerUtils.ioToMain())
}
