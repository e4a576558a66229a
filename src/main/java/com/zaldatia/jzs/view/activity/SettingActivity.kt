/*
 * Shows the signed-in user's profile and lets them change it. initData loads the profile over
 * Retrofit, fills the views and keeps headUrl, name and info. initView wires the row clicks: some
 * open other edit screens, one picks a new avatar through EditFeedBackPicPresenter, one starts
 * WeChat authorization, and one calls the zhuxiao endpoint and clears the stored login. Changes
 * come back through onActivityResult (name, photo) and the EventBus Event handler (WeChat
 * binding); tv_submit then sends headUrl and name to setUser. The EventBus register call in
 * initView is paired with the unregister call in onDestroy.
 */
package com.zaldatia.jzs.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.R
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.base.baseview.showToast
import com.zaldatia.jzs.base.net.Preference
import com.zaldatia.jzs.bean.UserInfo
import com.zaldatia.jzs.bean.WechatBean
import com.zaldatia.jzs.contract.SettingContract
import com.zaldatia.jzs.custom.imageselector.SelectedIconCallBack
import com.zaldatia.jzs.presenter.EditFeedBackPicPresenter
import com.zaldatia.jzs.presenter.SettingPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.NormalPreference
import com.zaldatia.jzs.view.dialog.CameraDialog1
import com.zaldatia.jzs.view.dialog.LogOutForeverDialog
import com.zaldatia.jzs.wxapi.EventBean

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : BaseActivity(), SettingContract.View {

    /**
     * Built lazily on first access, which is the attachView call in initView.
     */
    private val mPresenter by lazy {
        SettingPresenter()
    }
    /**
     * Assigned in initView, so the ?. calls in selectedPic and onActivityResult do nothing before
     * then.
     */
    private var mPhotoPresenter: EditFeedBackPicPresenter? = null
    /**
     * headUrl and name are the two values tv_submit sends to setUser; they start empty, are filled
     * by initData, then overwritten by an avatar upload or a name-edit result.
     */
    private var headUrl = ""
    private var name = ""
    /**
     * Until the profile loads this is null, and null?.wx_openid counts as blank, so the WeChat row
     * would still start authorization.
     */
    private var info: UserInfo? = null
    private var api: IWXAPI? = null
    /**
     * Holds only the profile request; cleared in onDestroy.
     */
    private val mDisposables = CompositeDisposable()

    override fun layoutId(): Int = R.layout.activity_setting

    @SuppressLint("CheckResult")
    override fun initData() {
        // On success with non-null data every field and view is filled; null data leaves them all
        // unchanged. On error tv_submit is disabled, so the user cannot save values that were
        // never loaded.
        val disposable = RetrofitManager.service.getUserInfo()
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                if (it.data != null) {
                    Glide.with(this).load(it.data!!.face).into(iv_head)
                    headUrl = it.data!!.face
                    name = it.data!!.nickname
                    info = it.data
                    tv_name.text = it.data!!.nickname
                    tv_phone_num.text = it.data!!.phone
                    tv_wechat.text = it.data!!.wechat
                    tv_mail.text = it.data!!.email
                }
            }, {
                tv_submit.isEnabled = false
                showToast("获取用户信息失败")
            })
        mDisposables.add(disposable)
    }

    override fun initView() {
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)

        // extend the title bar by the status bar height
        val params = title_bar.layoutParams
        params.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = params

        iv_close.setOnClickListener {
            finish(1)
        }
        tv_log_out_forever.setOnClickListener {
            // A true result means the click came too soon after the previous one, so it is
            // ignored; every row below uses the same guard.
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            val dialog = LogOutForeverDialog(mContext)
            dialog.setLookEndDialogListener(object : LogOutForeverDialog.LookEndDialogListener {
                override fun onSure() {
                    // The success and error branches run identical steps, so local logout happens
                    // whether or not the request succeeded.
                    val mCompositeDisposable = CompositeDisposable()
                    val res = RetrofitManager.service.zhuxiao()
                        .compose(SchedulerUtils.ioToMain())
                    val disposable = res.subscribe({
                        // Assigning these delegated properties writes the stored values under the
                        // keys "user_id", "token" and "isLogin".
                        var userId by Preference("user_id", 0)
                        var token by Preference("token", "token")
                        var isLogin by Preference("isLogin", false)
                        // The event is posted before the stored values are reset and the screen
                        // closes.
                        val mEvent = EventBean(2, true)
                        EventBus.getDefault().post(mEvent)
                        token = ""
                        isLogin = false
                        userId = 0
                        MyApplication.setLogin(false)
                        finish()
                    }, {
                        var userId by Preference("user_id", 0)
                        var token by Preference("token", "token")
                        var isLogin by Preference("isLogin", false)
                        val mEvent = EventBean(2, true)
                        EventBus.getDefault().post(mEvent)
                        token = ""
                        isLogin = false
                        userId = 0
                        MyApplication.setLogin(false)
                        finish()
                    })
                    mCompositeDisposable.add(disposable)
                }

                override fun onCancel() {

                }
            })
            dialog.show()
        }
        tv_submit.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            val mCompositeDisposable = CompositeDisposable()
            // On success the screen closes; on failure it stays open with a toast, keeping the
            // edited values.
            val disposable = RetrofitManager.service.setUser(headUrl, name)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    finish()
                }, {
                    showToast("保存失败")
                })
            mCompositeDisposable.add(disposable)

        }

        rl_wechat.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // Authorization starts only when no openid is bound; otherwise the click does nothing.
            if (info?.wx_openid.isNullOrBlank()) {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
                api?.registerApp("YOUR_WECHAT_APP_ID")

                // Without the WeChat client a toast is shown and no request is sent.
                if (!api?.isWXAppInstalled!!) this.showToast("您的设备未安装微信客户端")
                else {
                    val req = SendAuth.Req().apply {
                        scope = "snsapi_userinfo"
                        // Uses the current time in milliseconds as the state string.
                        state = System.currentTimeMillis().toString()
                    }
                    // Event below handles a 1000004 event carrying a WechatBean and binds it to
                    // the account.
                    api?.sendReq(req)
                }
            }
        }

        // onSuccess stores allUrl as headUrl only when it is non-empty, and shows picUrl in the
        // avatar view; the local-success and failure callbacks do nothing.
        mPhotoPresenter = EditFeedBackPicPresenter.create(this, object : SelectedIconCallBack {
            override fun onSuccess(picUrl: String?, allUrl: String?) {
                if (!allUrl.isNullOrEmpty()) {
                    headUrl = allUrl
                    Glide.with(mContext).load(picUrl).into(iv_head)
                }
            }

            override fun onLocalSuccess(picUrl: String?) {
            }

            override fun onDataFail(type: Int, vararg args: Any) {
            }
        })

        rl_head.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // The "ruleFirstTou" flag defaults to true, so the first click shows CameraDialog1;
            // its onGo stores false, and later clicks go straight to selectedPic.
            var ruleFirst by NormalPreference("ruleFirstTou", true)
            if (ruleFirst) {
                val dialog = CameraDialog1(mContext).apply {
                    show()
                    this.setBindRuleListener(object : CameraDialog1.BindRuleListener {
                        override fun onGo() {
                            var ruleFirst by NormalPreference("ruleFirstTou", true)
                            ruleFirst = false
                            selectedPic()
                        }

                    })
                }
            } else
                selectedPic()
        }
        rl_pass.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            ForgetActivity.jump(mContext, 1)
        }
        rl_phone.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            ChangePhoneActivity.jump(mContext, tv_phone_num.text.toString())
        }
        rl_mail.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            ChangeMailActivity.jump(mContext, tv_mail.text.toString())
        }
        rl_name.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            ChangeNameActivity.jump(this, tv_name.text.toString())

        }
    }

    /**
     * When READ_EXTERNAL_STORAGE is not granted, the presenter requests it with code 124;
     * otherwise it opens the picker directly.
     */
    private fun selectedPic() {
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            mPhotoPresenter?.requestPermission(
                124, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            mPhotoPresenter?.selectedPic()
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

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the profile request so its callback cannot touch views after
        // destruction.
        mDisposables.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 66666 with RESULT_OK and data updates the name; a missing "name" extra
        // makes the !! throw. Every result, including this one, is then passed to the photo
        // presenter.
        if (requestCode == 66666 && resultCode == RESULT_OK && data != null) {
            name = data.getStringExtra("name")!!
            tv_name.text = name
        }
        mPhotoPresenter?.activityResult(requestCode, resultCode, data)

    }

    /**
     * Holds the last WeChat payload received so the callbacks below can read it.
     */
    var messageEvent: WechatBean? = null

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(mEvent: EventBean<Any>?) {
        try {


            if (mEvent != null) {
                when (mEvent.code) {
                    1000004 -> {
                        val mCompositeDisposable = CompositeDisposable()
                        messageEvent = mEvent.data as WechatBean
                        val disposable = RetrofitManager.service.setUserWx(
                            messageEvent!!.nickname!!,
                            messageEvent!!.openid
                        )
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                runOnUiThread {
                                    tv_wechat.text = messageEvent!!.nickname
                                    info?.wx_openid = messageEvent!!.openid
                                }
                            }, {
                                showToast("绑定微信失败")
                            })
                        mCompositeDisposable.add(disposable)
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }
}
