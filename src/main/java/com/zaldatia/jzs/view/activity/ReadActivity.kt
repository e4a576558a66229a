/*
 * Shows one lesson's detail screen: a 16:9 video player, price and buy controls, collect and like
 * toggles, and a three-tab pager for lyrics, related works and the singer's introduction. jump
 * starts it with the lesson id. initView reads that id, attaches the presenter and wires the tabs
 * and toggles. initData then requests the detail, which comes back through setResult, where views,
 * player, controller and purchase flows are built from the LessonDetail. Every network
 * subscription goes into readDisposables, which onDestroy disposes. A successful result for
 * request code 888888 releases the player and reloads the detail with isRefresh set.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.bindFragment
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.bean.OrderPayBean
import com.zaldatia.jzs.bean.PackageBean
import com.zaldatia.jzs.contract.ReadMusicContract
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView
import com.zaldatia.jzs.view.play.NiceVideoPlayer
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager
import com.zaldatia.jzs.view.play.TxVideoPlayerController
import com.zaldatia.jzs.presenter.ReadMusicPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.DensityUtil
import com.zaldatia.jzs.view.dialog.BottomDialogBuy
import com.zaldatia.jzs.view.dialog.LookEndDialog
import com.zaldatia.jzs.view.dialog.LookEndVIPDialog
import com.zaldatia.jzs.view.fragment.BackInfoListFragment
import com.zaldatia.jzs.view.fragment.TextFragment

import io.reactivex.disposables.CompositeDisposable

class ReadActivity : BaseActivity(), ReadMusicContract.View {

    companion object {
        /**
         * The "id" extra is the key initView reads back; if it is missing, the lesson id there
         * falls back to 0.
         */
        fun jump(context: Context, id: Int) {
            val intent = Intent(context, ReadActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }

    override fun start() {

    }

    /**
     * Stays 0 until initView reads the extra; the detail request, collect calls and praise calls
     * all send it.
     */
    private var lessonId: Int = 0
    /**
     * Null until setResult runs; the collect and like handlers return early while it is null, and
     * they change its flags and praise count in place after each successful call.
     */
    private var mBean: LessonDetail? = null
    /**
     * Built lazily on first access, which is the attachView call in initView, so it exists before
     * initData asks for the detail.
     */
    private val mPresenter: ReadMusicPresenter by lazy {
        ReadMusicPresenter()
    }
    /**
     * Replaced on every setResult and set to null before a reload, so it only refers to the
     * player's current controller.
     */
    private var controller: TxVideoPlayerController? = null
    /**
     * Collects every subscription made in this screen so onDestroy can dispose them together; with
     * RxJava, anything added after disposal is disposed at once.
     */
    private val readDisposables = CompositeDisposable()
    override fun layoutId(): Int {
        return R.layout.activity_read
    }

    override fun initData() {
        // Passes isRefresh false, so setResult skips its free-lesson refresh block on the first
        // load; relies on initView having already set lessonId.
        mPresenter.getReadDetail(lessonId, false)
    }

    override fun initView() {
        lessonId = intent.getIntExtra("id", 0)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }

        // Grows the title bar by the status bar height, e.g. 48px plus 24px gives 72px;
        // reassigning layoutParams makes the new height take effect.
        val params3 = findViewById<ConstraintLayout>(R.id.title_bar).layoutParams
        params3.height = params3.height + getStatusBarHeight(mContext)
        findViewById<ConstraintLayout>(R.id.title_bar).layoutParams = params3

        // Attached before any detail request so the presenter has a view to report to.
        mPresenter.attachView(this)

        findViewById<ImageView>(R.id.iv_love).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // Taps before the detail arrives are ignored, since the current collect state is not
            // yet known.
            if (mBean == null) {
                return@setOnClickListener
            }
            // The current flag picks the call: uncollect when collected, collect otherwise; the
            // same id and the value 11 go to both.
            if (mBean!!.if_collect) {
                val disposable = RetrofitManager.getService().setUnCollectionlist(lessonId, 11)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            // The flag and icon flip only on success; the error handler is empty,
                            // so a failed call leaves both unchanged.
                            mBean!!.if_collect = !mBean!!.if_collect
                            findViewById<ImageView>(R.id.iv_love).setImageResource(if (mBean!!.if_collect) R.drawable.icon_loved else R.drawable.icon_love)
                        }, {

                        })
                readDisposables.add(disposable)

            } else {
                val disposable = RetrofitManager.getService().setCollectionlist(lessonId, 11)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({
                            mBean!!.if_collect = !mBean!!.if_collect
                            findViewById<ImageView>(R.id.iv_love).setImageResource(if (mBean!!.if_collect) R.drawable.icon_loved else R.drawable.icon_love)

                        }, {

                        })
                readDisposables.add(disposable)
            }
        }

        findViewById<ImageView>(R.id.iv_like).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            if (mBean == null) {
                return@setOnClickListener
            }
            // Sends 2 when the lesson is already praised and 1 when it is not, chosen from the
            // flag before it flips.
            val disposable = RetrofitManager.getService().setTcrakPraise(lessonId, if (mBean!!.if_praise) 2 else 1)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // The count is adjusted with the old flag before flipping it; e.g. praise
                        // 5 with if_praise true becomes 4, then if_praise becomes false and the
                        // empty-heart icon shows.
                        if (mBean!!.if_praise) {
                            mBean!!.praise = mBean!!.praise - 1
                        } else {
                            mBean!!.praise = mBean!!.praise + 1
                        }
                        findViewById<TextView>(R.id.tv_like_num).text = mBean!!.praise.toString()
                        mBean!!.if_praise = !mBean!!.if_praise

                        findViewById<ImageView>(R.id.iv_like).setImageResource(if (mBean!!.if_praise) R.drawable.icon_liked else R.drawable.icon_like)
                    }, {

                    })
            readDisposables.add(disposable)
        }


        // Must be filled before initMagicIndicator, whose adapter count reads titles.size; the
        // order matches the fragments built in setResult.
        titles.addAll(mutableListOf("歌词内容", "相关作品", "名家介绍"))
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val mCommonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the three titles evenly across the indicator width instead of
        // scrolling.
        mCommonNavigator.isAdjustMode = true

        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MyClipPagerTitleView(mContext)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.minScale = 0.9f
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                simplePagerTitleView.selectedColor = Color.parseColor("#1777FB")
                // Each title switches the ViewPager to its own index, captured when the view is
                // created.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.viewpager).currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(Color.parseColor("#1777FB"))
                linePagerIndicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                linePagerIndicator.lineWidth = SizeUtils.dp2px(40f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 40dp lineWidth, whatever the title's
                // width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                return linePagerIndicator
            }
        }
        findViewById<MagicIndicator>(R.id.mIndicator).navigator = mCommonNavigator
        // Binds the indicator to the pager so swipes move the line and the selected title.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.mIndicator), findViewById<ViewPager>(R.id.viewpager))

    }

    /**
     * Initialised when the activity is constructed, so it exists before initView adds the titles,
     * even though it is declared further down.
     */
    val titles = mutableListOf<String>()


    /**
     * Runs for the first load and for each reload, rebuilding the player, controller, listeners
     * and fragments each time; earlier listeners on the same views are replaced.
     */
    override fun setResult(bean: LessonDetail, isRefresh: Boolean) {
        mBean = bean
        val params2 = (findViewById<NiceVideoPlayer>(R.id.nice_video_player).layoutParams) as RelativeLayout.LayoutParams
        // Height is 9/16 of the app width with integer division, e.g. a width of 1080 gives 9720 /
        // 16 = 607.
        params2.height = DensityUtil.appWidth() * 9 / 16
        findViewById<NiceVideoPlayer>(R.id.nice_video_player).layoutParams = params2
        findViewById<NiceVideoPlayer>(R.id.nice_video_player).setPlayerType(222)
        findViewById<NiceVideoPlayer>(R.id.nice_video_player).setUp(bean.urls, null)
        // A new controller is built from this bean on every call and handed to the player below.
        controller = TxVideoPlayerController(this, bean)
        findViewById<NiceVideoPlayer>(R.id.nice_video_player).setController(controller)

        // Only a reload of a now-free lesson hides the price views and bottom bar and passes the
        // bean to refreshBean; the block below then sets the same visibility again.
        if (isRefresh) {
            if (bean.free) {
                findViewById<TextView>(R.id.tv_money).visibility = View.GONE
                findViewById<TextView>(R.id.tv_money1).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
                controller?.refreshBean(bean)
            }
        }

        // A paid lesson shows both price views, the bottom bar and the buy button; a free one
        // hides all but tv_buy.
        if (bean.free) {
            findViewById<TextView>(R.id.tv_money).visibility = View.GONE
            findViewById<TextView>(R.id.tv_money1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_money).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_money1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_buy).visibility = View.VISIBLE
        }


        // Only kan has a body; share, colect and back do nothing.
        controller?.setOnclickListeners(object : TxVideoPlayerController.OnclickListeners {
            override fun share() {

            }

            override fun kan() {
                // A track price of exactly the string "0" for a user whose isvip is not 1 leads to
                // the VIP upgrade dialog; any other case offers to buy the track.
                if (bean.track_price == "0" && bean.isvip.toInt() != 1) {

                    val dialog = LookEndVIPDialog(mContext)
                    dialog.setLookEndDialogListener(object : LookEndVIPDialog.LookEndDialogListener {
                        override fun onSure() {
                            // With no user bean the confirm does nothing and the dialog stays
                            // open.
                            if (MyApplication.mUserBean == null) {
                                return
                            }
                            // Opens the order check screen only when the response carries data,
                            // and dismisses the dialog only then; errors are ignored and leave the
                            // dialog showing.
                            val disposable = RetrofitManager.getService()
                                    .createOrder(7, MyApplication.mUserBean!!.vipmoney, "升级VIP", "0", "0")
                                    .compose(SchedulerUtils.ioToMain())
                                    .subscribe({
                                        if (it.data != null) {
                                            CheckSetOrderActivity.jump(mContext, PackageBean(0, "升级VIP", 99, "升级VIP", MyApplication.mUserBean!!.vipmoney), it.data!! as OrderPayBean, it.data!!.id.toString(), true)
                                            dialog.dismiss()
                                        }
                                    }, {

                                    })
                            readDisposables.add(disposable)


                        }

                        override fun onCancel() {

                        }
                    })
                    dialog.show()

                } else {
                    val dialog = LookEndDialog(mContext)
                    dialog.setLookEndDialogListener(object : LookEndDialog.LookEndDialogListener {
                        override fun onSure() {
                            //购买音乐
                            bottomDialogPaymentFragment = BottomDialogBuy(mContext)
                            bottomDialogPaymentFragment!!.setData(bean, 2)
                            bottomDialogPaymentFragment!!.setDialogListener(object : BottomDialogBuy.DialogListener {
                                override fun onBuy() {


                                    // Sends the same order arguments as the tv_buy handler: 5, the
                                    // track price and name, "0" and the lesson id.
                                    val disposable = RetrofitManager.getService()
                                            .createOrder(5, bean.track_price, bean.track_name, "0", bean.id.toString())
                                            .compose(SchedulerUtils.ioToMain())
                                            .subscribe({
                                                if (it.data != null) {
                                                    CheckOrderActivity.jump(this@ReadActivity, bean, 2, it.data!!.id.toString())
                                                    bottomDialogPaymentFragment!!.dismiss()
                                                }

                                            }, {

                                            })
                                    readDisposables.add(disposable)


                                }
                            })
                            bottomDialogPaymentFragment?.show()
                        }

                        override fun onCancel() {

                        }
                    })
                    dialog.show()
                }
            }

            override fun colect() {

            }

            override fun back() {

            }

        })

        // Reassigned on every setResult, so the buy button always uses the bean from the most
        // recent load.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            bottomDialogPaymentFragment = BottomDialogBuy(mContext)
            bottomDialogPaymentFragment!!.setData(bean, 2)
            bottomDialogPaymentFragment!!.setDialogListener(object : BottomDialogBuy.DialogListener {
                override fun onBuy() {

                    val disposable = RetrofitManager.getService()
                            .createOrder(5, bean.track_price, bean.track_name, "0", bean.id.toString())
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe({
                                if (it.data != null) {
                                    CheckOrderActivity.jump(this@ReadActivity, bean, 2, it.data!!.id.toString())
                                    bottomDialogPaymentFragment!!.dismiss()
                                }
                            }, {

                            })
                    readDisposables.add(disposable)

                }
            })
            bottomDialogPaymentFragment?.show()
        }

        // Icons start from the server flags; the toggle handlers flip them after each successful
        // call.
        findViewById<ImageView>(R.id.iv_love).setImageResource(if (bean.if_collect) R.drawable.icon_loved else R.drawable.icon_love)
        findViewById<ImageView>(R.id.iv_like).setImageResource(if (bean.if_praise) R.drawable.icon_liked else R.drawable.icon_like)
        // controller is non-null here because it was assigned earlier in this call; the cover
        // loads through the application context.
        Glide.with(applicationContext).load(bean.cover).into(controller!!.imageView())
        findViewById<TextView>(R.id.tv_name).text = bean.track_name
        findViewById<TextView>(R.id.tv_name2).text = "作词：" + bean.track_lyricist
        findViewById<TextView>(R.id.tv_content).text = "作曲：" + bean.track_composer
        findViewById<TextView>(R.id.tv_content1).text = "调号：" + bean.signature + "调"
        findViewById<TextView>(R.id.tv_like_num).text = bean.praise.toString()

        // Shows the buy count followed by the label, e.g. 12 gives "12人学过".
        findViewById<TextView>(R.id.tv_learn_num).text = bean.buy_num.toString() + "人学过"
        findViewById<TextView>(R.id.tv_money).text = bean.track_price
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            ShareActivity.jump(mContext, 0, "", "国际声乐范读", "")
        }
        // The fragment order must match titles: lyrics, related works, then the singer's
        // introduction.
        val mFragments = mutableListOf<BaseFragment>()
        mFragments.addAll(mutableListOf(
                TextFragment.getInstance(bean.lyric),
                BackInfoListFragment.getInstance(2, bean),
                TextFragment.getInstance(bean.track_singer_Intro))
        )
        // A new fragment list is bound on every load, so a reload replaces the tab contents with
        // the fresh bean's data.
        findViewById<ViewPager>(R.id.viewpager).bindFragment(supportFragmentManager, mFragments)

    }


    /**
     * Holds the most recently created purchase dialog, shared by the tv_buy handler and the
     * controller's kan flow.
     */
    var bottomDialogPaymentFragment: BottomDialogBuy? = null


    /**
     * The empty, error and loading callbacks have no UI, so a failed detail request leaves the
     * screen unfilled.
     */
    override fun showEmpty() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun onStop() {
        // Suspends playback whenever the screen leaves the foreground; onPause does the same
        // earlier in the lifecycle.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
        super.onStop()
    }

    override fun onPause() {
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the player and disposes all pending subscriptions before the activity is torn
        // down, so no response handler updates its views afterwards.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        readDisposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 888888 with RESULT_OK and non-null data triggers a reload: the player
        // is suspended, released and its controller dropped, then the detail is requested with
        // isRefresh true so setResult takes its refresh path.
        if (requestCode == 888888 && resultCode == RESULT_OK) {
            data?.let {
                NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
                controller = null
                mPresenter.getReadDetail(lessonId, true)
            }
        }
    }

}
