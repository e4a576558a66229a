/*
 * Changes the account email. initView reads the current email from the "email" extra and shows it
 * in the title. On submit it sends the new address to changeemail without checking the format and
 * shows a toast with the result. The screen closes after success and after failure alike.
 * LoginPresenter is attached, but every view callback here is empty.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.base.net.ExceptionHandle
import com.zaldatia.jzs.bean.LoginCodeBean
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.contract.LoginContract
import com.zaldatia.jzs.presenter.LoginPresenter
import com.zaldatia.jzs.utils.ClickChecker
import io.reactivex.disposables.CompositeDisposable

class ChangeMailActivity : BaseActivity(), LoginContract.View {
    private var email: String = ""
    override fun layoutId(): Int {
        return R.layout.activity_changge_email
    }

    override fun initView() {
        // jump always supplies "email"; if the activity is started any other way without the
        // extra, the !! throws.
        email = intent.getStringExtra("email")!!
        mPresenter.attachView(this)
        findViewById<TextView>(R.id.tv_title2).text = "原手邮箱号${email}"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }
        findViewById<TextView>(R.id.login).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            val username = findViewById<EditText>(R.id.username)
            closeKeyBord(username, this)
            // The only check is that the field is not empty; any other text is sent as typed.
            if (username.text.toString().isNotEmpty()) {
                RetrofitManager.service.changeemail(
                    username.text.toString()
                ).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        showCenterToast("修改成功")
                        finish()
                    }, {
                        // ExceptionHandle turns the throwable into a message to show. The screen
                        // then closes, so retrying means opening it again.
                        showCenterToast(ExceptionHandle.handleException(it))
                        finish()
                    })
                    .let { CompositeDisposable().add(it) }
            } else {
                showCenterToast("请输入新的邮箱号")
            }
        }
    }

    companion object {
        /**
         * The current address travels in the intent and is shown as is; nothing is returned to the
         * caller.
         */
        fun jump(context: Context, email: String) {
            val intent = Intent(context, ChangeMailActivity::class.java)
            intent.putExtra("email", email)
            context.startActivity(intent)
        }
    }

    override fun initData() {
    }

    private val mPresenter by lazy { LoginPresenter() }

    override fun start() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun loginSuccess(bean: LoginData) {
    }

    override fun getedCode(bean: LoginCodeBean) {
    }

    override fun showEmpty() {
    }
}
