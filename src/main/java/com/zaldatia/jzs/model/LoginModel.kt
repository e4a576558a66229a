package com.zaldatia.jzs.model

import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import io.reactivex.Observable

/**
 * The SMS login sends back the code_key that getLoginCode returned with the code.
 */
class LoginModel {

    /**
     * 获取验证码
     */
    fun getLoginCode(phone: String): Observable<BaseResult<LoginCodeBean>> =
            RetrofitManager.service.getLoginCode(phone)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 验证码登录
     */
    fun smsLogin(phone: String, code: String, codeKey: String): Observable<BaseResult<LoginData>> =
            RetrofitManager.service.smsLogin(phone, code, codeKey)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 注册并登录
     */
    fun regLogin(phone: String): Observable<BaseResult<LoginData>> =
            RetrofitManager.service.regLogin(phone)
                    .compose(SchedulerUtils.ioToMain())

    /**
     * 密码登录
     */
    fun pwdLogin(user: String, pwd: String): Observable<BaseResult<LoginData>> =
            RetrofitManager.service.pwdLogin(user, pwd)
                    .compose(SchedulerUtils.ioToMain())
}
