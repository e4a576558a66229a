/*
 * Provides one login request from RetrofitManager.service, composed with SchedulerUtils.ioToMain()
 * before it reaches the caller.
 */
package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.LoginBean
import io.reactivex.Observable

/**
 * Holds no state; the login call takes no arguments.
 */
class aaModel {

    /**
     * 登陆
     */
    fun login(): Observable<BaseResult<LoginBean>> =
            RetrofitManager.service.login()
                    .compose(SchedulerUtils.ioToMain())
}
