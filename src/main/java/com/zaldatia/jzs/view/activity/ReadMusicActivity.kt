/*
 * Shows one lesson or performance video, chosen by the "type" and "id" extras, with a player,
 * collect and like buttons, a purchase flow and a pager of content fragments. initView reads the
 * extras, wires the collect and like buttons, and sets the tab titles and header layout for each
 * type. initData then asks ReadMusicPresenter for the detail, which comes back through setResult.
 * setResult stores it in mBean, builds the player controller, shows or hides price and purchase
 * UI, fills the header and binds the fragments. Each subscription made here goes into
 * mDisposables, which is cleared in onDestroy, and an OK result for request 888888 reloads the
 * detail with isRefresh true.
 */
package com.zaldatia.jzs.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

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
import com.zaldatia.jzs.bean.PackageBean
import com.zaldatia.jzs.bean.Teacherinfo
import com.zaldatia.jzs.contract.ReadMusicContract
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager
import com.zaldatia.jzs.view.play.TxVideoPlayerController
import com.zaldatia.jzs.presenter.ReadMusicPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.DensityUtil
import com.zaldatia.jzs.view.dialog.BottomDialogBuy
import com.zaldatia.jzs.view.dialog.LookEndDialog
import com.zaldatia.jzs.view.dialog.LookEndVIPDialog
import com.zaldatia.jzs.view.fragment.BackInfoListFragment
import com.zaldatia.jzs.view.fragment.TeacherFragment
import com.zaldatia.jzs.view.fragment.TextFragment

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_read_music.*

import kotlin.LazyThreadSafetyMode

class ReadMusicActivity : BaseActivity(), ReadMusicContract.View {

    /**
     * Holds the purchase dialog built most recently by either purchase path, so that the order
     * success callbacks can dismiss it.
     */
    var bottomDialogPaymentFragment: BottomDialogBuy? = null
    /**
     * Rebuilt by each setResult call and nulled after a qualifying activity result. setResult
     * dereferences it with !!, so it is only read after being assigned there.
     */
    private var controller: TxVideoPlayerController? = null
    override fun showLoading() {

    }


    /**
     * Content type from the "type" extra. Values 1, 2 and 3 pick different tabs, header rows,
     * collection categories and fragments. Any other value gets an indicator with no titles and no
     * fragments.
     */
    private var types = 0
    /**
     * Id from the "id" extra, 0 when the extra is absent. Every collect, praise and detail request
     * sends it.
     */
    private var lessonId = 0
    /**
     * Latest detail, null until setResult runs. The click handlers flip its flags and change its
     * praise count in place, so the icons and counts follow this local copy after each successful
     * request.
     */
    private var mBean: LessonDetail? = null
    private val mDisposables = CompositeDisposable()
    /**
     * Tab labels read by the navigator adapter. initView fills them by type, and setResult
     * replaces them for lessons in a column, so initMagicIndicator has to run again after every
     * change.
     */
    val titles = mutableListOf<String>()
    override fun showEmpty() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun start() {


    }

    override fun layoutId(): Int {
        return R.layout.activity_read_music
    }

    override fun dismissLoading() {


    }

    /**
     * Needs lessonId from initView, or it requests id 0. isRefresh false marks the first load,
     * unlike the reload in onActivityResult.
     */
    override fun initData() {


        mPresenter.getVocalMusicDetail(lessonId, false)
    }


    override fun initView() {

        types = intent.getIntExtra("type", 0)
        lessonId = intent.getIntExtra("id", 0)
        iv_close.setOnClickListener {
            finish(1)
        }


        // Adds the status bar height to the title bar's height. For example, a 144px bar on a
        // device with a 72px status bar becomes 216px tall.
        val layoutParams = title_bar.layoutParams
        layoutParams.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams


        // The presenter is attached here, before initData issues the first detail request.
        mPresenter.attachView(mView = this)
        iv_love.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // collection category depends on the content type
            var type = 0
            // Maps types 1, 2 and 3 to categories 6, 9 and 7. Any other type sends category 0.
            when (types) {
                1 -> {
                    type = 6
                }
                2 -> {
                    type = 9
                }
                3 -> {
                    type = 7
                }

            }
            // mBean is set only in setResult. A tap before the detail arrives is ignored here. The
            // same holds for the like buttons.
            if (mBean == null) return@setOnClickListener
            // The request is chosen from the current flag. Only on success is the flag flipped and
            // the icon redrawn, and errors are swallowed, so a failed call leaves both unchanged.
            if (mBean!!.if_collect) {
                RetrofitManager.service.setUnCollectionlist(lessonId, type)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(
                        {
                            mBean!!.if_collect = !mBean!!.if_collect
                            iv_love.setImageResource(if (mBean!!.if_collect) R.drawable.icon_loved else R.drawable.icon_love)

                        },
                        {})
                    .apply { mDisposables.add(this) }
            } else {


                RetrofitManager.service.setCollectionlist(lessonId, type).compose(SchedulerUtils.ioToMain())
                    .subscribe(
                        {
                            mBean!!.if_collect = !mBean!!.if_collect
                            iv_love.setImageResource(if (mBean!!.if_collect) R.drawable.icon_loved else R.drawable.icon_love)

                        },
                        {
                        })
                    .apply { mDisposables.add(this) }

            }
        }

        iv_like.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            if (mBean == null) return@setOnClickListener
            // Sends 2 when the item is already praised, otherwise 1. On success the count moves
            // first and then the flag flips. For example, praise 10 with if_praise false shows 11
            // and sets the flag to true.
            RetrofitManager.service.setVideoPraise(lessonId, if (mBean!!.if_praise) 2 else 1)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                    {


                        if (mBean!!.if_praise) {
                            mBean!!.praise -= 1
                        } else {
                            mBean!!.praise += 1
                        }
                        tv_like_num.text = mBean!!.praise.toString()
                        mBean!!.if_praise = !mBean!!.if_praise

                        iv_like.setImageResource(if (mBean!!.if_praise) R.drawable.icon_liked else R.drawable.icon_like)

                    },
                    {
                    })
                .apply { mDisposables.add(this) }
        }

        // Type 1 shows the buy button and three tabs, and type 3 hides the bottom bar and has two
        // tabs. Type 2 gets no tab titles and never builds a navigator. Its indicator is
        // recoloured and set to 12dp tall, and it shows its own like button.
        when (types) {
            1 -> {
                tv_buy.visibility = View.VISIBLE
                titles.addAll(listOf("本课知识", "往期回顾", "老师介绍"))
                initMagicIndicator()
            }
            3 -> {
                rl_bottom.visibility = View.GONE
                tv_buy.visibility = View.GONE
                titles.addAll(listOf("歌词", "作品介绍"))
                initMagicIndicator()
            }
            2 -> {
                mIndicator.setBackgroundColor(resources.getColor(R.color.f6f7f8))
                val layoutParams1 = mIndicator.layoutParams
                layoutParams1.height = DensityUtil.dip2px(12)
                mIndicator.layoutParams = layoutParams1

                tv_like.visibility = View.VISIBLE
                tv_buy.visibility = View.GONE
                // Same praise logic as iv_like, but it updates tv_like_num2 and iv_like2, the
                // second header row that setResult shows for type 2.
                tv_like.setOnClickListener {
                    if (ClickChecker.isDoubleClick(it)) {
                        return@setOnClickListener
                    }
                    if (mBean == null) return@setOnClickListener
                    RetrofitManager.service.setVideoPraise(lessonId, if (mBean!!.if_praise) 2 else 1)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                            {


                                if (mBean!!.if_praise) {
                                    mBean!!.praise -= 1
                                } else {
                                    mBean!!.praise += 1
                                }
                                tv_like_num2.text = mBean!!.praise.toString()
                                mBean!!.if_praise = !mBean!!.if_praise

                                iv_like2.setImageResource(if (mBean!!.if_praise) R.drawable.icon_liked else R.drawable.icon_like)

                            },
                            {
                            })
                        .apply { mDisposables.add(this) }
                }
            }
            else -> initMagicIndicator()


        }


    }

    /**
     * Builds a fresh navigator from the current titles and binds it to the pager. setResult calls
     * this again after replacing titles instead of notifying the existing adapter.
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mContext)
        // In adjust mode the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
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
                // Tapping a title moves the pager to that index. The bind below makes pager
                // scrolling drive the indicator.
                simplePagerTitleView.setOnClickListener { viewpager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#1777FB"))
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                indicator.lineWidth = SizeUtils.dp2px(40f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 40dp lineWidth, whatever the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        mIndicator.navigator = commonNavigator



       ViewPagerHelper.bind(mIndicator, viewpager)
    }

    /**
     * Called by the presenter with the detail. isRefresh is false for the first load and true for
     * the reload after an activity result. This method rebuilds the controller, purchase
     * listeners, header and pager each time.
     */
    override fun setResult(bean: LessonDetail, isRefresh: Boolean) {
        mBean = bean
        val lp = nice_video_player.layoutParams as RelativeLayout.LayoutParams
        // Sets a 16:9 player height from the app width using integer arithmetic. For example, 1080
        // * 9 = 9720, and 9720 / 16 = 607.
        lp.height = DensityUtil.appWidth() * 9/16
        nice_video_player.layoutParams = lp
        nice_video_player.setPlayerType(222)
        nice_video_player.setUp(bean.urls, null)

       // A new controller for every detail, so its purchase listener and cover always match this
       // bean.
       controller= TxVideoPlayerController(this, bean)
        nice_video_player.setController(controller!!)
        // On a reload of a detail that is now free, the price views and bottom bar are hidden and
        // refreshBean hands the bean to the controller. The free check below hides the same views
        // again on every load.
        if (isRefresh) {
            if (bean.free) {
                tv_money.visibility = View.GONE
                tv_money1.visibility = View.GONE
                rl_bottom.visibility = View.GONE
                controller?.refreshBean(bean)
            }
        }
        if (bean.free) {
            tv_money.visibility = View.GONE
            tv_money1.visibility = View.GONE
            rl_bottom.visibility = View.GONE
        } else {
            tv_money.visibility = View.VISIBLE
            tv_money1.visibility = View.VISIBLE
            rl_bottom.visibility = View.VISIBLE

            // Only non-free details register these callbacks. kan starts the paid flow, and the
            // other callbacks do nothing.
            controller?.setOnclickListeners(object : TxVideoPlayerController.OnclickListeners {

                override fun kan() {
                    // A price of "0" for a user whose isvip is not 1 leads to the VIP upgrade
                    // dialog. Every other case reaches the per-video dialog below. For example,
                    // price "0" with isvip "0" shows the VIP dialog, and price "30" shows
                    // LookEndDialog.
                    if (bean.price.equals("0") && !Integer.valueOf(bean.isvip).equals(1)) {
                        val lookEndDialog = LookEndVIPDialog(mContext)
                        lookEndDialog.setLookEndDialogListener(object : LookEndVIPDialog.LookEndDialogListener {
                            override fun onSure() {
                                // With no logged-in user bean, confirming does nothing and the
                                // dialog stays open.
                                if(MyApplication.mUserBean==null){
                                    return
                                }
                                RetrofitManager.service.createOrder(
                                    7,
                                    MyApplication.mUserBean!!.vipmoney, "升级VIP", "0", "0"
                                )
                                    .compose(SchedulerUtils.ioToMain()).subscribe(
                                        {
                                            // Checkout opens and the dialog closes only when the
                                            // order response carries data. A null response or an
                                            // error leaves the dialog open.
                                            if (it.data != null) {
                                                CheckSetOrderActivity.jump(
                                                    mContext,
                                                    PackageBean(0, "升级VIP", 99, "升级VIP", MyApplication.mUserBean!!.vipmoney),
                                                    it.data!!, it.data!!.id.toString(), true
                                                )
                                                lookEndDialog.dismiss()
                                            }
                                        }, {

                                        }
                                    ).apply {
                                        mDisposables.add(this)
                                    }
                            }

                            override fun onCancel() {

                            }


                        })
                        lookEndDialog.show()

                        // Stops here so that the per-video purchase dialog is not shown as well.
                        return

                    }
                    val lookEndDialog = LookEndDialog(mContext)
                    lookEndDialog.setLookEndDialogListener(object : LookEndDialog.LookEndDialogListener {
                        override fun onSure() {
                            // The order of steps is: confirm LookEndDialog, then pick in
                            // BottomDialogBuy, then onBuy creates a type-6 order, then
                            // CheckOrderActivity opens with the new order id.
                            bottomDialogPaymentFragment = BottomDialogBuy(mContext)
                            bottomDialogPaymentFragment!!.setData(bean, 1)
                            bottomDialogPaymentFragment!!.setDialogListener(object : BottomDialogBuy.DialogListener {
                                override fun onBuy() {
                                    RetrofitManager.service.createOrder(
                                        6,
                                        bean.price, bean.video_name, "0", bean.id.toString()
                                    )
                                        .compose(SchedulerUtils.ioToMain()).subscribe(
                                            {
                                                if (it.data != null) {
                                                    CheckOrderActivity.jump(
                                                        this@ReadMusicActivity,
                                                        bean, 1, it.data!!.id.toString()
                                                    )
                                                    bottomDialogPaymentFragment!!.dismiss()
                                                }
                                            },
                                            {

                                            }
                                        ).apply {
                                            mDisposables.add(this)
                                        }

                                }

                            })
                            bottomDialogPaymentFragment?.show()
                        }

                        override fun onCancel() {

                        }

                    })
                    lookEndDialog.show()
                }

                override fun colect() {

                }

                override fun back() {

                }

                override fun share() {


                }

            })
        }
        // A price of "0" with isvip 1 also hides the bottom bar, even when bean.free is false.
        if (bean.price.equals("0") && Integer.valueOf(bean.isvip).equals(1)) {
            rl_bottom.visibility = View.GONE
        }
        // Replaced on every setResult. For type-1 lessons in a column it is replaced again below,
        // so buying then opens the series instead.
        tv_buy.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            bottomDialogPaymentFragment = BottomDialogBuy(mContext)
            bottomDialogPaymentFragment!!.setData(bean, 1)
            bottomDialogPaymentFragment!!.setDialogListener(object : BottomDialogBuy.DialogListener {
                override fun onBuy() {
                    RetrofitManager.service.createOrder(
                        6,
                        bean.price, bean.video_name, "0", bean.id.toString()
                    )
                        .compose(SchedulerUtils.ioToMain()).subscribe({
                            if (it.data != null) {
                                CheckOrderActivity.jump(
                                    this@ReadMusicActivity, bean, 1, it.data!!.id.toString()
                                )
                                bottomDialogPaymentFragment!!.dismiss()
                            }
                        }, { }).apply {
                            mDisposables.add(this)
                        }

                }

            })
            bottomDialogPaymentFragment?.show()

        }
        // The icons come from the server flags on each load. After that, the click handlers keep
        // them in sync.
        iv_love.setImageResource(if (bean.if_collect) R.drawable.icon_loved else R.drawable.icon_love)
        iv_like.setImageResource(if (bean.if_praise) R.drawable.icon_liked else R.drawable.icon_like)
        // The cover goes into the controller's image view, which relies on the controller assigned
        // above.
        Glide.with(applicationContext).load(bean.cover).into(  controller!!.imageView())
        when (types) {
            1 -> {
                rl1.visibility = View.VISIBLE
                rl2.visibility = View.GONE

                // A tid of 0 skips the teacher header, so those views keep their layout defaults.
                if(bean.tid!=0 ){
                    Glide.with(applicationContext).load(bean.teacherinfo.teacher_face).into(iv_head)
                    tv_name.text = bean.teacherinfo.teacher_name
                    tv_content.text = bean.teacherinfo.teacher_identity
                }

                tv_name2.text = bean.label
                tv_money.text = bean.price
                tv_like_num.text = bean.praise.toString()
                tv_learn_num.text = "${bean.learning}人学过"
                // A positive column_id renames the second tab, rebuilds the indicator and points
                // the buy button at LessonSeriesActivity for that column.
                if (bean.column_id > 0) {
                    titles.clear()
                    titles.addAll(listOf("本课知识", "栏目课程", "老师介绍"))
                    initMagicIndicator()
                    tv_buy.text = "购买合集"
                    tv_buy.setOnClickListener {
                        LessonSeriesActivity.jump(mContext, bean.column_id)
                    }
                }

                iv_share.setOnClickListener {
                    ShareActivity.jump(mContext, 0, "", "国际声乐声乐课堂", "")
                }
            }
            2 -> {
                rl1.visibility = View.GONE
                rl2.visibility = View.VISIBLE

                tv_name1.text = bean.video_name
                tv_content1.text = bean.regtime
                tv_like_num2.text = bean.praise.toString()
                tv_learn_num1.text = "${bean.view_num}人"

                iv_like2.setImageResource(if (bean.if_praise) R.drawable.icon_liked else R.drawable.icon_like)
                iv_share.setOnClickListener {
                    ShareActivity.jump(mContext, 0, "", "国际声乐歌剧音乐会", "")
                }
            }
            3 -> {
                rl1.visibility = View.GONE
                rl2.visibility = View.VISIBLE

                tv_name1.text = bean.video_name
                iv_share.setOnClickListener {
                    ShareActivity.jump(mContext, 0, "", "国际声乐名家经典", "")
                }
                tv_learn_num1.text = "${bean.view_num}人"
            }
        }

        // The fragment counts match the titles per type: type 1 has three, type 3 has two, and
        // type 2 has one with no tabs. Other types get none.
        val fragments = mutableListOf<BaseFragment>()
        when (types) {
            // When tid is 0, the teacher tab gets a Teacherinfo built from empty strings and
            // zeros, so the three-tab layout keeps its third page.
            1 -> fragments.addAll(
                listOf(
                    TextFragment.getInstance(bean.introduction),
                    BackInfoListFragment.getInstance(1, bean),

                    if(bean.tid!=0) TeacherFragment.getInstance(bean.teacherinfo) else TeacherFragment.getInstance(Teacherinfo("","","",0,0,"","","",0,0,"","","","","")
                )
                )
            )
            2 -> fragments.addAll(
                listOf(
                    TextFragment.getInstance(bean.introduction,1)
                )
            )
            3 -> fragments.addAll(listOf(TextFragment.getInstance(bean.lyric), TextFragment.getInstance(bean.introduction)))
        }


        // Runs on every setResult, including reloads, with the newly built fragment list.
        viewpager.bindFragment(supportFragmentManager, fragments)

    }


    /**
     * Created on first use, which is the attachView call in initView.
     */
    private val mPresenter: ReadMusicPresenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ReadMusicPresenter()
    }


    /**
     * Playback is suspended in both onPause and onStop, so the video does not keep playing off
     * screen.
     */
    override fun onStop() {
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
        super.onStop()
    }
    override fun onPause() {
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
        super.onPause()
    }
    /**
     * Releasing the player and clearing the disposables stops pending request callbacks from
     * touching views after destruction.
     */
    override fun onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        mDisposables.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result carrying data for request 888888 triggers this. The player is released
        // and the controller dropped, then the detail is requested again with isRefresh true, and
        // setResult builds a new controller.
        if (requestCode==888888&&resultCode== Activity.RESULT_OK&&data!=null){
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer()
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
            controller=null
            mPresenter.getVocalMusicDetail(lessonId,true)
        }
    }

    companion object {
        /**
         * Puts the type and id extras that initView reads. Callers pick the content type through
         * the type argument.
         */
        fun jump(context: Context, type: Int, id: Int) {
            val intent = Intent(context, ReadMusicActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }


}
