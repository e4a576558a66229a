/*
 * Lets a user who has just logged in bind a phone number. initView writes the user id, token and
 * login flag from the passed LoginData into preferences and wires two buttons. The first button
 * asks LoginPresenter for a code, and getedCode keeps the returned code_key and starts the
 * countdown. The second button sends the phone, code_key and typed code to changephone; on success
 * it sets ok, posts an EventBean(1, mBean) on EventBus and finishes. onDestroy wipes the stored
 * login again unless ok was set, so leaving without binding undoes the login.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.base.net.Preference
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.contract.LoginContract
import com.zaldatia.jzs.presenter.LoginPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.StringUtils
import com.zaldatia.jzs.utils.TimeCountUtil
import com.zaldatia.jzs.wxapi.EventBean
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class BindPhoneActivity : BaseActivity(), LoginContract.View {
    private var code_key = ""
    var mBean: LoginData? = null
    /**
     * Set only in the changephone success callback; onDestroy reads it to decide whether to roll
     * back the login state written in initView.
     */
    private var ok = false
    private val mDisposables = CompositeDisposable()

    companion object {
      fun jump(context: Context, data: LoginData) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_bind_phone
    }
    /**
     * 获取验证码倒计时类
     */
    private var mTimeCountUtil: TimeCountUtil? = null

    override fun initView() {
        // jump stores the LoginData under "data"; if the extra is missing or is another type, this
        // cast throws.
        mBean = intent.getSerializableExtra("data") as LoginData
        mPresenter.attachView(this)
        // Login state is written as soon as the screen opens, before any phone is bound; onDestroy
        // reverts these same three keys unless binding succeeds.
        var userId by Preference("user_id", 0)
        var token by Preference("token", "token")
        var isLogin by Preference("isLogin", false)
        isLogin = true
        MyApplication.setLogin(true)
        userId = mBean!!.userinfo.id
        token = mBean!!.token

        findViewById<TextView>(R.id.tv_get).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            val username = findViewById<EditText>(R.id.username)
            closeKeyBord(username, this)
            // An empty field and a badly formed number get different toasts; only a number that
            // passes isValidPhoneNumber reaches the presenter, which answers through getedCode.
            if (username.text.toString().isNotEmpty()) {
                if (StringUtils.isValidPhoneNumber(username.text.toString())) {
                    mPresenter.getLoginCode(username.text.toString())

                }
                else
                    showCenterToast("请输入正确的手机号")
            } else {
                showCenterToast("请输入手机号")
            }
        }
        findViewById<TextView>(R.id.login).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            val username = findViewById<EditText>(R.id.username)
            val password = findViewById<EditText>(R.id.password)
            closeKeyBord(username, this)
            closeKeyBord(password, this)
            if (username.text.toString().isNotEmpty()) {
                if (password.text.toString().isNotEmpty()) {
                    // code_key is whatever the last getedCode stored; if no code was requested
                    // yet, the initial value is sent.
                    RetrofitManager.service.changephone(username.text.toString(),code_key,password.text.toString())
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            showCenterToast("设置成功")
                            // Setting ok before finish stops onDestroy from clearing the login
                            // that initView saved.
                            ok=true
                            var bean= EventBean(1, mBean)
                            EventBus.getDefault().post(bean)

                            finish(1)
                        }, {
                            showCenterToast(it.message ?: "设置失败")
                        })
                        .let { mDisposables.add(it) }
                } else {
                    showCenterToast("请输入验证码")
                }
            } else {
                showCenterToast("请输入手机号")
            }
        }
        // Counts down 60000 ms in 1000 ms ticks, so 60 steps on the tv_get button. It is created
        // here but only started from getedCode.
        mTimeCountUtil = TimeCountUtil(findViewById<TextView>(R.id.tv_get), 60000, 1000,
            resources.getColor(R.color.nbb_999999), resources.getColor(R.color.nbb_1664ff))
    }

    override fun onDestroy() {
        // Disposes a pending changephone call so its callbacks cannot run after the screen is
        // destroyed.
        mDisposables.clear()
        super.onDestroy()
        if (!ok) {
            var userId by Preference("user_id", 0)
            var token by Preference("token", "token")
            var isLogin by Preference("isLogin", false)
            token=""
            isLogin=false
            userId=0
            MyApplication.setLogin(false)
        }
    }

    private val mPresenter by lazy { LoginPresenter() }

    override fun start() {

    }

    override fun initData() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun loginSuccess(bean: LoginData) {


    }

    /**
     * The countdown starts only after the server has returned a code, not when the button is
     * tapped, so a failed request leaves the button usable.
     */
    override fun getedCode(bean: LoginCodeBean) {
        code_key=bean.code_key
        mTimeCountUtil?.start()
    }

    override fun showEmpty() {
    }
}
