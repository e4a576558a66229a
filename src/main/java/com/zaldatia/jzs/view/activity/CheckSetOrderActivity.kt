/*
 * Shows a confirmation screen for paying an order and submits the payment by the method the user
 * picks. jump() packs the package bean, the order bean and the VIP flag into the intent, and
 * initView() reads them back, fills the price labels and wires the buttons. The pay-way dialog
 * writes payType, and the submit button switches on it to call the balance, WeChat or points
 * endpoint. The activity registers with EventBus in initView() and unregisters in onDestroy(), and
 * Event() handles result events while the activity is alive.
 */
package com.zaldatia.jzs.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.OrderPayBean
import com.zaldatia.jzs.bean.PackageBean
import com.zaldatia.jzs.utils.WidgetLimitUtils
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.dialog.PayWayDialog
import com.zaldatia.jzs.wxapi.EventBean

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_check_order_set.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CheckSetOrderActivity : BaseActivity() {
    /**
     * The order created for this purchase. Its id becomes orderNumber, which every payment call
     * sends.
     */
    var mOrder: OrderPayBean? = null
    /**
     * The package being bought. It supplies the name, the description and, in VIP mode, the price.
     */
    var mOrderBean: PackageBean? = null
    override fun layoutId(): Int {
        return R.layout.activity_check_order_set
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // Both casts are non-null casts, so starting this activity without both extras throws
        // here. jump() always puts both extras.
        mOrderBean = intent.getSerializableExtra("orderBean") as PackageBean
        mOrder = intent.getSerializableExtra("orderBean1") as OrderPayBean
        isVIp = intent.getBooleanExtra("isVIp", false)
        // orderNumber is taken from the order bean's id.
        orderNumber = mOrder!!.id.toString()
        iv_close.setOnClickListener {
            finish(1)
        }
        val layoutParams = title_bar.layoutParams
        // Adds the status bar height to the title bar so its contents sit below the status bar.
        layoutParams.height = layoutParams.height + getStatusBarHeight(mContext);
        title_bar.layoutParams = layoutParams
        EventBus.getDefault().register(this)
        // In VIP mode every amount shown comes from the package price, which jump() has set to the
        // user's VIP fee. Otherwise the amounts come from the order's money.
        if (isVIp) {
            tv_content.text = "升级VIP"
            tv_money.text = mOrderBean!!.price
            tv_total_money.text = "￥" + mOrderBean!!.price
            tv_pay_num.text = "￥" + mOrderBean!!.price

            // The info view is set only when the package has a non-blank description. In VIP mode
            // it shows the fixed upgrade text rather than that description.
            if (!mOrderBean!!.content.isNullOrBlank()) {
                WidgetLimitUtils.showInfo(mContext, iv_info, "升级VIP")
            }
        } else {
            tv_content.text = mOrderBean?.name
            tv_money.text = mOrder?.money
            tv_total_money.text = "￥" + mOrder?.money
            tv_pay_num.text = "￥" + mOrder?.money

            if (!mOrderBean!!.content.isNullOrBlank()) {
                WidgetLimitUtils.showInfo(mContext, iv_info, mOrderBean!!.content)
            }
        }
        submit.setOnClickListener {
            // ClickChecker drops a repeated tap on the same view, so one quick double press sends
            // only one payment request.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            when (payType) {
                1 -> {
                    // Balance payment: a response with non-null data counts as success, so it sets
                    // RESULT_OK for the caller and closes the screen. Any error is reported as
                    // insufficient balance.
                    var disposable = RetrofitManager.getService().yuePay(orderNumber, "余额", "安卓")
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (it.data != null) {
                                    showCenterToast(this, "支付成功")
                                    setResult(Activity.RESULT_OK, Intent())
                                    finish()
                                }
                            }, {
                                showCenterToast(this, "余额不足，支付失败")
                            })
                    CompositeDisposable().add(disposable)
                }
                2 -> {
                    tv_select_pay.text = "支付宝支付"
                }

                3 -> {
                    // WeChat payment: the server returns signed prepay fields, which are copied
                    // into a PayReq and handed to the WeChat app. The payment result comes back
                    // later rather than in this callback.
                    var disposable = RetrofitManager.getService().wxPay(orderNumber, "安卓")
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (it.data != null) {
                                    api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
                                    var req = PayReq()
                                    req.appId = it.data!!.appid
                                    req.partnerId = it.data!!.partnerid
                                    req.prepayId = it.data!!.prepayid
                                    // "Sign=WXPay" is the fixed package value the WeChat SDK
                                    // expects for app payments.
                                    req.packageValue = "Sign=WXPay"
                                    req.nonceStr = it.data!!.noncestr
                                    req.timeStamp = it.data!!.timestamp
                                    req.sign = it.data!!.sign
                                    api?.sendReq(req);
                                }
                            }, {
                            })
                    CompositeDisposable().add(disposable)
                }
                4 -> {
                    // Uses the same endpoint and flow as balance payment, but with the points
                    // method. An error is reported as insufficient points.
                    var disposable = RetrofitManager.getService().yuePay(orderNumber, "积分", "安卓")
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (it.data != null) {
                                    showCenterToast(this, "支付成功")
                                    setResult(Activity.RESULT_OK, Intent())
                                    finish()
                                }
                            }, {
                                showCenterToast(this, "积分不足，支付失败")
                            })
                    CompositeDisposable().add(disposable)
                }

                // 8 is the starting payType, so the user is only prompted to choose a method.
                8 -> {
                    showCenterToast(this, "请选择支付方式")
                }
            }
        }
        tv_select_pay.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            var dialog = PayWayDialog(mContext!!)
            dialog.setNum(mOrderBean!!.price)
            dialog.setDialogListener(object : PayWayDialog.DialogListener {
                override fun onBuy(type: Int) {
                    // Stores the choice for the next submit tap. A type outside 1–4 is stored, but
                    // the label stays unchanged.
                    payType = type
                    when (payType) {
                        1 -> {
                            tv_select_pay.text = "余额支付"
                        }
                        2 -> {
                            tv_select_pay.text = "支付宝支付"
                        }
                        3 -> {
                            tv_select_pay.text = "微信支付"
                        }
                        4 -> {
                            tv_select_pay.text = "积分支付"
                        }
                    }
                }
            })
            dialog.show()
        }
    }

    private var api: IWXAPI? = null


    var payType = 8//1 余额 2 支付宝 3 微信 4 积分 8 未选择
    var orderNumber: String = ""
    var isVIp: Boolean = false

    /**
     * Runs on the main thread for every posted EventBean. A code 3 event is answered by posting a
     * new EventBean with code 5 and true. Any exception thrown inside is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>?) {
        try {
            if (eventBean != null && eventBean.code == 3) {
                if (mContext != null) {
                    var event = EventBean<Any>(5, true)
                    EventBus.getDefault().post(event)
                }
            } else if (eventBean != null && eventBean.code == 4) {
                if (mContext != null) {
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun start() {
    }

    companion object {
        /**
         * For a VIP upgrade, this overwrites bean.price with the current user's vipmoney before
         * packing it, so the caller's bean changes too. getMUserBean() must be non-null in that
         * case.
         */
        fun jump(context: Context, bean: PackageBean, orderBean1: OrderPayBean, orderNumber: String, isVIp: Boolean) {
            var intent = Intent(context, CheckSetOrderActivity::class.java)
            if (isVIp) {
                bean.price = MyApplication.getMUserBean()!!.vipmoney
            }
            intent.putExtra("orderBean", bean as Serializable)
            intent.putExtra("orderNumber", orderNumber)
            intent.putExtra("orderBean1", orderBean1 as Serializable)
            intent.putExtra("isVIp", isVIp)
            context.startActivity(intent)
        }
    }
}
