/*
 * Lets the user pick a recharge amount from a server-supplied list and pay it through WeChat Pay.
 * initView attaches the presenter, grows the title bar, registers on EventBus, loads the amount
 * list into a RecyclerView whose clicks update money and the submit label, and wires the submit
 * button to create an order and send a PayReq. The payment outcome does not come back from
 * sendReq; it arrives later as an EventBean posted on EventBus and handled by Event on the main
 * thread. Both network subscriptions live in mDisposables, which onDestroy disposes along with the
 * EventBus unregistration.
 */
package com.zaldatia.jzs.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.RechargeAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.BaseResult
import com.zaldatia.jzs.bean.Pay_moneylist
import com.zaldatia.jzs.bean.WxPay
import com.zaldatia.jzs.contract.RechargeContract
import com.zaldatia.jzs.presenter.RechargePresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.wxapi.EventBean

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeActivity : BaseActivity(), RechargeContract.View, View.OnClickListener {
    /**
     * Built lazily on first access, which is the attachView call in initView.
     */
    private val mPresenter by lazy { RechargePresenter() }
    override fun initData() {

    }
    /**
     * Amount sent to createRechargeOrder; it stays 20.00 until a list item is clicked, which
     * replaces it with that item's price.
     */
    var money = 20.00
    /**
     * Stays null until an order response with data arrives, which is why sendReq is reached
     * through ?.
     */
    private var api: IWXAPI?=null
    /**
     * Holds both request subscriptions so onDestroy can dispose them and no callback touches views
     * after the activity is gone.
     */
    private val mDisposables = CompositeDisposable()
    override fun initView() {
        mPresenter.attachView(this)

        // The bar is made taller by the status bar height, e.g. 48 px plus a 24 px status bar
        // gives 72 px, and reassigning layoutParams applies the change.
        val mParams = findViewById<ConstraintLayout>(R.id.title_bar).layoutParams
        mParams.height += getStatusBarHeight(mContext)
        findViewById<ConstraintLayout>(R.id.title_bar).layoutParams = mParams

        // Must stay paired with the unregister in onDestroy; without it Event never receives
        // payment results.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }

        // ioToMain delivers the result on the main thread so the adapter can be set directly; null
        // data leaves the list empty with no message, while an error shows a failure toast.
        val disposable = RetrofitManager.getService()
            .pay_moneylist()
            .compose(SchedulerUtils.ioToMain()) // 线程调度
            .subscribe(
                { result ->
                    if (result.data != null) {
                        val mRechargeAdapter = RechargeAdapter(mContext, result.data!!,object :RechargeAdapter.OnRechargeClickListener{
                            override fun onRechargeClick(bean: Pay_moneylist?) {
                                // The label uses the same converted value, so a price of 50 shows
                                // as 50.0.
                                money = bean!!.price.toDouble()
                                findViewById<TextView>(R.id.tv_submit).text = "确认支付（${bean.price.toDouble()}元）"
                            }
                        })
                        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
                        findViewById<RecyclerView>(R.id.recyclerView).adapter = mRechargeAdapter
                    }
                },
                { error ->
                     showCenterToast(this,"充值失败")
                }
            )
        mDisposables.add(disposable)

        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // A tap that ClickChecker flags as a double click is dropped, so a quick repeat does
            // not start a second order.
            if (ClickChecker.isDoubleClick(it)){
                return@setOnClickListener
            }
            // A zero amount is rejected before any request is made.
            if (money==0.00){
                showCenterToast(this,"请输入正确金额")
                return@setOnClickListener
            }

            // The Double is sent as text, e.g. 20.0 goes out as "20.0".
            val disposable1 = RetrofitManager.getService()
                .createRechargeOrder(money.toString())
                .compose(SchedulerUtils.ioToMain()) // 线程调度
                .subscribe(
                    { result ->
                        if (result.data!=null){
                            // Each PayReq field except the fixed packageValue is copied from the
                            // server's order response; sendReq only hands the request to WeChat,
                            // and the outcome comes back through Event.
                            api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false)
                            var req = PayReq()
                            req.appId = result.data!!.appid
                            req.partnerId = result.data!!.partnerid		//商户号
                            req.prepayId= result.data!!.prepayid	//预支付交易会话ID
                            req.packageValue = "Sign=WXPay"
                            req.nonceStr= result.data!!.noncestr
                            req.timeStamp= result.data!!.timestamp
                            req.sign= result.data!!.sign
                            api?.sendReq(req)
                        }
                    },
                    { error ->
                        showCenterToast(this,"充值失败")
                    }
                )
            mDisposables.add(disposable1)


        }
    }

    override fun onClick(v: View) {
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

    override fun layoutId(): Int {
        return R.layout.activity_recharge
    }


    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>?) {
        try {

            if (eventBean != null  &&eventBean.code==3&&mContext!=null) { //充值成功
                showCenterToast(this, "充值成功")
            }
            else if (eventBean != null &&eventBean.code==4&&mContext!=null) { //充值失败
                showCenterToast(this, "充值失败")
            }
        } catch (e: Exception) {

        }
    }
}
