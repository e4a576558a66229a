/*
 * Shows a checkout screen for one purchase (a live course, a music track, or an existing order),
 * lets the user pick a payment method, and submits payment. Callers open it through the companion
 * `jump` methods, which pass the item and an order number as extras. `initView` reads those
 * extras, fills the summary views according to `type`, and wires two buttons: one opens
 * `PayWayDialog` and stores the chosen method in `payType`, the other submits payment using that
 * stored value. Balance and points payments finish the screen directly. WeChat payment hands off
 * to the WeChat SDK, and the result comes back later as an EventBus event handled in `Event`.
 */
package com.zaldatia.jzs.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.dialog.PayWayDialog
import com.zaldatia.jzs.wxapi.EventBean

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//点击立即购买界面
class CheckOrderActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_check_order
    }

    /** 支付方式 */
    //3=微信支付 2=支付宝支付 4=积分支付 1=余额支付
    var payType = 8

    /**
     * Filled only when the screen opens for a direct purchase (types 1, 2 and 5); otherwise it
     * stays null and `mOrderBean` is used instead.
     */
    var mBean: LessonDetail? = null
    var mOrderBean: OrderBean? = null
    /**
     * Selects both which item fields are shown and which price the payment dialog receives: 1 is a
     * live course, 2 and 5 are music tracks, 3 is a track order and 4 is a live-course order.
     */
    var type: Int = 1
    var orderNumber: String = ""

    private var api: IWXAPI? = null

    companion object {
        /**
         * Starts the screen for result with request code 888888, so the calling activity can react
         * to the `RESULT_OK` set after a successful payment.
         */
        fun jump(context: Activity, bean: LessonDetail, type: Int, orderNumber: String) {
            var intent = Intent(context, CheckOrderActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("type", type)
            intent.putExtra("orderNumber", orderNumber)
            context.startActivityForResult(intent, 888888)
        }

        /**
         * Takes only a `Context`, so it starts the screen without requesting a result, and it
         * stores the item under the "orderBean" key rather than "bean".
         */
        fun jump(context: Context, bean: OrderBean, type: Int, orderNumber: String) {
            var intent = Intent(context, CheckOrderActivity::class.java)
            intent.putExtra("orderBean", bean)
            intent.putExtra("type", type)
            intent.putExtra("orderNumber", orderNumber)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the `register` call in `initView`, so `Event` stops receiving posts once the
        // screen is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        // The "orderNumber" extra is required; opening the screen without it throws here.
        orderNumber = intent.getStringExtra("orderNumber")!!
        // Types 3 and 4 carry an `OrderBean`, so "bean" is read only for the other types, and for
        // those the non-null cast requires the extra to be present.
        if (type != 3 && type != 4)
            mBean = intent.getSerializableExtra("bean") as LessonDetail
        if (mBean == null) {
            mOrderBean = intent.getSerializableExtra("orderBean") as OrderBean
            if (mOrderBean != null)
                // For order types the number sent to the payment calls becomes the order's own id,
                // replacing whatever `orderNumber` the caller passed.
                orderNumber = mOrderBean!!.id.toString()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }

        val layoutParams = findViewById<ConstraintLayout>(R.id.title_bar).getLayoutParams();
        // Adds the status bar height to the title bar height, so the bar's content sits below the
        // status bar, for example 48 px plus a 24 px status bar gives 72 px.
        layoutParams.height += getStatusBarHeight(mContext)
        findViewById<ConstraintLayout>(R.id.title_bar).setLayoutParams(layoutParams);
        EventBus.getDefault().register(this);
        // A `type` with no branch here, such as the default 0, leaves the summary views unfilled.
        when (type) {
            1 -> {//直播课购买
                findViewById<TextView>(R.id.tv_content).text = mBean?.video_name
                findViewById<TextView>(R.id.tv_auther).text = mBean?.teacherinfo?.teacher_name
                findViewById<TextView>(R.id.tv_money).text = mBean?.price
                findViewById<TextView>(R.id.tv_total_money).text = "￥${mBean?.price}"
                findViewById<TextView>(R.id.tv_pay_num).text = "￥${mBean?.price}"
                Glide.with(mContext).load(mBean?.cover).into(findViewById<RoundImageView>(R.id.image))
            }
            2 -> {//音乐购买
                findViewById<TextView>(R.id.tv_content).text = mBean?.track_name
                findViewById<TextView>(R.id.tv_auther).text = mBean?.track_lyricist
                findViewById<TextView>(R.id.tv_money).text = mBean?.track_price
                findViewById<TextView>(R.id.tv_total_money).text = "￥${mBean?.track_price}"
                findViewById<TextView>(R.id.tv_pay_num).text = "￥${mBean?.track_price}"
                Glide.with(mContext).load(mBean?.cover).into(findViewById<RoundImageView>(R.id.image))
            }
            3 -> {//订单
                findViewById<TextView>(R.id.tv_content).text = mOrderBean?.track?.track_name
                findViewById<TextView>(R.id.tv_auther).text = mOrderBean?.track?.track_composer
                findViewById<TextView>(R.id.tv_money).text = mOrderBean?.money
                findViewById<TextView>(R.id.tv_total_money).text = "￥${mOrderBean?.money}"
                findViewById<TextView>(R.id.tv_pay_num).text = "￥${mOrderBean?.money}"
                Glide.with(mContext).load(mOrderBean?.track?.cover).into(findViewById<RoundImageView>(R.id.image))
            }
            4 -> {//直播课订单
                findViewById<TextView>(R.id.tv_content).text = mOrderBean?.track?.video_name
                // Live-course orders reuse the order's `track` object, taking the title from
                // `video_name` and the author line from `label`.
                findViewById<TextView>(R.id.tv_auther).text = mOrderBean?.track?.label
                findViewById<TextView>(R.id.tv_money).text = mOrderBean?.money
                findViewById<TextView>(R.id.tv_total_money).text = "￥${mOrderBean?.money}"
                findViewById<TextView>(R.id.tv_pay_num).text = "￥${mOrderBean?.money}"
                Glide.with(mContext).load(mOrderBean?.track?.cover).into(findViewById<RoundImageView>(R.id.image))
            }
            5 -> {//音乐购买
                findViewById<TextView>(R.id.tv_content).text = mBean?.track_name
                findViewById<TextView>(R.id.tv_auther).text = mBean?.track_lyricist
                findViewById<TextView>(R.id.tv_money).text = mBean?.track_price
                findViewById<TextView>(R.id.tv_total_money).text = "￥${mBean?.track_price}"
                findViewById<TextView>(R.id.tv_pay_num).text = "￥${mBean?.track_price}"
                Glide.with(mContext).load(mBean?.cover).into(findViewById<RoundImageView>(R.id.image))
            }
        }

        findViewById<TextView>(R.id.submit).setOnClickListener {
            // `ClickChecker` ignores repeated taps, so one tap does not start two payment requests
            // for the same order.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // `payType` starts at 8 until the dialog reports a choice, so the first tap without a
            // choice only shows the prompt in the 8 branch.
            when (payType) {
                1 -> {//余额
                    // Balance and points both go through `yuePay`; only the second argument, "余额"
                    // or "积分", tells them apart.
                    val disposable = RetrofitManager.service.yuePay(orderNumber, "余额", "安卓")
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            // Success needs non-null `data`; a response with null data shows no
                            // message and leaves the screen open.
                            if (it.data != null) {
                                showCenterToast(this, "支付成功")
                                // Event code 5 with `true` is the success broadcast posted after a
                                // completed payment; the WeChat path posts the same event in
                                // `Event`.
                                var bean = EventBean<Any>(5, true)
                                EventBus.getDefault().post(bean)
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                        }, {
                            showCenterToast(this, "余额不足，支付失败")
                        })
                    CompositeDisposable().add(disposable)
                }
                2 -> {//支付宝
                    // Choosing Alipay only relabels the selector; no request is sent in this
                    // branch.
                    findViewById<TextView>(R.id.tv_select_pay).text = "支付宝支付"
                }
                3 -> {//微信
                    val disposable =
                        RetrofitManager.service.wxPay(orderNumber, "安卓").compose(
                            SchedulerUtils.ioToMain()
                        ).subscribe({
                            if (it.data != null) {
                                // The WeChat call only hands a signed `PayReq` to the WeChat app,
                                // and the outcome arrives later through `Event`, not in this
                                // callback.
                                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
                                val req = PayReq()
                                req.appId = it.data!!.appid
                                req.partnerId = it.data!!.partnerid
                                req.prepayId = it.data!!.prepayid
                                // "Sign=WXPay" is the fixed package value the WeChat pay request
                                // expects; the other fields come from the server's prepay
                                // response.
                                req.packageValue = "Sign=WXPay"
                                req.nonceStr = it.data!!.noncestr
                                req.timeStamp = it.data!!.timestamp
                                req.sign = it.data!!.sign
                                api?.sendReq(req)
                            }
                        }) {

                        }
                    CompositeDisposable().add(disposable)
                }
                4 -> {//积分
                    val disposable = RetrofitManager.service.yuePay(orderNumber, "积分", "安卓")
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            if (it.data != null) {
                                showCenterToast(this, "支付成功")
                                var bean = EventBean<Any>(5, true)
                                EventBus.getDefault().post(bean)
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                        }) {
                            showCenterToast(this, "积分不足，支付失败")
                        }
                    CompositeDisposable().add(disposable)
                }
                8 -> {
                    showCenterToast(this, "请选择支付方式")
                }
            }
        }

        findViewById<TextView>(R.id.tv_select_pay).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            val dialog = PayWayDialog(mContext)
            // The dialog shows the same price field as the summary, chosen by `type`: price for 1,
            // `track_price` for 2 and 5, and the order's `money` for every other type.
            dialog.setNum(
                when (type) {
                    1 -> mBean!!.price
                    2, 5 -> mBean!!.track_price
                    else -> mOrderBean!!.money
                }
            )
            dialog.setDialogListener(object : PayWayDialog.DialogListener {
                // The `type` parameter here is the payment code picked in the dialog and shadows
                // the activity's `type` field inside this method.
                override fun onBuy(type: Int) {
                    // `payType` is stored before the label update, so a code outside 1 to 4 still
                    // changes `payType` and leaves the label as it was.
                    payType = type
                    when (payType) {
                        1 -> {
                            findViewById<TextView>(R.id.tv_select_pay).text = "余额支付"
                        }
                        2 -> {
                            findViewById<TextView>(R.id.tv_select_pay).text = "支付宝支付"
                        }
                        3 -> {
                            findViewById<TextView>(R.id.tv_select_pay).text = "微信支付"
                        }
                        4 -> {
                            findViewById<TextView>(R.id.tv_select_pay).text = "积分支付"
                        }
                    }
                }
            })
            dialog.show()
        }
    }

    override fun initData() {
    }

    override fun start() {
    }

    /**
     * Registered in `initView` and delivered on the main thread, so it can call `finish` and
     * update results directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>?) {
        try {
            // Code 3 is treated as a completed WeChat payment and takes the same exit as a
            // successful balance payment: it posts code 5, sets `RESULT_OK` and closes the screen.
            // Code 4 is matched but does nothing, and any exception raised while handling the
            // event is caught and ignored.
            if (eventBean != null && eventBean.code == 3) {
                if (mContext != null) {
                    var bean = EventBean<Any>(5, true)
                    EventBus.getDefault().post(bean)
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            } else if (eventBean != null && eventBean.code == 4) {
            }
        } catch (e: Exception) {

        }
    }
}
