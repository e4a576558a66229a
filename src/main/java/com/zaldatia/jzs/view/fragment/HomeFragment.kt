/*
 * Renders the home screen from a HomeBean delivered by HomePresenter and routes taps on its tiles
 * to other screens. initView attaches the presenter, registers with EventBus, and wires the click
 * and pull-to-refresh listeners. lazyLoad and each pull-to-refresh ask the presenter for data, and
 * setData then fills the shared lists, the news rows, the concert covers and the banner. While the
 * user is logged in, a main-thread Handler loop posts event code 6 every 30 seconds; this class
 * receives that event itself, refetches the user and rebroadcasts code 7. Large screens get
 * 4-column grids with the lesson and classics sections capped at four items, and other screens get
 * 2-column staggered grids.
 */
package com.zaldatia.jzs.view.fragment

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.HomeBannerAdapter
import com.zaldatia.jzs.adapter.HomeFragmentClassicsAdapter
import com.zaldatia.jzs.adapter.HomeFragmentLessonAdapter
import com.zaldatia.jzs.adapter.HomeFragmentyyhAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.HomeBean
import com.zaldatia.jzs.bean.JpkcBean
import com.zaldatia.jzs.bean.MjjdBean
import com.zaldatia.jzs.bean.YyhBean
import com.zaldatia.jzs.contract.HomeContract
import com.adesk.pianokeyboardlib.sound.SoundPlayUtils
import com.zaldatia.jzs.ui.gangqin.xuanfu.FloatWindowParamManager
import com.zaldatia.jzs.ui.gangqin.xuanfu.FollowTouchView
import com.zaldatia.jzs.ui.gangqin.xuanfu.RomUtils
import com.zaldatia.jzs.presenter.HomePresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.NormalPreference
import com.zaldatia.jzs.utils.VivoUtils
import com.zaldatia.jzs.view.activity.ClassicListActivity
import com.zaldatia.jzs.view.activity.ConcertListActivity
import com.zaldatia.jzs.view.activity.FanDuListActivity
import com.zaldatia.jzs.view.activity.MusicInfoDetailActivity
import com.zaldatia.jzs.view.activity.MusicInfoListActivity
import com.zaldatia.jzs.view.activity.ScanActivity
import com.zaldatia.jzs.view.activity.SchoolConcertActivity
import com.zaldatia.jzs.view.activity.SchoolConcertDetailActivity
import com.zaldatia.jzs.view.activity.SearchActivity
import com.zaldatia.jzs.view.activity.VocalMusicLessonListActivity
import com.zaldatia.jzs.view.dialog.CameraDialog
import com.zaldatia.jzs.wxapi.EventBean
import com.zhpan.bannerview.BannerViewPager

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_home.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the View side of HomeContract and as the single click listener for every tappable
 * tile, so onClick tells the tiles apart by comparing view identity.
 */
class HomeFragment : BaseFragment(), HomeContract.View, View.OnClickListener {


    /**
     * Assigned in initView, so setData, which configures it, must run after initView.
     */
    private lateinit var mViewPager: BannerViewPager<BannerBean>
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Undoes what initView set up. Clearing compositeDisposable disposes any pending user-info or
     * classics request, so their callbacks, which write to lists and views, no longer run.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * These lists are owned here and passed by reference to the adapters. setData therefore clears
     * and refills them in place, and the lazily built classics and yyh adapters see the new
     * contents without being recreated.
     */
    private val bannerList = ArrayList<BannerBean>()
    private val mjjdList = ArrayList<MjjdBean>()
    private val yyhList = ArrayList<YyhBean>()
    private val jpkcList = ArrayList<JpkcBean>()
    /**
     * Tracks the user-info and large-screen classics requests so onDestroy can dispose them
     * together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The handler and runnable together form the refresh loop. Both stay null until runloop runs
     * while logged in, which is why every removeCallbacks call guards them with ?.
     */
    private var handler: Handler? = null

    private var runnable: Runnable? = null

    /**
     * Built lazily so mContext is read on first use inside setClassics, not while the fragment is
     * being constructed; the same instance is reused on every setData.
     */
    private val homeFragmentClassicsAdapter: HomeFragmentClassicsAdapter by lazy {
        HomeFragmentClassicsAdapter(
            mContext,
            mjjdList
        )
    }

    private val homeFragmentyyhAdapter: HomeFragmentyyhAdapter by lazy {
        HomeFragmentyyhAdapter(mContext, yyhList)
    }

    /**
     * Attached in initView and detached in onDestroy.
     */
    private val mPresenter: HomePresenter by lazy { HomePresenter() }

    /**
     * Dispatches on the event code: 1 restarts the refresh loop, 6 refetches the user, and 8 stops
     * the loop. Any other code is ignored, and an exception thrown from any branch is caught and
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>) {
        try {
            if (eventBean.code == 1) {
                // The old callback must be removed first because runloop replaces both handler and
                // runnable. After that the old runnable could no longer be removed and would keep
                // reposting alongside the new one.
                runnable?.let { handler?.removeCallbacks(it) }
                runloop()
            } else if (eventBean.code == 6) {
                freshnum()
            } else if (eventBean.code == 8) {
                runnable?.let { handler?.removeCallbacks(it) }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Returns at once when logged out. Otherwise the first post has no delay, so the first code-6
     * event, and with it the first freshnum call, happens on the next main-loop pass, then again
     * every 30000 ms.
     */
    fun runloop() {
        if (!MyApplication.isLogin()) {
            return
        }
        handler = Handler(Looper.getMainLooper())
        // Posts a refresh event every 30 seconds while logged in
        runnable = object : Runnable {
            override fun run() {
                EventBus.getDefault().post(EventBean(6, true))
                // Each run reposts itself, so the loop continues until removeCallbacks is called
                // on this handler with this runnable. Login is checked only when the loop starts,
                // not on each tick.
                handler!!.postDelayed(this, 30000)

            }
        }
        handler!!.post(runnable!!)
    }

    fun freshnum() {
        // Stores the fetched user in MyApplication, then broadcasts code 7 with its
        // feedbackcount. The count is null when data is null. Errors are ignored, so a failed
        // fetch leaves the previous user in place.
        val disposable = RetrofitManager.getService().getUserInfo()
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                MyApplication.mUserBean = result.data
                EventBus.getDefault()
                    .post(EventBean(7, result.data?.feedbackcount))
            }, { })
        // Added so that onDestroy can cancel a fetch that is still in flight.
        disposable?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * The presenter is attached before anything that could trigger a load. The EventBus
     * registration made here is paired with unregister in onDestroy, not in onDestroyView.
     */
    override fun initView() {

        mPresenter.attachView(this)

        SoundPlayUtils.init(MyApplication.context)

        EventBus.getDefault().register(this)

        // Adds the status bar height to the header's own height so its content sits below the
        // status bar. Reassigning layoutParams makes the view lay itself out again with the new
        // height.
        view!!.top_content.layoutParams.run {
            height += getStatusBarHeight(mContext)
            view!!.top_content.layoutParams = this
        }

        view!!.iv_fork.setOnClickListener(this)
        view!!.iv_scan.setOnClickListener(this)
        view!!.tv_top4_1.setOnClickListener(this)
        view!!.tv_top4_2.setOnClickListener(this)
        view!!.tv_top4_3.setOnClickListener(this)
        view!!.tv_top4_4.setOnClickListener(this)
        view!!.iv_music1.setOnClickListener(this)
        view!!.iv_music2.setOnClickListener(this)
        view!!.iv_music3.setOnClickListener(this)
        view!!.iv_music4.setOnClickListener(this)
        view!!.rl_info1.setOnClickListener(this)
        view!!.rl_info2.setOnClickListener(this)
        view!!.rl_info3.setOnClickListener(this)
        view!!.tv_read1.setOnClickListener(this)
        view!!.tv_read2.setOnClickListener(this)
        view!!.tv_read3.setOnClickListener(this)
        view!!.tv_read4.setOnClickListener(this)
        view!!.search.setOnClickListener(this)
        view!!.ll_lesson_more.setOnClickListener(this)
        view!!.ll_classics_more.setOnClickListener(this)
        view!!.ll_news_more.setOnClickListener(this)
        view!!.ll_music_more.setOnClickListener(this)
        view!!.ll_musichui_more.setOnClickListener(this)


        // Pull-to-refresh reloads through the presenter. finishRefreshWithDelay closes the spinner
        // on a timer, independent of whether the data has arrived. Load-more has no paging behind
        // it and only closes its indicator.
        view!!.tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getData()
                view!!.tl_list.finishRefreshWithDelay()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                view!!.tl_list.finishLoadMoreWithDelay()
            }
        })

        // Sets a banner page-scroll animation of 700 ms.
        mViewPager = fragmentView.findViewById(R.id.home_banner)

        mViewPager.setScrollDuration(700)
    }

    /**
     * Performs the first data load; later loads come from pull-to-refresh.
     */
    override fun lazyLoad() {
        mPresenter.getData()
    }

    /**
     * onClick dereferences this with !! for the news and concert tiles, so those taps rely on
     * setData having already run.
     */
    private var homeBean: HomeBean? = null
    /**
     * All four lists are cleared before being refilled, so a repeated load replaces the contents
     * instead of appending duplicates.
     */
    override fun setData(bean: HomeBean) {
        homeBean = bean
        bannerList.clear()
        mjjdList.clear()
        yyhList.clear()
        jpkcList.clear()
        bannerList.addAll(bean.banner)
        // On large screens the classics come from a separate request called with 1 and 4, not from
        // bean.mjjd. The list stays empty until that request returns, and a failed request leaves
        // it empty. On success the list is cut to its first four items: with 6 items, subList(4,
        // 6) is cleared and 4 remain; with exactly 4, subList(4, 4) is empty and nothing is
        // removed.
        if (isLargeScreen()) {
            var disposable = RetrofitManager.getService()
                .getEveryLessonList1(1, 4).compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mjjdList.addAll(
                        it.data!!.data!!
                    )
                    if (mjjdList.size >= 4) {
                        mjjdList.subList(4, mjjdList.size).clear()
                    }
                    homeFragmentClassicsAdapter.notifyDataSetChanged()
                }, { })
            disposable?.let {
                compositeDisposable.add(it)
            }

        } else {
            mjjdList.addAll(bean.mjjd)
        }
        jpkcList.addAll(bean.video)
        yyhList.addAll(bean.yyh)
        // With three or more news items the first three fill the rows and any extra items are
        // ignored. One or two items hide the unused rows and their dividers. With zero items no
        // branch matches, so the text and visibility from the previous load stay on screen.
        if (bean.news.size >= 3) {
            view!!.tv_news_content1.text = bean.news[0].news_name
            view!!.tv_news_look1.text = "" + bean.news[0].reading
            view!!.tv_news_content2.text = bean.news[1].news_name
            view!!.tv_news_look2.text = "" + bean.news[1].reading
            view!!.tv_news_content3.text = bean.news[2].news_name
            view!!.tv_news_look3.text = "" + bean.news[2].reading
            view!!.rl_info2.visibility = View.VISIBLE
            view!!.v1.visibility = View.VISIBLE
            view!!.rl_info3.visibility = View.VISIBLE
            view!!.v2.visibility = View.VISIBLE
        } else if (bean.news.size == 1) {
            view!!.tv_news_content1.text = bean.news[0].news_name
            view!!.tv_news_look1.text = "" + bean.news[0].reading
            view!!.rl_info2.visibility = View.GONE
            view!!.v1.visibility = View.GONE
            view!!.rl_info3.visibility = View.GONE
            view!!.v2.visibility = View.GONE
        } else if (bean.news.size == 2) {
            view!!.tv_news_content1.text = bean.news[0].news_name
            view!!.tv_news_look1.text = "" + bean.news[0].reading
            view!!.tv_news_content2.text = bean.news[1].news_name
            view!!.tv_news_look2.text = "" + bean.news[1].reading
            view!!.rl_info2.visibility = View.VISIBLE
            view!!.v1.visibility = View.VISIBLE
            view!!.rl_info3.visibility = View.GONE
            view!!.v2.visibility = View.GONE
        }




        // Follows the same pattern as the news rows, with four cover slots. iv_music1 is never
        // hidden, and an empty perform list leaves the previous covers and visibility unchanged.
        if (bean.perform.size >= 4) {
            Glide.with(mContext).load(bean.perform[0].cover)
                .into(view!!.iv_music1)
            Glide.with(mContext).load(bean.perform[1].cover)
                .into(view!!.iv_music2)
            Glide.with(mContext).load(bean.perform[2].cover)
                .into(view!!.iv_music3)
            Glide.with(mContext).load(bean.perform[3].cover)
                .into(view!!.iv_music4)
            view!!.iv_music2.visibility = View.VISIBLE
            view!!.iv_music3.visibility = View.VISIBLE
            view!!.iv_music4.visibility = View.VISIBLE
        } else if (bean.perform.size == 1) {
            Glide.with(mContext).load(bean.perform[0].cover)
                .into(view!!.iv_music1)
            view!!.iv_music2.visibility = View.GONE
            view!!.iv_music3.visibility = View.GONE
            view!!.iv_music4.visibility = View.GONE
        } else if (bean.perform.size == 2) {
            Glide.with(mContext).load(bean.perform[0].cover)
                .into(view!!.iv_music1)
            Glide.with(mContext).load(bean.perform[1].cover)
                .into(view!!.iv_music2)
            view!!.iv_music2.visibility = View.VISIBLE
            view!!.iv_music3.visibility = View.GONE
            view!!.iv_music4.visibility = View.GONE
        } else if (bean.perform.size == 3) {
            Glide.with(mContext).load(bean.perform[0].cover)
                .into(view!!.iv_music1)
            Glide.with(mContext).load(bean.perform[1].cover)
                .into(view!!.iv_music2)
            Glide.with(mContext).load(bean.perform[2].cover)
                .into(view!!.iv_music3)
            view!!.iv_music2.visibility = View.VISIBLE
            view!!.iv_music3.visibility = View.VISIBLE
            view!!.iv_music4.visibility = View.GONE
        }

        // Runs after the lists are filled. setLesson trims jpkcList before handing it to its
        // adapter, and the other two attach their adapters to lists that are already populated.
        setLesson()
        setClassics()

        setMusicHui()

        // The indicator built into the pager is hidden in favour of indicator_view below. create
        // builds the pages from bannerList as it was just filled.
        mViewPager.apply {
            setIndicatorVisibility(View.GONE)
            setAdapter(HomeBannerAdapter(mContext))
            create(bannerList)
        }


        // Styles the separate indicator and sizes it to the banner count. The page-change callback
        // forwards scroll offsets and page selection from the pager, so the indicator tracks the
        // current slide.
        fragmentView.indicator_view.apply {

            setIndicatorStyle(4)
            setSliderGap(resources.getDimension(R.dimen.indicatorViewSpac))
            setSliderWidth(resources.getDimension(R.dimen.indicatorViewW))
            setSliderHeight(resources.getDimension(R.dimen.indicatorViewH))

            setSliderColor(
                resources.getColor(R.color.nbb_white40),
                resources.getColor(R.color.text_white)
            )
            setPageSize(bannerList.size)
            notifyDataChanged()
            mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    this@apply.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    this@apply.onPageSelected(position)
                }

            })
        }
        // Restarts the 30-second refresh loop each time data is set, removing the previous loop's
        // callback first. runloop returns immediately when not logged in.
        runnable?.let { handler?.removeCallbacks(it) }
        runloop()
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    /**
     * Stops the refresh loop when the view goes away. handler and runnable are kept, so a later
     * code-1 event or setData call can start the loop again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (handler != null) {
            runnable?.let { handler!!.removeCallbacks(it) }
        }
    }


    override fun showEmpty() {
    }

    override fun everyLoad() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    /**
     * Keeps only the screen-size bits of screenLayout. The result is true solely for
     * SCREENLAYOUT_SIZE_LARGE, so small, normal and xlarge all return false. It chooses the grid
     * layouts, the source of the classics and the target of the classics "more" link.
     */
    private fun isLargeScreen(): Boolean {
        val mask = Configuration.SCREENLAYOUT_SIZE_MASK
        val currentScreenLayout: Int =
            resources.configuration.screenLayout and mask
        if (currentScreenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true
        }
        return false
    }

    /**
     * On large screens this uses a 4-column grid; otherwise it uses a 2-column vertical staggered
     * grid. The yyh list is not capped here.
     */
    private fun setMusicHui() {
        if (isLargeScreen()) {
            val mManager = GridLayoutManager(mContext, 4)
            view!!.rv_musichui.layoutManager = mManager
        } else {
            val mManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            view!!.rv_musichui.layoutManager = mManager

        }
        view!!.rv_musichui.adapter = homeFragmentyyhAdapter
    }

    /**
     * Uses the same layout choice as setMusicHui. On large screens the list it shows was already
     * limited to four items in setData.
     */
    private fun setClassics() {
        if (isLargeScreen()) {
            val mManager = GridLayoutManager(mContext, 4)
            view!!.rv_classics.layoutManager = mManager
        } else {
            val mManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            view!!.rv_classics.layoutManager = mManager

        }
        view!!.rv_classics.adapter = homeFragmentClassicsAdapter
    }

    /**
     * On large screens jpkcList is trimmed to four items before display: 7 items become 4, and
     * exactly 4 are left untouched. A new adapter is built on every call, unlike the other two
     * sections.
     */
    private fun setLesson() {

        if (isLargeScreen()) {
            val mManager = GridLayoutManager(mContext, 4)
            view!!.rv_lesson.layoutManager = mManager
            if (jpkcList.size >= 4) {
                jpkcList.subList(4, jpkcList.size).clear()
            }
        } else {
            val mManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            view!!.rv_lesson.layoutManager = mManager

        }
        view!!.rv_lesson.adapter = HomeFragmentLessonAdapter(mContext, jpkcList)
    }

    companion object {

        /**
         * Stores code in the arguments under the key "code".
         */
        fun getInstance(code: Int): HomeFragment {
            val bundle = Bundle()
            bundle.putInt("code", code)
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * OK dismisses the dialog and asks FloatWindowParamManager to open the floating-window
     * permission page. Cancel only dismisses.
     */
    private fun showOpenPermissionDialog() {
        val dialog = AlertDialog.Builder(activity)
        dialog.setTitle(R.string.no_float_permission).setMessage(R.string.go_t0_open_float_ask)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                FloatWindowParamManager.tryJumpToPermissionPage(MyApplication.context)
            }
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.show()
    }

    /**
     * Registered in a property initializer, that is, while the fragment is being constructed,
     * which AndroidX requires to happen before the fragment is created. A scan with contents sends
     * the code together with MyApplication.token and shows a long toast for success or failure. A
     * result with no contents shows the cancel toast.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            if (result.contents != null) {
                val code = result.contents
                val disposable =
                    RetrofitManager.getService().scanCode(code, MyApplication.token)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                            {
                                Toast.makeText(mContext, "扫码成功", Toast.LENGTH_LONG).show()

                            }, {
                                Toast.makeText(mContext, "扫码失败", Toast.LENGTH_LONG).show()
                            }
                        )
                disposable.let {
                    CompositeDisposable().add(it)
                }
            } else {
                Toast.makeText(mContext, "取消扫码", Toast.LENGTH_LONG).show()

            }

        }

    /**
     * Every branch compares v to a view by reference. Most branches return early when
     * ClickChecker.isDoubleClick reports a repeat tap. Reading and detail targets require login
     * and otherwise call jumpLoginBundle(2).
     */
    override fun onClick(v: View) {
        if (v == view!!.iv_fork) {
            val view = FollowTouchView(MyApplication.context)
            // Non-vivo manufacturers show the floating view only when checkPermission passes and
            // RomUtils.isVivoRom is false. A manufacturer of "vivo" in any case asks VivoUtils
            // instead and shows the view only for status 0. Any other outcome opens the permission
            // dialog, and a null or empty manufacturer does nothing.
            var manufacturer = Build.MANUFACTURER


            if (manufacturer != null && manufacturer.isNotEmpty()) {
                var manufacturerprop = manufacturer.lowercase(Locale.getDefault())
                if (manufacturerprop != "vivo") {

                    if (FloatWindowParamManager.checkPermission(MyApplication.context)
                        && !RomUtils.isVivoRom()
                    ) {
                        view.show();
                    } else {
                        showOpenPermissionDialog()
                    }
                } else {
                    if (VivoUtils.getFloatPermissionStatus(activity) == 0) {
                        view.show();
                    } else {
                        showOpenPermissionDialog()
                    }
                }

            }


        } else if (v == view!!.iv_scan) {
            if (ClickChecker.isDoubleClick(v)) return

            // The flag is read from the "ruleFirstCamera" preference and defaults to true, so the
            // first tap shows CameraDialog. onGo writes false through the same delegate before
            // launching the scanner, so later taps go straight to scanning. Because the flag
            // changes only inside onGo, closing the dialog another way leaves it true.
            var ruleFirst by NormalPreference("ruleFirstCamera", true)
            if (ruleFirst) {
                val dialog = CameraDialog(mContext)
                dialog.show()
                dialog.setBindRuleListener(object : CameraDialog.BindRuleListener {
                    override fun onGo() {
                        var ruleFirst by NormalPreference("ruleFirstCamera", true)
                        ruleFirst = false;
                        val options = ScanOptions()
                        options.setCaptureActivity(ScanActivity::class.java)
                        barcodeLauncher.launch(options)
                    }
                })
            } else {
                val options = ScanOptions()
                options.setCaptureActivity(ScanActivity::class.java)
                barcodeLauncher.launch(options)
            }
        } else if (v == view!!.search) {
            if (ClickChecker.isDoubleClick(v)) return
            SearchActivity.jump(mContext)
        } else if (v == view!!.tv_top4_1 || v == view!!.ll_news_more) {
            if (ClickChecker.isDoubleClick(v)) return
            startActivity(Intent(mContext, MusicInfoListActivity::class.java))
        } else if (v == view!!.tv_top4_2 || v == view!!.ll_lesson_more) {
            if (ClickChecker.isDoubleClick(v)) return
            startActivity(Intent(mContext, VocalMusicLessonListActivity::class.java))
        } else if (v == view!!.tv_top4_3) {
            if (ClickChecker.isDoubleClick(v)) return
            startActivity(Intent(mContext, ClassicListActivity::class.java))
        } else if (v == view!!.ll_classics_more) {
            if (ClickChecker.isDoubleClick(v)) return
            // The target depends on screen size: large screens open ConcertListActivity and others
            // open ClassicListActivity.
            if (isLargeScreen()) {
                startActivity(Intent(mContext, ConcertListActivity::class.java))
            } else {
                startActivity(Intent(mContext, ClassicListActivity::class.java))
            }
        } else if (v == view!!.tv_top4_4 || v == view!!.ll_musichui_more) {
            if (ClickChecker.isDoubleClick(v)) return
            startActivity(Intent(mContext, ConcertListActivity::class.java))
        } else if (v == view!!.tv_read1) {
            // The four reading tiles open FanDuListActivity with 1 to 4 in tile order.
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                FanDuListActivity.jump(mContext, 1)
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.tv_read2) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                FanDuListActivity.jump(mContext, 2)
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.tv_read3) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                FanDuListActivity.jump(mContext, 3)
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.tv_read4) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                FanDuListActivity.jump(mContext, 4)
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.rl_info1) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                // Indexes news by row position and does nothing when the row has no matching
                // item.
                homeBean!!.news.getOrNull(0)?.let { MusicInfoDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.rl_info2) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                homeBean!!.news.getOrNull(1)?.let { MusicInfoDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.rl_info3) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                homeBean!!.news.getOrNull(2)?.let { MusicInfoDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.iv_music1) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                // Indexes perform by slot position and does nothing when the slot has no matching
                // item.
                homeBean!!.perform.getOrNull(0)?.let { SchoolConcertDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.iv_music2) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                homeBean!!.perform.getOrNull(1)?.let { SchoolConcertDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.iv_music3) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                homeBean!!.perform.getOrNull(2)?.let { SchoolConcertDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.iv_music4) {
            if (ClickChecker.isDoubleClick(v)) return
            if (MyApplication.isLogin()) {
                homeBean!!.perform.getOrNull(3)?.let { SchoolConcertDetailActivity.jump(mContext, it.id) }
            } else {
                jumpLoginBundle(2)
            }
        } else if (v == view!!.ll_music_more) {
            // Unlike the single concert covers, this link does not check login.
            if (ClickChecker.isDoubleClick(v)) return
            startActivity(Intent(mContext, SchoolConcertActivity::class.java))
        }
    }


}
