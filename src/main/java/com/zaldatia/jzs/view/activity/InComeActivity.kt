/*
 * Shows the user's income in three tabbed pages, driven by a single income request. initView
 * builds a MagicIndicator tab strip from titles and binds it to the ViewPager. initData fetches
 * the income data and, if it is present, binds three InComeFragment pages built from that same
 * data with the types 1, 2 and 3. Tab index i must match page index i, so the order of titles has
 * to follow the order of the fragment types. The request is held in a CompositeDisposable that is
 * disposed in onDestroy.
 */
package com.zaldatia.jzs.view.activity

import android.graphics.Color
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.bindFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView
import com.zaldatia.jzs.view.fragment.InComeFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_in_come.*

class InComeActivity : BaseActivity() {
    // getCount returns the size of this list, so it sets the number of tabs; keep it equal to the
    // three fragments created in initData.
    val titles = listOf<String>("本周收益", "本月收益", "本年收益")
    private val inComeDisposables = CompositeDisposable()
    override fun start() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_in_come
    }

    override fun onDestroy() {
        // dispose, not clear, is used because the container is never reused after destruction; any
        // later add would be disposed at once.
        inComeDisposables.dispose()
        super.onDestroy()
    }

    override fun initData() {
        val d = RetrofitManager.service.myInCome()
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                        // With null data no pages are bound, so the tabs appear over an empty
                        // pager.
                        if (it.data != null) {
                            // All three pages get the same data object; only the first argument
                            // (1, 2 or 3) tells them apart, in the same order as titles.
                            viewpager.bindFragment(supportFragmentManager,
                                listOf(
                                    InComeFragment.getInstance(1, it.data!!),
                                    InComeFragment.getInstance(2, it.data!!),
                                    InComeFragment.getInstance(3, it.data!!)
                                ))
                        }
            }, {

            })
        inComeDisposables.add(d)
    }

    override fun initView() {
        // Extend the title bar by the status bar height
        title_bar.layoutParams = title_bar.layoutParams.apply {
            height += getStatusBarHeight(mContext)
        }
        iv_close.setOnClickListener {
            finish(1)
        }
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the three tabs evenly across the strip's width rather than letting
        // them scroll.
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
                // Clicking a tab moves the pager to the same index, which is why titles and pages
                // must stay aligned.
                simplePagerTitleView.setOnClickListener {
                    viewpager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#1777FB"))
                // Sizes are given in dp and converted to pixels; for example, on a density-3
                // screen 2dp gives 6px and 40dp gives 120px.
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                indicator.lineWidth = SizeUtils.dp2px(40f).toFloat()
                // With MODE_EXACTLY the line keeps the fixed lineWidth instead of stretching to
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // The two interpolators move the line's edges at different rates during a swipe,
                // so the line stretches and then shrinks as it travels.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                return indicator
            }
        }
        mIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swiping updates
        // the tabs; tab clicks handle the other direction.
        ViewPagerHelper.bind(mIndicator, viewpager)
    }
}
