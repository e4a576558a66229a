/*
 * Shows one school's concerts: a banner carousel at the top and a two-column staggered list below,
 * filtered by the school id passed in the launching intent. The presenter fetches the data and
 * hands it back through setBanner and setSchoolConcertList, which fill mViewPager and the list
 * shared with the adapter. initView must run before initData, because it attaches the presenter
 * and reads sid, which both requests in initData need. Deletes call Retrofit directly instead of
 * the presenter, and their subscriptions are disposed in onDestroy.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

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
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import com.zaldatia.jzs.contract.SchoolConcertContract
import com.zaldatia.jzs.presenter.SchoolConcertPresenter
import com.zhpan.bannerview.BannerViewPager

import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_school_concert_list.*

class SchoolConcertListActivity : BaseActivity(), SchoolConcertContract.View {
    companion object {
        /**
         * Call this to open the screen; initView reads the extra with !!, so starting the activity
         * without "sid" throws.
         */
        fun jump(context: Context, sid: String) {
            context.startActivity(Intent(context, SchoolConcertListActivity::class.java).apply {
                putExtra("sid", sid)
            })
        }
    }

    private lateinit var mViewPager: BannerViewPager<BannerBean>

    private var sid: String = ""

    private val mDisposables = CompositeDisposable()

    // The adapter is built on this same list object, so changes here show on screen only after
    // notifyDataSetChanged.
    private val mutableList: MutableList<SchoolConcertBean> = mutableListOf()
    private val mPresenter by lazy {
        SchoolConcertPresenter()
    }
    private val schoolConcertAdapter: SchoolConcertAdapter by lazy {
        SchoolConcertAdapter(mContext, mutableList)
    }

    override fun layoutId(): Int {
        return R.layout.activity_school_concert_list
    }

    override fun initData() {
        mPresenter.getBanner(5)
        // false requests a fresh first load, which setSchoolConcertList treats as a replacement
        // rather than an append.
        mPresenter.getSchoolConcertList(false, sid)
    }

    override fun initView() {
        mPresenter.attachView(this)
        sid = intent.getStringExtra("sid")!!

        val layoutParams = top_content.layoutParams
        // Grows the header by the status bar height, so its content sits below the status bar.
        layoutParams.height = layoutParams.height + getStatusBarHeight(mContext)
        top_content.layoutParams = layoutParams

        iv_close.setOnClickListener {
            finish()
        }

        schoolConcertAdapter.setOnDelete(object : SchoolConcertAdapter.OnDeleteListener {
            override fun delete(id: Int, position: Int) {
                // The item is captured before the async call and removed by reference, so a
                // refresh that clears the list meanwhile turns the removal into a no-op instead of
                // deleting the wrong row.
                val item = mutableList[position]
                val disposable = RetrofitManager.service.deleteSchoolConcert(id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({ result ->
                        mutableList.remove(item)
                        schoolConcertAdapter.notifyDataSetChanged()
                    }, {
                        // Falls back to a fixed message when the throwable has no message.
                        Toast.makeText(mContext, it.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                    })
                // Tracked so onDestroy can dispose a pending delete before its callback touches
                // the views.
                mDisposables.add(disposable)
            }
        })
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getSchoolConcertList(false, sid)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // true asks for the next page, which is appended to the current items.
                mPresenter.getSchoolConcertList(true, sid)
            }
        })
        mViewPager = findViewById(R.id.home_banner)

        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_list.layoutManager = manager
        rv_list.adapter = schoolConcertAdapter
    }

    override fun setBanner(bean: List<BannerBean>) {
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.setAdapter(HomeBannerAdapter(mContext))
        mViewPager.create(bean)

        //indicatorview
        with(indicator_view) {
            setIndicatorStyle(4)
            setSliderGap(resources.getDimension(R.dimen.indicatorViewSpac))
            setSliderWidth(resources.getDimension(R.dimen.indicatorViewW))
            setSliderHeight(resources.getDimension(R.dimen.indicatorViewH))
            setSliderColor(
                resources.getColor(R.color.nbb_white40),
                resources.getColor(R.color.text_white)
            )
            // The indicator needs the banner count to draw one slider per page.
            setPageSize(bean.size)
            notifyDataChanged()
        }
        // Forwards the pager's scroll and selection events so the indicator follows swipes.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator_view.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                indicator_view.onPageSelected(position)
            }
        })
    }

    // For example, a refresh that returns 10 items replaces the list, and a load-more of 10 more
    // brings it to 20. The title shows the server total, not the loaded count.
    override fun setSchoolConcertList(total: Int, isLoadMore: Boolean, bean: List<SchoolConcertBean>) {
        tv_tiele_nume.text = "全国高等学校音乐会演出信息发布平台（${total}）场"
        if (!isLoadMore) {
            // Each branch ends only the animation that matching request started.
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        mutableList.addAll(bean)
        schoolConcertAdapter.notifyDataSetChanged()
    }

    // This and the remaining contract callbacks have no effect on this screen.
    override fun setSchoolAllList(bean: List<SchoolListBean>) {
    }

    override fun setSchoolConcertDetails(bean: SchoolConcertDetailsBean) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showEmpty() {
    }

    override fun start() {
    }

    override fun onDestroy() {
        // Disposes outstanding delete requests before the activity is torn down.
        mDisposables.clear()
        super.onDestroy()
    }

    override fun setSchoolList(bean: List<SchoolBean>) {
    }
}
