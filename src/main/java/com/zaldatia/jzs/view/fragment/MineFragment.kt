/*
 * Shows the signed-in user's profile, order counts, balance, membership state and four package
 * tiles, and starts order creation when a package or the VIP upgrade is tapped. initView attaches
 * the presenter, registers with EventBus and wires the clicks. everyLoad asks the presenter for
 * user info, which comes back through setUserInfo; that call stores the bean in mBean and fills
 * the views. The package and VIP handlers read mBean, so they depend on setUserInfo having run at
 * least once. EventBus messages can refresh the data or start the VIP order, and onDestroy undoes
 * the registration and the presenter attachment.
 */
package com.zaldatia.jzs.view.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showToast
import com.zaldatia.jzs.base.net.Preference
import com.zaldatia.jzs.bean.LoginData
import com.zaldatia.jzs.bean.OrderPayBean
import com.zaldatia.jzs.bean.PackageBean
import com.zaldatia.jzs.bean.UserInfo
import com.zaldatia.jzs.contract.MineContract
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.presenter.MinePresenter
import com.zaldatia.jzs.utils.ClickChecker.isDoubleClick
import com.zaldatia.jzs.utils.FileUtils
import com.zaldatia.jzs.view.activity.AllOrderListActivity
import com.zaldatia.jzs.view.activity.CheckSetOrderActivity
import com.zaldatia.jzs.view.activity.InComeActivity
import com.zaldatia.jzs.view.activity.RechargeActivity
import com.zaldatia.jzs.view.activity.SettingActivity
import com.zaldatia.jzs.view.activity.TextActivity
import com.zaldatia.jzs.view.activity.WalletDetailActivity
import com.zaldatia.jzs.view.dialog.LogOutDialog
import com.zaldatia.jzs.wxapi.EventBean

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MineContract.View so the presenter can push user data back, and acts as the single
 * click listener for the plain navigation views handled in onClick.
 */
class MineFragment : BaseFragment(), MineContract.View, View.OnClickListener {

    /**
     * Last user info delivered by setUserInfo. It stays null until the first response, and every
     * order handler reads it with !!.
     */
    private var mBean: UserInfo? = null
    /**
     * Index into mBean's package list, set by each tile just before its request. The success
     * lambda reads this field again when it runs, not a captured copy.
     */
    private var selectPackage = 0
    /**
     * Formatted cache size, measured once in initView and shown after the clear-cache label.
     */
    private var totalCache = ""

    /**
     * The typeface is loaded from assets on first use, which happens in initView, so mContext must
     * already be available there.
     */
    private val mTypeface by lazy { Typeface.createFromAsset(mContext.assets, "DINAlternateBold.ttf") }

    /**
     * Created on first access and attached in initView. onDestroy detaches it, so its callbacks
     * only reach this fragment between those two calls.
     */
    private val mPresenter by lazy {
        MinePresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

 /**
  * Makes the same request as the VIP tile handler in setUserInfo but without the double-click
  * check; it is invoked by the code 10 event. On success with non-null data it builds a
  * PackageBean for the upgrade and opens CheckSetOrderActivity with the last flag true. Any error
  * shows the fixed toast text.
  */
 fun rl_vip(){
     val disposable =RetrofitManager.service.createOrder(7, mBean!!.vipmoney, "升级VIP", "0", "0") .compose(SchedulerUtils.ioToMain())
             .subscribe({
                 if (it.data!=null){
                     var bean= PackageBean(0, "升级VIP", 99, "升级VIP", mBean!!.vipmoney)
                     CheckSetOrderActivity.jump(mContext, bean, it.data as OrderPayBean, (it.data as OrderPayBean).id.toString(), true)}},
                    {Toast.makeText(mContext,"您已经是会员了",Toast.LENGTH_LONG).show()})
     CompositeDisposable().add(disposable)
            }
    /**
     * Attaches the presenter and registers with EventBus before wiring views, so events and
     * presenter callbacks can arrive once the listeners exist. The registration pairs with the
     * unregister in onDestroy.
     */
    override fun initView() {

        mPresenter.attachView(this)
        EventBus.getDefault().register(this)

        // Only the four order counters get the asset typeface.
        view!!.findViewById<TextView>(R.id.tv_all_order_num).typeface = mTypeface
        view!!.findViewById<TextView>(R.id.tv_cancel_order_num).typeface = mTypeface
        view!!.findViewById<TextView>(R.id.tv_payed_order_num).typeface = mTypeface
        view!!.findViewById<TextView>(R.id.tv_no_pay_order_num).typeface = mTypeface


        // These views route to onClick, which picks the action by comparing the clicked view with
        // fresh lookups.
        view!!.findViewById<TextView>(R.id.tv_bottom1).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_bottom2).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_bottom3).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_setting).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
        // selectPackage is set before the double-click check, so even a filtered tap changes the
        // index. For example, tapping rl_package_b11 sets it to 1, sends package[1]'s price, name
        // and id, and sends "2" as the fourth argument.
        view!!.findViewById<RelativeLayout>(R.id.rl_package_a1).setOnClickListener {
            selectPackage = 0
            if (isDoubleClick(it)) return@setOnClickListener
            // The fourth argument is the tile number as text, "1" to "4", one higher than
            // selectPackage. The package id is sent as a string. The error consumer is empty, so a
            // failed request shows nothing.
            val disposable = RetrofitManager.service.createOrder(11, mBean!!.`package`[selectPackage].price, mBean!!.`package`[selectPackage].name, "1", mBean!!.`package`[selectPackage].id.toString()).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (it.data != null) {
                            // Passes the chosen package bean, the order returned by the server and
                            // its id, with false as the last flag. The VIP path passes true
                            // instead.
                            CheckSetOrderActivity.jump(mContext, mBean!!.`package`[selectPackage], it.data as OrderPayBean, (it.data as OrderPayBean).id.toString(), false)
                        }
                    }, {})
            CompositeDisposable().add(disposable)
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_package_b11).setOnClickListener {
            selectPackage = 1
            if (isDoubleClick(it)) return@setOnClickListener
            val disposable = RetrofitManager.service.createOrder(11, mBean!!.`package`[selectPackage].price, mBean!!.`package`[selectPackage].name, "2", mBean!!.`package`[selectPackage].id.toString()).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (it.data != null) {
                            CheckSetOrderActivity.jump(mContext, mBean!!.`package`[selectPackage], it.data as OrderPayBean, (it.data as OrderPayBean).id.toString(), false)
                        }
                    }, {})
            CompositeDisposable().add(disposable)
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_package_c111).setOnClickListener {
            selectPackage = 2
            if (isDoubleClick(it)) return@setOnClickListener
            val disposable = RetrofitManager.service.createOrder(11, mBean!!.`package`[selectPackage].price, mBean!!.`package`[selectPackage].name, "3", mBean!!.`package`[selectPackage].id.toString()).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (it.data != null) {
                            CheckSetOrderActivity.jump(mContext, mBean!!.`package`[selectPackage], it.data as OrderPayBean, (it.data as OrderPayBean).id.toString(), false)
                        }
                    }, {})
            CompositeDisposable().add(disposable)
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_package_d1111).setOnClickListener {
            selectPackage = 3
            if (isDoubleClick(it)) return@setOnClickListener
            val disposable = RetrofitManager.service.createOrder(11, mBean!!.`package`[selectPackage].price, mBean!!.`package`[selectPackage].name, "4", mBean!!.`package`[selectPackage].id.toString()).compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (it.data != null) {
                            CheckSetOrderActivity.jump(mContext, mBean!!.`package`[selectPackage], it.data as OrderPayBean, (it.data as OrderPayBean).id.toString(), false)
                        }
                    }, {})
            CompositeDisposable().add(disposable)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_order).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_us).setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.tv_xiaofeilist).setOnClickListener(this)
        // Adds the folder sizes FileUtils reports for the internal cache, the external cache and
        // the external Pictures directory, then formats the total once.
        totalCache = FileUtils.getFormatSize(FileUtils.getFolderSize(mContext.cacheDir) + FileUtils.getFolderSize(mContext.externalCacheDir!!) + FileUtils.getFolderSize(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!))
        view!!.findViewById<TextView>(R.id.tv_clean_cache).text = "清除缓存" + totalCache
        // Deletes the external and internal cache folders through FileUtils, then calls
        // cleanInternalCache. The label is set to a fixed zero text and is not measured again.
        view!!.findViewById<TextView>(R.id.tv_clean_cache).setOnClickListener {
            if (isDoubleClick(it)) return@setOnClickListener
            FileUtils.deleteFolderFile(mContext.externalCacheDir?.path, true)
            FileUtils.deleteFolderFile(mContext.cacheDir.path, true)
            FileUtils.cleanInternalCache(mContext)
            view!!.findViewById<TextView>(R.id.tv_clean_cache).text = "清除缓存0M"
        }
        view!!.findViewById<TextView>(R.id.tv_log_out).setOnClickListener {
            // The log-out dialog only calls back; it is onSure that clears the stored login state.
            val dialog = LogOutDialog(mContext)
            dialog.setLookEndDialogListener(object : LogOutDialog.LookEndDialogListener {
                override fun onSure() {
                    // These delegates are bound to the same preference keys as other screens, so
                    // assigning to them writes the stored values. The two events are posted before
                    // the values are cleared.
                    var userId by Preference("user_id", 0)
                    var token by Preference("token", "token")
                    var isLogin by Preference("isLogin", false)

                    showToast("退出登录")
                    EventBus.getDefault().post(EventBean(2, true))
                    EventBus.getDefault().post(EventBean(8, true))
                    token = ""
                    isLogin = false
                    userId = 0
                    MyApplication.setLogin(false)
                }

                // Cancel does nothing here, so the stored login state is left unchanged.
                override fun onCancel() {
                }
            })
            dialog.show()
        }
    }


    /**
     * Requests fresh user info each time the base class calls this method; the result arrives in
     * setUserInfo.
     */
    override fun everyLoad() {
        mPresenter.getUserInfo()
    }

    /**
     * The contract callbacks below are no-ops, so a failed user-info load leaves the last rendered
     * values on screen.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun lazyLoad() {
    }

    override fun showEmpty() {
    }

    /**
     * Saves the user id to preferences, keeps the bean for the click handlers and then renders it.
     * For example, when teacher is 1 the income section appears and tv_score shows "￥" followed by
     * teacherincome; any other value hides that section.
     */
    override fun setUserInfo(bean: UserInfo) {
        var userId by Preference("user_id", 0)
        userId = bean.id
        mBean = bean
        if (bean.teacher == 1) {
            view!!.findViewById<LinearLayout>(R.id.ll_income).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_score).text = "￥" + bean.teacherincome
            view!!.findViewById<TextView>(R.id.tv_jifen_title).text = "我的收益"
            view!!.findViewById<TextView>(R.id.tv_income).text = "收益明细"
            // This listener is reinstalled on every load. setOnClickListener replaces the old one,
            // so repeated loads do not stack handlers.
            view!!.findViewById<TextView>(R.id.tv_income).setOnClickListener {
                if (isDoubleClick(it)) return@setOnClickListener
                startActivity(Intent(mContext, InComeActivity::class.java))
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_income).visibility = View.GONE
        }
        Glide.with(this).load(bean.face).into(view!!.findViewById<RoundImageView>(R.id.iv_head))
        view!!.findViewById<TextView>(R.id.tv_name).text = bean.nickname
        view!!.findViewById<TextView>(R.id.tv_id).text = "ID：" + bean.number
        view!!.findViewById<TextView>(R.id.tv_all_order_num).text = "${bean.ordercount.all}"
        view!!.findViewById<TextView>(R.id.tv_no_pay_order_num).text = "${bean.ordercount.wait_pay}"
        view!!.findViewById<TextView>(R.id.tv_payed_order_num).text = "${bean.ordercount.has_pay}"
        view!!.findViewById<TextView>(R.id.tv_cancel_order_num).text = "${bean.ordercount.cancel}"
        view!!.findViewById<TextView>(R.id.tv_money).text = "￥" + bean.money
        view!!.findViewById<ImageView>(R.id.iv_head_v).visibility = if (bean.members_type == 0) View.GONE else View.VISIBLE
        // The package list must hold at least four entries. Indexes 0 to 3 map to tiles a to d,
        // the same indexes the tile handlers use.
        view!!.findViewById<TextView>(R.id.tv_package_a).text = bean.`package`[0].name
        view!!.findViewById<TextView>(R.id.tv_package_b).text = bean.`package`[1].name
        view!!.findViewById<TextView>(R.id.tv_package_c).text = bean.`package`[2].name
        view!!.findViewById<TextView>(R.id.tv_package_d).text = bean.`package`[3].name
        // When ismembers is 1, a blank expiry value shows placeholder text, otherwise a prefix
        // plus the stored value, and nums and nums3 are shown as counts. Any other value hides
        // both member rows and shows iv_novip.
        if (bean.ismembers==1){
            if (bean.gepumember.isNullOrBlank())view!!.findViewById<TextView>(R.id.tv_gepu_time).text ="暂无歌谱" else view!!.findViewById<TextView>(R.id.tv_gepu_time).text ="歌谱到期："+bean.gepumember
            view!!.findViewById<TextView>(R.id.tv_gepu_num).text =bean.nums.toString()+"首"
            if (bean.banzoumember.isNullOrBlank()) view!!.findViewById<TextView>(R.id.tv_banzou_time).text ="暂无伴奏" else view!!.findViewById<TextView>(R.id.tv_banzou_time).text ="伴奏到期："+bean.banzoumember
            view!!.findViewById<TextView>(R.id.tv_banzou_num).text =bean.nums3.toString()+"首"
            view!!.findViewById<ImageView>(R.id.iv_novip).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_head_v).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_2).visibility = View.VISIBLE
        }else{
            view!!.findViewById<ImageView>(R.id.iv_head_v).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_novip).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_2).visibility = View.GONE
        }

        // The VIP tile is bound here rather than in initView, so it only responds after user data
        // has arrived. It uses the same request and callbacks as rl_vip, with a double-click guard
        // added.
        view!!.findViewById<RelativeLayout>(R.id.rl_vip).setOnClickListener {
            if (isDoubleClick(it)) return@setOnClickListener
         val   disposable = RetrofitManager.service.createOrder(7, mBean!!.vipmoney, "升级VIP", "0", "0") .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        if (it.data!=null){
                            var bean= PackageBean(0, "升级VIP", 99, "升级VIP", mBean!!.vipmoney)
                            CheckSetOrderActivity.jump(mContext, bean, it.data as OrderPayBean, (it.data as OrderPayBean).id.toString(), true)}},
                            {Toast.makeText(mContext,"您已经是会员了",Toast.LENGTH_LONG).show()})
            CompositeDisposable().add(disposable)
        }
    }
    // code 1 carries LoginData, code 5 reloads the user info, code 10 starts the VIP order
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>) {
        // Any exception from the LoginData cast or a view lookup is caught and dropped, so an
        // event whose payload does not match leaves the screen unchanged.
        try {
            if (eventBean.code == 1) {
                val data = eventBean.data as LoginData
                // Code 1 updates the header right away from the login payload, then fetches the
                // full user info, which overwrites it through setUserInfo.
                Glide.with(this).load(data.userinfo.face).into(view!!.findViewById<RoundImageView>(R.id.iv_head))
                view!!.findViewById<TextView>(R.id.tv_name).text = data.userinfo.nickname
                view!!.findViewById<TextView>(R.id.tv_id).text = "ID：" + data.userinfo.number
                mPresenter.getUserInfo()
            } else if (eventBean.code == 5) {
                mPresenter.getUserInfo()
            } else if (eventBean.code == 10) {
               rl_vip()
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Each branch runs the double-click check before navigating. The text entries each pass their
     * own integer to TextActivity.jump: tv_bottom1 passes 4, tv_bottom2 passes 2, tv_bottom3
     * passes 1 and tv_us passes 3.
     */
    override fun onClick(v: View) {
        if (v == view!!.findViewById<TextView>(R.id.tv_xiaofeilist)) {
            if (isDoubleClick(v)) return
            startActivity(Intent(mContext, WalletDetailActivity::class.java))
        } else if (v == view!!.findViewById<ImageView>(R.id.iv_setting)) {
            if (isDoubleClick(v)) return
            startActivity(Intent(mContext, SettingActivity::class.java))
        } else if (v == view!!.findViewById<TextView>(R.id.tv_bottom1)) {
            if (isDoubleClick(v)) return
            TextActivity.jump(mContext,4)
        } else if (v == view!!.findViewById<TextView>(R.id.tv_bottom2)) {
            if (isDoubleClick(v)) return
            TextActivity.jump(mContext,2)
        } else if (v == view!!.findViewById<TextView>(R.id.tv_bottom3)) {
            if (isDoubleClick(v)) return
            TextActivity.jump(mContext,1)
        } else if (v == view!!.findViewById<TextView>(R.id.tv_us)) {
            if (isDoubleClick(v)) return
            TextActivity.jump(mContext,3)
        } else if (v == view!!.findViewById<LinearLayout>(R.id.ll_order)) {
            if (isDoubleClick(v)) return
            startActivity(Intent(mContext, AllOrderListActivity::class.java))
        } else if (v == view!!.findViewById<TextView>(R.id.tv_recharge)) {
            if (isDoubleClick(v)) return
            startActivity(Intent(mContext, RechargeActivity::class.java))
        }
    }

    /**
     * Unregisters and detaches before super.onDestroy, reversing the setup in initView, so no
     * event or presenter callback reaches the fragment after destruction.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
        super.onDestroy()
    }

    companion object
}
