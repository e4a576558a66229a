/*
 * Lets the user swap the account's phone number for a new one. initView reads the old number from
 * the launch intent and shows it masked. The get-code button checks the new number and asks
 * LoginPresenter for a code. The presenter answers through getedCode, which stores code_key and
 * starts a 60-second countdown on that button. The submit button sends the new number, code_key
 * and the typed code to changephone, then closes the screen on success.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.contract.LoginContract
import com.zaldatia.jzs.presenter.LoginPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.StringUtils
import com.zaldatia.jzs.utils.TimeCountUtil
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_changge_phone.*

class ChangePhoneActivity : BaseActivity(), LoginContract.View {
    override fun initView() {
        // The !! throws if the activity was started without a "phone" extra, so launch it through
        // jump.
        phone = intent.getStringExtra("phone")!!
        iv_close.setOnClickListener { finish(1) }
        mPresenter.attachView(this)
        // Shows the first three and last four digits, e.g. "13812345678" becomes "138****5678".
        // The stored number must have at least 11 characters or substring throws.
        tv_title2.text = "原手机号" + phone!!.substring(0,3)+"****"+ phone!!.substring(7,11)
        tv_get.setOnClickListener {
            // ClickChecker decides what counts as a repeat tap; a repeat is ignored.
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            } else {
                closeKeyBord(username, this)
                // An empty field and a badly formed number get separate toasts; only a valid
                // number reaches the presenter.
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
        }
        login.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            } else {
                closeKeyBord(username, this)
                closeKeyBord(password, this)
                if (username.text.toString().length > 0) {
                    if (password.text.toString().length > 0) {
                        // code_key holds whatever the last getedCode call stored, and stays "" if
                        // no code was requested.
                        val subscribe = RetrofitManager.getService()
                            .changephone(
                                username.text.toString(),
                                code_key,
                                password.text.toString()
                            )
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                showCenterToast(this, "修改成功")
                                finish()
                            }, {
                                showCenterToast(this, it.message ?: "修改失败")
                            })
                        CompositeDisposable().add(subscribe)
                    } else {
                        showCenterToast(this, "请输入验证码")
                    }
                } else {
                    showCenterToast(this, "请输入新的手机号")
                }
            }
        }
        // Counts down 60000 ms in 1000 ms ticks on tv_get, using the two colors. It is built here,
        // but only getedCode starts it.
        mTimeCountUtil = TimeCountUtil(
            tv_get,
            60000,
            1000,
            resources.getColor(R.color.nbb_999999),
            resources.getColor(R.color.nbb_1664ff)
        )

    }

    // Lazy, so initView's attachView(this) runs before any code request is made.
    private val mPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }
    private var mTimeCountUtil: TimeCountUtil? = null
    private var phone  = ""
    private var code_key : String = ""
    override fun layoutId(): Int {
        return R.layout.activity_changge_phone
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun showEmpty() {
    }

    override fun start() {
    }


    override fun loginSuccess(bean: LoginData) {
    }

    // The presenter calls this after a code request succeeds.
    override fun getedCode(bean: LoginCodeBean) {
        code_key = bean.code_key
        mTimeCountUtil?.start()
    }

    override fun initData() {
    }

    companion object {
        /**
         * Stores the old number under the "phone" key that initView reads.
         */
        fun jump(context: Context, phone: String) {
            val intent = Intent(context, ChangePhoneActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }

    }
}
