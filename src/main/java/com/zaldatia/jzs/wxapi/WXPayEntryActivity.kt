/*
 * Receives WeChat Pay results. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls back onResp. Only pay responses are handled. Success posts an EventBean with code 3
 * and value true plus a MessageEvent with flag 3, shows a toast and finishes. Every other error
 * code finishes, and auth denied also shows a toast.
 */
package com.zaldatia.jzs.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.base.baseview.showToast
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var mContext: WXPayEntryActivity? = null
    private var iwxapi: IWXAPI? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        iwxapi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    /**
     * Responses of other types are ignored, and the activity stays open.
     */
    override fun onResp(baseResp: BaseResp) {

        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Two events are posted so that listeners of either event type learn of the
                    // payment.
                    val bean: EventBean<*> = EventBean<Any>(3, true)
                    EventBus.getDefault().post(bean)
                    EventBus.getDefault().post(com.zaldatia.jzs.eventbus.MessageEvent(3)) // the Java screens wait for MessageEvent flag 3
                    showToast(this, "支付成功")
                    finish()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> finish()
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    // finish() does not return early, so the toast call below still runs.
                    finish()
                    showToast(this, "支付错误")
                }
                BaseResp.ErrCode.ERR_SENT_FAILED -> finish()
                else -> finish()
            }
        }
    }

    /**
     * setIntent keeps getIntent pointing at the newest intent. Passing that intent to handleIntent
     * lets a result delivered to an existing instance still reach onResp.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (iwxapi != null) {
            iwxapi!!.handleIntent(intent, this)
        }

    }

    /**
     * 获取微信的个人信息
     *
     * @param access_token
     * @param openId
     */
    private fun getUserInfo(access_token: String, openId: String) {
        // Posts the whole response, not its data field, under code 1000001, then finishes. Unlike
        // the login version, this subscribe passes only a success handler.
        val disposable = RetrofitManager.getService().getWechatInfo(2, openId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe {
                    if (it != null) {
                        val bean: EventBean<*> = EventBean<Any>(1000001, it)
                        EventBus.getDefault().post(bean)
                    }
                    finish()
                }
        val compos = CompositeDisposable()
        compos.add(disposable)

    }

    private fun createProgressDialog() {}
}
