/*
 * Runs a login screen with three routes: SMS code, account and password, or WeChat authorization,
 * and every route is blocked until the terms checkbox is ticked. Click handlers check the input
 * and then call LoginPresenter, which answers through getedCode and loginSuccess. The loginType
 * flag, switched by tv_change, decides which presenter call the login button makes and how the
 * fields look. initView registers with EventBus and attaches the presenter, and onDestroy undoes
 * both. EventBus events sent to Event can also finish the login or open phone binding.
 */
package com.zaldatia.jzs.view.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.hazz.kotlinmvp.base.BaseActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.base.baseview.showToast
import com.zaldatia.jzs.base.net.Preference
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.contract.LoginContract
import com.zaldatia.jzs.presenter.LoginPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.DensityUtil
import com.zaldatia.jzs.utils.StringUtils
import com.zaldatia.jzs.utils.TimeCountUtil
import com.zaldatia.jzs.wxapi.EventBean
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), LoginContract.View {

    override fun layoutId(): Int = R.layout.activity_login


    override fun initData() {
        tv_get.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            closeKeyBord(username, this)
            // The terms check comes before the phone check, so an unticked box blocks the request
            // even when the number is valid.
            if (!checkbox.isChecked) { showCenterToast(this, "请阅读并同意使用条款"); return@setOnClickListener; }
            if (username.text.toString().isNotEmpty()) {
                if (StringUtils.isValidPhoneNumber(username.text.toString())) {
                    // The answer comes back in getedCode, which saves the code_key that smsLogin
                    // needs later.
                    mPresenter.getLoginCode(username.text.toString())
                } else {
                    showCenterToast(this, "请输入正确的手机号")
                }
            } else {
                showCenterToast(this, "请输入手机号")
            }

        }
        iv_wx.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            if (!checkbox.isChecked) { showCenterToast(this, "请阅读并同意使用条款"); return@setOnClickListener; }
            // The API object is created and registered again on every tap, and req.state gets the
            // current time in milliseconds, so each request carries a new value.
            api = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID", false)
            api?.registerApp("WEIXIN_APP_ID")
                    if (api?.isWXAppInstalled!!) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = System.currentTimeMillis().toString()
                        api?.sendReq(req)
                    } else {
                        showToast(this, "您的设备未安装微信客户端")
                    }
        }

        login.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            closeKeyBord(username, this)
            closeKeyBord(password, this)
            if (!checkbox.isChecked) { showCenterToast(this, "请阅读并同意使用条款"); return@setOnClickListener; }
            // In mode 0 the password field holds the SMS code, and code_key is sent as it stands,
            // which is still "" if no code was requested.
            if(loginType == 0){
                if(username.text.toString().isNotEmpty()){
                    if(password.text.toString().isNotEmpty()){
                        mPresenter.smsLogin(username.text.toString(),password.text.toString(),code_key)
                    }else{
                        showCenterToast(this, "请输入验证码")
                    }
                }else{
                    showCenterToast(this, "请输入手机号")
                }
            }else{
                if(username.text.toString().isNotEmpty()){
                    if(password.text.toString().isNotEmpty()){
                        mPresenter.pwdLogin(username.text.toString(),password.text.toString())
                    }else{
                        showCenterToast(this, "请输入密码")
                    }
                }else{
                    showCenterToast(this, "请输入账号")
                }
            }
        }
        tv_forget.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            ForgetActivity.jump(mContext,0)
            finish(1)
        }

    }


    override fun showEmpty() {
    }

    override fun showLoading() {
    }

    /**
     * Only the message is shown and errorCode is ignored.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        showToast(this, errorMsg)
    }

    override fun dismissLoading() {

    }

    override fun start() {
    }

    /**
     * The presenter is built on first use, which is the attachView call in initView.
     */
    private val mPresenter: LoginPresenter by lazy { LoginPresenter() }
    private var api: IWXAPI? = null
    /**
     * 0 means SMS login and 1 means account login, and only the tv_change handler changes it.
     */
    private var loginType = 0
    private var mTimeCountUtil: TimeCountUtil? = null
    override fun initView() {
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)
        tv_rule.isClickable = true
        tv_rule.setSpanTextLink(8, 15, "click1", false, resources.getColor(R.color.nbb_1777FB))
        tv_rule.setSpanTextLink(17, 22, "click2", false, resources.getColor(R.color.nbb_1777FB))
        // The tag "click1" opens TextActivity with 2, and any other tag opens it with 1.
        tv_rule.setOnTextLinkClickListener { view: View, s: String, i: Int, tag: String ->
            if (TextUtils.equals(tag, "click1")) {
                TextActivity.jump(mContext, 2);
            } else {
                TextActivity.jump(mContext, 1);
            }
        }
        // Account mode hides tv_86 and tv_get and masks the password field. SMS mode shows the
        // code as plain text and restores the 15 dp left padding in place of 24 dp.
        tv_change.setOnClickListener {
            if (loginType == 0) {
                loginType = 1
                tv_change.text = "短信登录"
                tv_86.visibility = View.GONE
                tv_get.visibility = View.GONE
                username.hint = "请输入账户名"
                password.hint = "请输入登录密码"
                password.transformationMethod = PasswordTransformationMethod.getInstance()
                username.setPadding(DensityUtil.dip2px(24), 0, 0, 0)
            } else {
                loginType = 0
                tv_change.text = "账号登录"
                tv_86.visibility = View.VISIBLE
                tv_get.visibility = View.VISIBLE
                username.hint = "请输入手机号"
                password.hint = "请输入验证码"
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                username.setPadding(DensityUtil.dip2px(15), 0, 0, 0)
            }
        }
        // Counts down 60000 ms in 1000 ms steps, so tv_get gets 60 ticks. It is started in
        // getedCode and cancelled in onDestroy.
        mTimeCountUtil = TimeCountUtil(
            tv_get, 60000, 1000,
            resources.getColor(R.color.nbb_999999),
            resources.getColor(R.color.nbb_1664ff)
        )

    }

    private var code_key: String = ""
    override fun getedCode(bean: LoginCodeBean) {
        code_key = bean.code_key
        mTimeCountUtil?.start()

    }

    private var types: Int = 1
    /**
     * Preference delegates write to storage when assigned, and the defaults 0, "token" and false
     * only matter on reads. isLogin is set before userId and token.
     */
    override fun loginSuccess(bean: LoginData) {
        var userId by Preference("user_id", 0)
        var token by Preference("token", "token")
        var isLogin by Preference("isLogin", false)
        isLogin = true
        MyApplication.setLogin(true)
        userId = bean.userinfo.id
        token = bean.token
        showToast(this, "登录成功")
        // Calls onFinish directly so the countdown button resets without waiting for the timer.
        mTimeCountUtil?.onFinish()
        // types is never reassigned in this class, so the event is posted on every success.
        if(types == 1){
            val eventBean = EventBean(1, bean)
            // This activity is itself subscribed, so Event receives this code-1 event and calls
            // finish(). A post made on the main thread goes to MAIN subscribers right away, so
            // that happens before finish(1).
            EventBus.getDefault().post(eventBean)
        }
        finish(1)

    }

    /**
     * The EventBus registration and the presenter view are released here to match the setup in
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mTimeCountUtil?.cancel()
        mPresenter.detachView()
    }

    /**
     * Holds the data from the last 1000001 event so that a later 1000003 event can finish the
     * login with it.
     */
    var messageEvent: LoginData? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any?>?) {
        try {
            // Code 1000001 carries LoginData. A blank phone number sends the user to
            // BindPhoneActivity, and otherwise the login completes at once.
            if (eventBean != null && eventBean.code == 1000001) {
                messageEvent = eventBean.data as LoginData
                if (messageEvent?.userinfo?.phone.isNullOrBlank()) {
                    //跳绑定手机号
                    BindPhoneActivity.jump(mContext, messageEvent!!)
                } else {
                    //完成登录
                    loginSuccess(messageEvent!!)
                }
            } else if (eventBean != null && eventBean.code == 1000003) {
                // Depends on messageEvent set by an earlier 1000001 event. If it is null, !!
                // throws and the catch below absorbs it.
                loginSuccess(messageEvent!!)
            } else if (eventBean != null && eventBean.code == 1) {
                finish()
            }
        } catch (e: Exception) {
            // A failed cast or null access while handling an event is caught here and dropped.
            e.toString()
        }
    }


}
