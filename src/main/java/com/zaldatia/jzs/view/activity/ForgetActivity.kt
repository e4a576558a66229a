/*
 * Drives a two-stage screen: a phone number and SMS code log the user in, then a new password is
 * entered twice and sent to the server. With type 1 the screen opens straight on the password
 * stage. initView wires the click handlers and attaches the presenter. getedCode stores the
 * returned code_key and starts the resend countdown. loginSuccess saves the login, turns the same
 * two inputs into password fields and replaces the submit handler. Direct setPwd requests are
 * collected in compositeDisposable, which onDestroy clears after cancelling the countdown.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View.GONE
import android.view.View.VISIBLE
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.base.net.Preference
import com.zaldatia.jzs.bean.BaseResultWithNoResult
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.contract.LoginContract
import com.zaldatia.jzs.presenter.LoginPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.StringUtils
import com.zaldatia.jzs.utils.TimeCountUtil
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_forget.*

class ForgetActivity : BaseActivity(), LoginContract.View {
    companion object {
        /**
         * Callers pass type 1 to skip SMS verification and open on the password-setting stage; any
         * other value opens the SMS stage.
         */
        fun jump(context: Context, type:Int) {
            val intent = Intent(context, ForgetActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    // Countdown bound to tv_get and created in initView; it is nullable, so calls made before it
    // exists do nothing.
    private var mTimeCountUtil: TimeCountUtil? = null
    // Holds the setPwd subscriptions so that clearing it in onDestroy disposes them and their
    // toasts and finish calls no longer run.
    private val compositeDisposable = CompositeDisposable()
    /**
     * 1 直接设置登录密码
     */
    private var type =0
    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_forget
    }

    // Key delivered with the SMS code by getedCode. It is empty until a code has arrived, and
    // smsLogin receives whatever value it holds at the moment of the tap.
    private var code_key = ""
    override fun initView() {
        // Defaults to 0 when the extra is absent, which selects the SMS stage.
        type = intent.getIntExtra("type",0)
        iv_close.setOnClickListener {
            finish(1)
        }
        // Attaches this view before any click can reach the presenter; the lazy presenter is
        // created on this first access.
        mPresenter.attachView(this)
        tv_get.setOnClickListener {
            // ClickChecker filters repeated taps on the same view.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            closeKeyBord(username, this)
            // Empty input and malformed numbers get different toasts; only a number passing
            // isValidPhoneNumber triggers a code request.
            if (username.text.toString().length > 0) {
                if (StringUtils.isValidPhoneNumber(username.text.toString())) {
                    mPresenter.getLoginCode(username.text.toString())
                } else {
                    showCenterToast(this, "请输入正确的手机号")
                }
            } else {
                showCenterToast(this, "请输入手机号")
            }

        }
        login.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            closeKeyBord(username, this)
            closeKeyBord(password, this)
            if (username.text.toString().length > 0) {
                if (password.text.toString().length > 0) {
                    // In this stage the second field holds the SMS code, and code_key links it to
                    // the earlier getLoginCode request.
                    mPresenter.smsLogin(username.text.toString(), password.text.toString(), code_key)
                } else {
                    showCenterToast(this, "请输入验证码")

                }
            } else {
                showCenterToast(this, "请输入手机号")
            }
        }
        // 60 * 1000 ms total with 1000 ms ticks gives a 60-second resend countdown on tv_get,
        // using the two colors passed in.
        mTimeCountUtil = TimeCountUtil(
            tv_get, (60 * 1000).toLong(), 1000,
            resources.getColor(R.color.nbb_999999), resources.getColor(R.color.nbb_1664ff)
        )
        // Type 1 reuses the same two EditTexts as password and confirmation and replaces the login
        // listener set above, so the SMS login cannot be reached from this screen.
        if(type ==1) {
            tv_title1.text ="设置登录密码"
            tv_title2.text ="密码长度6-12位英文+数字组合"
            username.hint = "请输入登录密码"
            password.hint = "请再次输入登录密码"
            username.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
            password.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Local flag captured by the toggle lambda: 0 means the text is masked, 1 means it is
            // shown.
            var state =0
            iv_yincang.visibility = VISIBLE
            login.text ="提交"
            iv_yincang.setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
                // Switching inputType on both fields together keeps the entry and its confirmation
                // masked or shown alike.
                if(state ==0){
                    username.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_NORMAL
                    password.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_NORMAL
                    iv_yincang.setImageResource(R.drawable.icon_yincang)
                    state =1
                }else{
                    username.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
                    password.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
                    iv_yincang.setImageResource(R.drawable.icon_xianshi)
                    state =0
                }
            }
            login.setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
                // Checks run in order: both filled, then equal, then validatePassword on the
                // first. For example, "abc123" and "abc124" stop at the equality check with a
                // mismatch toast.
                if (username.text.toString().length > 0 && password.text.toString().length > 0) {
                    if(username.text.toString().equals(password.text.toString())){
                        if(StringUtils.validatePassword(username.text.toString())){
                            // Only the first field's text is sent, since the two were just checked
                            // equal.
                            RetrofitManager.getService().setPwd(username.text.toString())
                                .compose(SchedulerUtils.ioToMain<BaseResultWithNoResult>())
                                .subscribe({ result ->
                                    showCenterToast(this,"设置密码成功")
                                    finish()
                                },
                                    {
                                        showCenterToast(this,"设置密码失败")
                                    }).run {
                                    // run passes the Disposable returned by subscribe as this,
                                    // registering it for clearing in onDestroy.
                                    compositeDisposable.add(this)
                                }
                        }else{
                            showCenterToast(this,"至少包含一个数字和英文，长度6-16")
                        }

                    }else{
                        showCenterToast(this, "两次密码输入不同")
                    }
                } else {
                    showCenterToast(this, "请输入密码")

                }
            }
            // Hides the code button because this stage needs no SMS code.
            tv_get.visibility = GONE
        }
    }

    override fun start() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showEmpty() {
    }

    // Created on first access, which is the attachView call in initView.
    private val mPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }

    override fun getedCode(bean: LoginCodeBean) {
        // Stores the key for the later smsLogin call and starts the countdown only once the code
        // response arrives.
        code_key = bean.code_key
        mTimeCountUtil?.start()
    }

    override fun loginSuccess(bean: LoginData) {
        // Delegated locals: each assignment writes through Preference under the given key, so the
        // login outlives this activity.
        var userId: Int by Preference("user_id", 0)
        var token: String by Preference("token", "token")
        var isLogin: Boolean by Preference("isLogin", false)
        isLogin = true
        MyApplication.setLogin(true)
        userId = bean.userinfo.id
        token = bean.token
        // Stops the countdown, then calls onFinish directly to run its end-of-count handling
        // before tv_get is hidden below.
        mTimeCountUtil?.cancel()
        mTimeCountUtil?.onFinish()
        tv_title1.text ="找回密码"
        tv_title2.text ="密码长度6-12位英文+数字组合"
        username.hint = "请输入登录密码"
        password.hint = "请再次输入登录密码"
        // Clears the phone number and SMS code so the fields start empty for the new password.
        username.setText("")
        password.setText("")
        username.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Separate from initView's flag, so this stage's toggle starts from masked.
        var state =0
        iv_yincang.visibility = VISIBLE
        login.text ="提交"
        iv_yincang.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            if(state ==0){
                state =1
                username.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_NORMAL
                password.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_NORMAL
                iv_yincang.setImageResource(R.drawable.icon_yincang)
            }else{
                username.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
                password.inputType= InputType.TYPE_CLASS_TEXT or  InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv_yincang.setImageResource(R.drawable.icon_xianshi)
                state =0
            }
        }
        // Replaces the SMS-login listener. From here on the button submits the new password with
        // the same checks as the type 1 stage.
        login.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            if (username.text.toString().length > 0 && password.text.toString().length > 0) {
                if(username.text.toString().equals(password.text.toString())){
                    if(StringUtils.validatePassword(username.text.toString())){
                        RetrofitManager.getService().setPwd(username.text.toString())
                            .compose(SchedulerUtils.ioToMain<BaseResultWithNoResult>())
                            .subscribe({ result ->
                                showCenterToast(this,"设置密码成功")
                                finish()
                            },
                                {
                                    showCenterToast(this,"设置密码失败")
                                }).run {
                                compositeDisposable.add(this)
                            }
                    }else{
                        showCenterToast(this,"至少包含一个数字和英文，长度6-16")
                    }

                }else{
                    showCenterToast(this, "两次密码输入不同")
                }
            } else {
                showCenterToast(this, "请输入密码")

            }
        }
        tv_get.visibility = GONE


    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the countdown and clearing the disposables stops timer ticks and network
        // callbacks from touching views after destroy.
        mTimeCountUtil?.cancel()
        compositeDisposable.clear()
    }
}
