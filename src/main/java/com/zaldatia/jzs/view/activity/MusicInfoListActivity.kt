/*
 * Shows a banner carousel above a pull-to-refresh, load-more list of MusicInfo items, with a top
 * bar that fades in as the page scrolls. Refresh gestures call the presenter, which answers
 * through the View callbacks. setBanner builds the carousel and its separate indicator, and
 * setMusicInfoList fills the list behind the adapter. The scroll listener turns the first 250dp of
 * scroll into a 0-to-1 fraction that sets the title colour, the icon tint and the top background
 * alpha.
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
import com.zaldatia.jzs.adapter.HomeBannerAdapter
import com.zaldatia.jzs.adapter.MusicInfoListAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.contract.MusciInfoListContract
import com.zaldatia.jzs.presenter.MusicInfoListPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.DensityUtil
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import kotlinx.android.synthetic.main.activity_music_info_list.*

class MusicInfoListActivity : BaseActivity(), MusciInfoListContract.View {

    private lateinit var mViewPager: BannerViewPager<BannerBean>


    // Backing list passed to the adapter; setMusicInfoList edits it in place and then notifies the
    // adapter, so this reference must not be reassigned.
    private val mutableList: MutableList<MusicInfo> = ArrayList()
    private val mPresenter: MusicInfoListPresenter by lazy {
        MusicInfoListPresenter()
    }

    private val musicInfoListAdapter: MusicInfoListAdapter by lazy {
        MusicInfoListAdapter(mContext, mutableList)
    }

    override fun layoutId(): Int {
        return R.layout.activity_music_info_list
    }

    override fun initData() {
        // false asks for a fresh load, which setMusicInfoList treats as a refresh that replaces
        // the list; 2 is passed to getBanner as given.
        mPresenter.getMusicInfoList(false)
        mPresenter.getBanner(2)

    }

    override fun initView() {
        iv_close.setOnClickListener {
            finish(1)
        }
        iv_search.setOnClickListener {
            // A repeated tap that ClickChecker reports as a double click is dropped, so the search
            // screen is not opened twice.
            if(ClickChecker.isDoubleClick(it)){
                return@setOnClickListener
            }
            LessonSearchActivity.jump(mContext, 1)
        }

        mPresenter.attachView(this)

        mViewPager = findViewById(R.id.banner)
        rv_list.layoutManager = LinearLayoutManager(mContext)
        rv_list.adapter = musicInfoListAdapter
        // Pull-down reloads without load-more and pull-up requests more, matching the isLoadMore
        // flag that setMusicInfoList later receives.
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getMusicInfoList(false)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getMusicInfoList(true)
            }
        })

        // Within the first 250dp the fraction is scrollY divided by that distance. At 0 the title
        // and icons are white and the bar is transparent; at the full distance they are black over
        // an opaque bar; at 125dp the fraction is 0.5.
        nestedScrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY <= DensityUtil.dip2px(250)) {
                //使用滑动距离计算渐变透明度
                val alphaFloat = scrollY / DensityUtil.dip2px(250).toFloat()
                val color = blendColors(
                    Color.parseColor("#000000"),
                    Color.parseColor("#ffffff"),
                    alphaFloat
                )
                tv_title.setTextColor(
                    color
                )
                bg_top.alpha = alphaFloat
                // SRC_ATOP repaints only the icons' opaque pixels in the blended colour, so their
                // shapes are kept.
                val colorFilter =
                    PorterDuffColorFilter(blendColors(Color.BLACK, Color.WHITE, alphaFloat), PorterDuff.Mode.SRC_ATOP)
                iv_close.colorFilter = colorFilter
                iv_search.colorFilter = colorFilter
            } else {
                // Past 250dp the bar is held fully opaque, and the text colour and icon tint are
                // left as they are.
                bg_top.alpha = 1f
            }
        }


    }

    // Linear mix weighted toward color1 by percentage: 0 returns color2 and 1 returns color1.
    // Halfway between black and white gives 255*0.5=127.5 per channel, which is truncated to 127.
    // Color.rgb returns an opaque colour, so any alpha in the inputs is dropped.
    private fun blendColors(color1: Int, color2: Int, percentage: Float): Int {
        val inverseRatio = 1f - percentage
        val r = Color.red(color1) * percentage + Color.red(color2) * inverseRatio
        val g = Color.green(color1) * percentage + Color.green(color2) * inverseRatio
        val b = Color.blue(color1) * percentage + Color.blue(color2) * inverseRatio
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    override fun start() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun setVocalMusicList(isLoadMore: Boolean, list: List<BigBean>) {

    }

    override fun setMusicInfoList(isLoadMore: Boolean, list: List<MusicInfo>) {
        // A response that is not a load-more ends the refresh animation and replaces the list; a
        // load-more response ends the load-more animation and appends.
        if (!isLoadMore) {
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        mutableList.addAll(list)
        musicInfoListAdapter.notifyDataSetChanged()
    }

    override fun setBanner(bean: List<BannerBean>) {

        // The banner's built-in indicator is hidden; indicator_view is set up and driven instead.
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.setAdapter(HomeBannerAdapter(mContext))
        mViewPager.create(bean)
        val indicator: IndicatorView = indicator_view
        indicator.let {
            it.setIndicatorStyle(4)
            it.setSliderGap(it.resources.getDimension(R.dimen.indicatorViewSpac))
            it.setSliderWidth(it.resources.getDimension(R.dimen.indicatorViewW))
            it.setSliderHeight(it.resources.getDimension(R.dimen.indicatorViewH))
            it.setSliderColor(
                it.resources.getColor(R.color.nbb_white40),
                it.resources.getColor(R.color.text_white)
            )
            // The page count comes from the banner list, so the indicator shows one slider per
            // item.
            it.setPageSize(bean.size)
            it.notifyDataChanged()
            // Forwards the banner's scroll and selection events so that the external indicator
            // follows the current page.
            mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    it.onPageScrolled(position, positionOffset, positionOffsetPixels)

                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    it.onPageSelected(position)
                }
            })

        }


    }

}
