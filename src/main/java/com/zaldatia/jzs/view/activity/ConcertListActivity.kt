/*
 * Shows a scrollable screen of concert entries under a banner carousel, loading both through
 * MusicInfoListPresenter, which is given this activity as its view. The entry list lives in
 * mutableList, which the lazily built ConcertListAdapter shares, so setVocalMusicList only edits
 * that list and notifies the adapter: a fresh load replaces it, a load-more appends to it. The
 * pull-to-refresh layout and the two sort labels all call getConcertList with the current
 * typesearch and sort fields, which the labels change. Scrolling the nested view fades in the top
 * background and moves the title and icon tint from white to black over the first 250 dp.
 */
package com.zaldatia.jzs.view.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.hazz.kotlinmvp.base.BaseActivity
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.ConcertListAdapter
import com.zaldatia.jzs.adapter.HomeBannerAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.contract.MusciInfoListContract
import com.zaldatia.jzs.presenter.MusicInfoListPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.DensityUtil
import com.zhpan.bannerview.BannerViewPager

import kotlinx.android.synthetic.main.activity_concert_list.*

/**
 * 音乐会列表
 */
class ConcertListActivity : BaseActivity(), MusciInfoListContract.View {
    // Assigned in initView; setBanner reads it, so a banner result that arrived before initView
    // would hit an uninitialized lateinit property.
    private lateinit var mViewPager: BannerViewPager<BannerBean>
    private val mPresenter by lazy { MusicInfoListPresenter() }
    private val mutableList = mutableListOf<BigBean>()
    // Sort direction sent with every list request; it starts as "desc" and both sort labels share
    // it, so tapping either label flips whatever direction the other one left.
    private var sort = "desc"

    //排序依据：数量（1），时间（2）
    private var typesearch = 1
    private var type = 1
    override fun layoutId(): Int {
        return R.layout.activity_concert_list
    }

    override fun start() {

    }

    override fun initData() {
        // The first argument is the load-more flag: false here, on pull-to-refresh and on
        // re-sorting marks a fresh load, and true is passed only from onLoadMore.
        mPresenter.getConcertList(false, typesearch, sort)
        mPresenter.getBanner(4)
    }


    override fun initView() {
        iv_close.setOnClickListener {
            finish(1)
        }

        iv_search.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            LessonSearchActivity.jump(getMContext(), 4)
        }

        mPresenter.attachView(this)
        mViewPager = findViewById(R.id.banner)
        rv_list.layoutManager = LinearLayoutManager(getMContext())
        // Reading concertListAdapter here is what builds it, bound to mutableList.
        rv_list.adapter = concertListAdapter

        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getConcertList(false, typesearch, sort)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getConcertList(true, typesearch, sort)
            }

        })
        tv_num.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            typesearch = 1
            // typesearch is set to 1 whatever it was before, and the direction always flips.
            // Example: sort "desc" becomes "asc" and icon_down is shown; the next tap restores
            // "desc" with icon_up.
            if (sort == "desc") {
                sort = "asc"
                tv_num.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.icon_down),
                    null
                )
            } else {
                sort = "desc"
                tv_num.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.icon_up),
                    null
                )
            }
            // A fresh load, so the re-sorted results replace the rows already listed.
            mPresenter.getConcertList(false, typesearch, sort)

        }
        tv_time.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Same toggle as tv_num, but it selects time (2) as the sort field.
            typesearch = 2
            if (sort == "desc") {
                sort = "asc"
                tv_time.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.icon_down),
                    null
                )
            } else {
                sort = "desc"
                tv_time.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.icon_up),
                    null
                )
            }
            mPresenter.getConcertList(false, typesearch, sort)
        }

        nestedScrollView.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY <= DensityUtil.dip2px(250)) {
                // Fraction of the 250 dp span that has been scrolled, from 0 at the top to 1 at
                // 250 dp; halfway gives 0.5.
                val animationPercent = scrollY.toFloat() / DensityUtil.dip2px(250)
                // blendColors weights its first color by the ratio, so the text goes from white at
                // 0 to black at 1; at 0.5 each channel is 255 * 0.5 = 127.5, truncated to 127.
                val newColor = blendColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"), animationPercent)
                tv_title2.setTextColor(newColor)
                bg_top.alpha = animationPercent

                val newColorInt = blendColors(Color.BLACK, Color.WHITE, animationPercent)
                // SRC_ATOP paints the blended color over the icon's visible pixels and keeps their
                // alpha.
                val colorFilter = PorterDuffColorFilter(newColorInt, PorterDuff.Mode.SRC_ATOP)
                iv_close.setColorFilter(colorFilter)
                iv_search.setColorFilter(colorFilter)
            } else {
                // Past 250 dp only the background is pinned opaque; text and icon colors keep the
                // value set by the last scroll event inside the span.
                bg_top.alpha = 1f
            }
        }


    }

    // Linear per-channel mix in which ratio is color1's share and 1 - ratio is color2's; channels
    // are truncated to Int, and the result is fully opaque because Color.rgb takes no alpha.
    private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio

        val r: Float = Color.red(color1) * ratio + Color.red(color2) * inverseRatio
        val g: Float = Color.green(color1) * ratio + Color.green(color2) * inverseRatio
        val b: Float = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio

        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    override fun setVocalMusicList(isLoadMore: Boolean, list: List<BigBean>) {
        if (!isLoadMore) {
            // A fresh load ends the refresh animation and drops the old rows first; a load-more
            // keeps them and only ends the footer animation.
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        mutableList.addAll(list)
        // The adapter holds this same list object, so notifying it is enough for it to see the
        // changes.
        concertListAdapter.notifyDataSetChanged()
    }

    // Builds a new HomeBannerAdapter and a new page-change callback on each call; the pager's own
    // indicator is hidden, and indicator_view is driven by hand from that callback.
    override fun setBanner(bean: List<BannerBean>) {
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.adapter = HomeBannerAdapter(getMContext())
        mViewPager.create(bean)
        var indicatorView = indicator_view
        indicatorView.setIndicatorStyle(4)
        indicatorView.setSliderGap(indicatorView.resources.getDimension(R.dimen.indicatorViewSpac))
        indicatorView.setSliderWidth(indicatorView.resources.getDimension(R.dimen.indicatorViewW))
        indicatorView.setSliderHeight(indicatorView.resources.getDimension(R.dimen.indicatorViewH))
        indicatorView.setSliderColor(
            indicatorView.resources.getColor(R.color.nbb_white40),
            indicatorView.resources.getColor(R.color.text_white)
        )
        // The page count must match bean.size so that the indicator shows one slider per banner.
        indicatorView.setPageSize(bean.size)
        indicatorView.notifyDataChanged()

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicatorView.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    override fun setMusicInfoList(isLoadMore: Boolean, list: List<MusicInfo>) {


    }

    private val concertListAdapter by lazy {
        ConcertListAdapter(
            getMContext(),
            mutableList
        )
    }

    // Loading, error and empty states change nothing on screen.
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun showEmpty() {

    }
}
