/*
 * Shows a banner carousel, a grid of schools and a two-column, pull-to-refresh list of school
 * concerts, all filled by SchoolConcertPresenter through the SchoolConcertContract.View callbacks.
 * initView attaches the presenter, wires the click, delete and refresh listeners and sets up the
 * layout managers, while initData asks for the banner, the schools and the first page of concerts.
 * Concert pages arrive in setSchoolConcertList, which either replaces or extends mutableList, the
 * same list the concert adapter renders. Deletes skip the presenter and call the network service
 * directly, and their subscriptions are kept in mDisposables until onDestroy disposes them.
 */
package com.zaldatia.jzs.view.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.HomeBannerAdapter
import com.zaldatia.jzs.adapter.SchoolConcertAdapter
import com.zaldatia.jzs.adapter.SchoolListHorizonAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BaseResultWithNoResult
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import com.zaldatia.jzs.contract.SchoolConcertContract
import com.zaldatia.jzs.presenter.SchoolConcertPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_school_concert.*

class SchoolConcertActivity : BaseActivity(), SchoolConcertContract.View {
    override fun layoutId(): Int = R.layout.activity_school_concert
    private lateinit var mViewPager: BannerViewPager<BannerBean>
    // The adapter holds this same list instance, so every change made here must be followed by a
    // notify call on the adapter.
    private val mutableList= mutableListOf<SchoolConcertBean>()
    // Collects the delete subscriptions so that onDestroy can cancel any that are still in flight.
    private val mDisposables = CompositeDisposable()

    private val mPresenter: SchoolConcertPresenter by lazy { SchoolConcertPresenter() }

    override fun initData() {
        mPresenter.getBanner(6)
        mPresenter.getSchoolList()
        // Passing false makes the result replace the list instead of being appended to it.
        mPresenter.getSchoolConcertList(false,"")
    }
    private val schoolConcertAdapter: SchoolConcertAdapter by lazy {
        SchoolConcertAdapter(
            mContext,
            mutableList
        )
    }
    override fun initView() {
        mPresenter.attachView(this)
        val layoutParams = top_content.layoutParams
        // Grows the top bar by the status bar height, with the existing height kept as the base.
        layoutParams.height += getStatusBarHeight(mContext)
        top_content.layoutParams = layoutParams
        search.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            SchoolConcertSearchActivity.jump(mContext)
        }
        tv_write.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            startActivity(Intent(mContext,SchoolWriteActivity::class.java))
        }
        iv_scan.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            finish(1)
        }
        schoolConcertAdapter.setOnDelete(object : SchoolConcertAdapter.OnDeleteListener {
            override fun delete(id: Int, position: Int) {
                // The item is captured now, not its position, because a refresh or load-more may
                // reorder or clear the list before the response arrives.
                val item = mutableList.getOrNull(position)
                val disposable = RetrofitManager.service.deleteSchoolConcert(id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer<BaseResultWithNoResult> {
                        // The item is found again by identity, so if a refresh cleared it the
                        // index is -1 and nothing is removed.
                        val index = mutableList.indexOfFirst { it === item }
                        if (index >= 0) {
                            mutableList.removeAt(index)
                            schoolConcertAdapter.notifyDataSetChanged()
                        }
                    }, Consumer<Throwable> {
                    })
                mDisposables.add(disposable)
            }

        })
        // Refresh asks for the first page with isLoadMore false and load-more asks with true, and
        // setSchoolConcertList uses that flag to pick replace or append.
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getSchoolConcertList(false,"")
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getSchoolConcertList(true,"")
            }
        })
        mViewPager = findViewById(R.id.home_banner)
        // Six spans per row in a vertical grid for the school entries.
        ll_school.layoutManager = GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false)
        // A staggered grid with two columns lets concert cards of different heights pack together.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_list.layoutManager = staggeredGridLayoutManager
        rv_list.adapter = schoolConcertAdapter
    }

    override fun setBanner(bean: List<BannerBean>) {
        // The banner's own indicator is hidden because indicator_view is driven by the page
        // callback registered below.
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.setAdapter(HomeBannerAdapter(mContext))
        mViewPager.create(bean)
        val indicatorView: IndicatorView = indicator_view
        indicatorView.setIndicatorStyle(4)
        indicatorView.setSliderGap(resources.getDimension(R.dimen.indicatorViewSpac))
        indicatorView.setSliderWidth(resources.getDimension(R.dimen.indicatorViewW))
        indicatorView.setSliderHeight(resources.getDimension(R.dimen.indicatorViewH))
        indicatorView.setSliderColor(
            resources.getColor(R.color.nbb_white40),
            resources.getColor(R.color.text_white)
        )
        // The dot count matches the banner item count, so five banners give five dots.
        indicatorView.setPageSize(bean.size)
        indicatorView.notifyDataChanged();
        // Forwards each scroll and selection to the indicator so its slider tracks the current
        // page; every call to setBanner registers one more callback.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicatorView.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicatorView.onPageSelected(position)
            }
        })
    }

    // The trailing entry labelled 更多院校 is appended to the received list itself, with empty strings
    // and zeros in its other fields, so it always renders last.
    override fun setSchoolList(bean: List<SchoolBean>) {
        (bean as MutableList<SchoolBean>).add(
            SchoolBean(
                "",
                "",
                "",
                "",
                0,
                "",
                "",
                "更多院校",
                "",
                0,
                0
            )
        )
        ll_school.adapter = SchoolListHorizonAdapter(mContext, bean)
    }

    override fun setSchoolConcertList(total:Int,isLoadMore: Boolean, bean: List<SchoolConcertBean>) {
        // The title shows the total count reported by the server, not the number of items loaded
        // so far.
        tv_tiele_nume.text = "全国高等学校音乐会演出信息发布平台（" + total + "）场"
        // For example, a refresh returning 10 items clears the list and leaves 10, and a following
        // load-more returning 10 more leaves 20.
        if (!isLoadMore) {
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        mutableList.addAll(bean)
        schoolConcertAdapter.notifyDataSetChanged()
    }

    override fun setSchoolAllList(bean: List<SchoolListBean>) {
    }

    override fun setSchoolConcertDetails(bean: SchoolConcertDetailsBean) {
    }

    override fun start() {
    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onDestroy() {
        // Disposing before super stops pending delete callbacks from touching the list or adapter
        // after the screen is destroyed.
        mDisposables.dispose()
        super.onDestroy()
    }
}
