/*
 * Drives the login screen by subscribing to LoginModel requests and routing each result to the
 * view as a success callback or an error message. Each method first calls checkViewAttached, then
 * hands its disposable to the base presenter through addSubscription. Callbacks use
 * mRootView?.run, so they do nothing if the view reference is null by the time a response arrives.
 * SMS login has a second path: when the failure message matches the unregistered-number text, it
 * starts a registration login for the same phone.
 */
package com.zaldatia.jzs.presenter

import com.hazz.kotlinmvp.base.BasePresenter
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.contract.LoginContract
import com.zaldatia.jzs.model.LoginModel

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    /**
     * Created on first use, so the model is not built until a request is made.
     */
    private val loginModel: LoginModel by lazy {
        LoginModel()
    }

    override fun getLoginCode(phone: String) {
        checkViewAttached()
        val disposable = loginModel.getLoginCode(phone).subscribe({
            mRootView?.run {
                // Success requires both code 0 and non-null data. Otherwise the server's message
                // is shown with ExceptionHandle.errorCode.
                if (it.code == 0 && it.data != null) {
                    getedCode(it.data!!)
                } else {
                    showError(it.message, ExceptionHandle.errorCode)
                }
            }
        }, {
            mRootView?.run {
                // Arguments evaluate left to right, so errorCode is read after handleException has
                // run on the throwable.
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }

    override fun smsLogin(phone: String, code: String, codeKey: String) {
        checkViewAttached()
        val disposable = loginModel.smsLogin(phone, code, codeKey).subscribe({
            mRootView?.run {
                // Only data is checked here, not code. A response with null data produces no
                // callback at all.
                if (it.data != null) {
                    loginSuccess(it.data!!)
                }
            }
        }, {
            mRootView?.run {
                // The choice is made on the throwable's message text, which must match exactly.
                when (it.message) {
                    // Unregistered number: register it and log in directly
                    "手机号未注册" -> {
                        // Only the phone is sent; the entered code and codeKey are not reused.
                        // This request starts inside the outer error callback, so its disposable
                        // is registered separately.
                        val reDisposable = loginModel.regLogin(phone).subscribe({
                            mRootView?.run {
                                if (it.code == 0 && it.data != null) {
                                    loginSuccess(it.data!!)
                                }
                            }
                        }, {
                            mRootView?.run {
                                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                            }
                        })
                        addSubscription(reDisposable)
                    }
                    else -> {
                        // Every other failure, network errors included, shows this fixed message
                        // with code 300 instead of the handled exception text.
                        showError("验证码错误", 300)
                    }
                }
            }
        })
        addSubscription(disposable)
    }

    override fun pwdLogin(user: String, pwd: String) {
        checkViewAttached()
        val disposable = loginModel.pwdLogin(user, pwd).subscribe({
            mRootView?.run {
                if (it.data != null) {
                    loginSuccess(it.data!!)
                }
            }
        }, {
            mRootView?.run {
                showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
            }
        })
        addSubscription(disposable)
    }
}
