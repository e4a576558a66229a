/*
 * Declares three login calls: a code request for a phone, a login with user and password, and a
 * login with phone, code and code key.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData

interface LoginContract {

    interface Presenter : IPresenter<View> {
        fun getLoginCode(phone: String)

        fun pwdLogin(user: String, pwd: String)

        fun smsLogin(phone: String, code: String, codeKey: String)
    }

    interface View : IBaseView {
        fun getedCode(bean: LoginCodeBean)
        fun loginSuccess(bean: LoginData)
    }
}
