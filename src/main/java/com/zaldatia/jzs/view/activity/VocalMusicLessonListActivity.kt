/*
 * Shows the vocal music lesson landing page, with a banner, a preview list of lessons and a title
 * bar that fades in as the page scrolls. initData asks the presenter for the lesson list and the
 * banners, and the answers come back through setVocalMusicList and setBanner; pull-down and
 * pull-up request the list again with false or true. A scroll listener turns the scroll offset
 * into a progress from 0 to 1. That progress sets the title background's alpha and, through
 * blendColors, the colour of the title text and of the close and search icons. The more row opens
 * VocalMusicLessonAllListActivity.
 */
package com.zaldatia.jzs.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hazz.kotlinmvp.base.BaseActivity
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.HomeBannerAdapter
import com.zaldatia.jzs.adapter.VocalMusicLessonAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.contract.MusciInfoListContract
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout
import com.zaldatia.jzs.presenter.MusicInfoListPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.DensityUtil
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

class VocalMusicLessonListActivity : BaseActivity(), MusciInfoListContract.View {
    private val mPresenter by lazy { MusicInfoListPresenter() }

    /**
     * Assigned in initView. setBanner reads it, so a banner result arriving before initView has
     * run would throw for the uninitialised lateinit.
     */
    private lateinit var mViewPager: BannerViewPager<BannerBean>
    private val mutableList: MutableList<BigBean> = ArrayList()
    private val vocalMusicLessonAdapter by lazy {
        VocalMusicLessonAdapter(
            mContext,
            mutableList
        )
    }

    override fun layoutId(): Int = R.layout.activity_vocal_music_lesson_list

    override fun initData() {
        mPresenter.getVocalMusicList(false)
        mPresenter.getBanner(4)
    }

    override fun start() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            LessonSearchActivity.jump(mContext, 2)
        }
        // Opens the full list; a tap that ClickChecker reports as a double click is dropped, so
        // only one activity is started.
        findViewById<LinearLayout>(R.id.ll_more).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    mContext,
                    VocalMusicLessonAllListActivity::class.java
                )
            )
        }
        mPresenter.attachView(this)
        mViewPager = findViewById(R.id.banner)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_list).adapter = vocalMusicLessonAdapter

        findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).setOnRefreshListener(object : RefreshListenerAdapter() {

            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getVocalMusicList(false)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getVocalMusicList(true)
            }
        })

        // Within the first 250dp of scroll the header follows the offset. Past that, only the
        // background is forced fully opaque, and the text and icon colours keep the last value set
        // inside the range.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY <= DensityUtil.dip2px(250)) {
                // Ratio of the scroll to the 250dp threshold, from 0 at the top to 1 at the
                // threshold; if 250dp is 750px, scrollY 300 gives 0.4.
                var progress = scrollY.toFloat() / DensityUtil.dip2px(250)


                val startColor = Color.parseColor("#000000") // 起始颜色
                val endColor = Color.parseColor("#ffffff") // 结束颜色
                // blendColors weights its first colour by progress, so the title is white at
                // progress 0 and black at 1. At 0.4 each channel is 255 × 0.6 = 153.
                val color = blendColors(startColor, endColor, progress)
                findViewById<TextView>(R.id.tv_title1).setTextColor(color)
                // The top background fades in with the same progress: transparent at the top of
                // the page, opaque at the threshold.
                findViewById<View>(R.id.bg_top).alpha = progress
                Log.e("initView: ", "aaa" + progress)

                Log.e("initView: ", "bbb" + color)
                val startColor1 = Color.BLACK
                val endColor1 = Color.WHITE
                // Computed the same way as color, and used here for the icon tint.
                val color1 = blendColors(startColor1, endColor1, progress)
                // 创建了一个PorterDuffColorFilter对象，指定颜色和混合模式。
                // PorterDuff.Mode.SRC_ATOP表示源像素和目标像素之间的混合模式。
                val colorFilter = PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_ATOP)
                // 这里使用了setColorFilter()方法将颜色过滤器设置到ImageView控件上，从而改变了它们的颜色。
                findViewById<ImageView>(R.id.iv_close).colorFilter = colorFilter
                findViewById<ImageView>(R.id.iv_search).colorFilter = colorFilter
            } else {
                // Scroll callbacks do not arrive for every pixel, so a fast fling can pass 250dp
                // without reaching progress 1; this keeps the background from staying partly
                // transparent.
                findViewById<View>(R.id.bg_top).alpha = 1f
            }
        }
    }

    /**
     * Mixes each channel linearly, with ratio as the share of startColor and 1 − ratio as the
     * share of endColor. Alpha is dropped, so Color.rgb returns an opaque colour, and toInt
     * truncates each channel: 0 × 0.25 + 255 × 0.75 = 191.25 becomes 191.
     */
    private fun blendColors(startColor: Int, endColor: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio
        val startRed = Color.red(startColor)
        val startGreen = Color.green(startColor)
        val startBlue = Color.blue(startColor)
        val endRed = Color.red(endColor)
        val endGreen = Color.green(endColor)
        val endBlue = Color.blue(endColor)

        val red = (startRed * ratio + endRed * inverseRatio).toInt()
        val green = (startGreen * ratio + endGreen * inverseRatio).toInt()
        val blue = (startBlue * ratio + endBlue * inverseRatio).toInt()

        return Color.rgb(red, green, blue)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showEmpty() {

    }

    /**
     * A false flag ends the pull-down animation and replaces the rows; true ends the load-more
     * animation and appends the new rows after the existing ones.
     */
    override fun setVocalMusicList(isLoadMore: Boolean, list: List<BigBean>) {
        if (!isLoadMore) {
            findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).finishRefreshWithDelay()
            mutableList.clear()
        } else {
            findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).finishLoadMoreWithDelay()
        }
        mutableList.addAll(list)
        vocalMusicLessonAdapter.notifyDataSetChanged()
    }

    override fun setMusicInfoList(isLoadMore: Boolean, list: List<MusicInfo>) {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }


    override fun setBanner(bean: List<BannerBean>) {

        // The banner's own indicator is hidden; the separate IndicatorView is driven by the page
        // callbacks below instead.
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.setAdapter(HomeBannerAdapter(mContext))
        // The adapter is set first because create uses it to build the pages from bean.
        mViewPager.create( bean)

        var indicatorView = findViewById<IndicatorView>(R.id.indicator_view)
        indicatorView.setIndicatorStyle(4)
        indicatorView.setSliderGap(indicatorView.resources.getDimension(R.dimen.indicatorViewSpac))
        indicatorView.setSliderWidth(indicatorView.resources.getDimension(R.dimen.indicatorViewW))
        indicatorView.setSliderHeight(indicatorView.resources.getDimension(R.dimen.indicatorViewH))
        indicatorView.setSliderColor(indicatorView.resources.getColor(R.color.nbb_white40), indicatorView.resources.getColor(R.color.text_white))
        // Takes the page count from the banner list so the dots match the banner pages;
        // notifyDataChanged then applies this count and the style settings above.
        indicatorView.setPageSize(bean.size)
        indicatorView.notifyDataChanged()
        // Forwards page selection and scroll offsets to the indicator so its slider follows the
        // pager while the user swipes.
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
                indicatorView.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }
        })

    }

}
