/*
 * Handles WeChat SDK callbacks for authorization and for messages sent to WeChat. onCreate hands
 * the launching intent to IWXAPI.handleIntent, which calls back onResp. A successful auth passes
 * its code to getAccessToken. That method exchanges the code over an OkHttp GET on a background
 * thread, parses access_token and openid, and hands both to getUserInfo. getUserInfo starts two
 * Retrofit requests and posts their results to EventBus under codes 1000001 and 1000004. Every
 * handled path ends in finish().
 */
package com.zaldatia.jzs.wxapi

import android.app.Activity
import android.os.Bundle
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.base.baseview.showToast
import com.zaldatia.jzs.bean.WechatBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var mContext: WXEntryActivity? = null
    private var iwxapi: IWXAPI? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        if (iwxapi != null) {
            iwxapi!!.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq) {

    }

    /**
     * Only auth and send-message responses are acted on. For any other type, the activity stays
     * open.
     */
    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The COMMAND_SENDAUTH check above is what makes this cast hold.
                    val code = (baseResp as SendAuth.Resp).code
                    // No finish() happens here. Closing waits for the network callbacks, so the
                    // activity stays up while the token and profile load.
                    getAccessToken(code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    showToast(this, "已取消")
                    finish()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    showToast(this, "微信授权失败")
                    finish()
                }
                BaseResp.ErrCode.ERR_SENT_FAILED -> finish()
                else -> finish()
            }
        } else if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            finish()
        }
    }

    /**
     * Appends the query parameters to the OAuth token URL. The call is enqueued asynchronously, so
     * both callbacks run off the main thread and wrap finish() in runOnUiThread.
     */
    private fun getAccessToken(code: String) {
        createProgressDialog()
        val stringBuffer = StringBuffer()
        stringBuffer.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=YOUR_WECHAT_APP_ID")
                .append("&secret=YOUR_WECHAT_APP_SECRET")
                .append("&code=" + code)
                .append("&grant_type=authorization_code")
        val client = OkHttpClient()
        val request = Request.Builder()
                .url(stringBuffer.toString())
                .get()
                .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // A network failure simply closes the activity, and no event is posted.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { finish() }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // string() reads and consumes the body on the OkHttp thread, so it can be read
                // only once.
                val string = response.body!!.string()
                var accessToken: String? = null
                var openId: String? = null
                // getString throws JSONException when a key is missing. A reply that lacks
                // access_token or openid therefore ends here, and the activity finishes without
                // calling getUserInfo.
                try {
                    val jsonObject = JSONObject(string)
                    accessToken = jsonObject.getString("access_token")
                    openId = jsonObject.getString("openid")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    runOnUiThread { finish() }
                    return
                }

                // Both values are non-null at this point, because any parse failure returned
                // above.
                getUserInfo(accessToken!!, openId!!)
            }
        })
    }

    /**
     * 获取微信的个人信息
     *
     * @param access_token
     * @param openId
     */
    private fun getUserInfo(access_token: String, openId: String) {
        // The first request sends 2 and the openId but not the access token. Both requests call
        // finish() on success and on error, so the activity closes when the first one completes.
        val disposable = RetrofitManager.getService().getWechatInfo(2, openId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    var eventBean : EventBean<*>
                    if (it != null) {
                        // Only the data field of the response is wrapped under code 1000001.
                        eventBean = EventBean(1000001, it.data)
                        EventBus.getDefault().post(eventBean)
                    }
                    finish()
                }, { finish() })
        val compos = CompositeDisposable()
        compos.add(disposable)



        // The second request uses the access token and openId, and posts the whole WechatBean
        // under code 1000004.
        val disposable1 = RetrofitManager.getService().getWechatInfo1(access_token, openId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    var eventBean : EventBean<WechatBean>
                    if (it != null) {
                        eventBean = EventBean(1000004, it)
                        EventBus.getDefault().post(eventBean)
                    }
                    finish()
                }, { finish() })
        val compos1 = CompositeDisposable()
        compos1.add(disposable1)

    }

    private fun createProgressDialog() {}
}
