/*
 * Shows three AllOrderListFragment pages, created with 0, 1 and -1, in a ViewPager under a tab
 * strip whose titles come from titles. initView first grows the title bar by the status bar
 * height, then builds the tab navigator, then attaches the fragments to the pager. Tabs and pages
 * stay in step in both directions: title clicks set the pager's current item, and ViewPagerHelper
 * feeds pager scrolling back to the indicator.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.bindFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView
import com.zaldatia.jzs.view.fragment.AllOrderListFragment
import kotlinx.android.synthetic.main.activity_all_order_list.*

class AllOrderListActivity:BaseActivity() {
    // Order must match the fragment list in initView, since tab i shows page i; the third title
    // goes with the fragment created with -1.
    val titles = listOf("待付款", "已购买","已取消")
    override fun layoutId(): Int = R.layout.activity_all_order_list

    override fun initView() {
        val layoutParams = title_bar.layoutParams
        // Adds the status bar height to the bar's existing layout height, so running this a second
        // time would add it again.
        layoutParams.height= getStatusBarHeight(mContext)+ layoutParams.height
        title_bar.layoutParams =layoutParams
        iv_close.setOnClickListener { finish(1) }
        initMagicIndicator()
        viewpager.bindFragment(supportFragmentManager, listOf(AllOrderListFragment.getInstance(0),
            AllOrderListFragment.getInstance(1),
            AllOrderListFragment.getInstance(-1)))
    }

    override fun initData() {

    }

    override fun start() {

    }
    private fun initMagicIndicator(){
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the three titles across the strip's full width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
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
                // Tapping a title selects the page with the same index.
                simplePagerTitleView.setOnClickListener { viewpager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#1777FB"))
                indicator.lineHeight= SizeUtils.dp2px(2f).toFloat()
                indicator.lineWidth= SizeUtils.dp2px(40f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 40 dp lineWidth rather than the title's
                // width; the accelerate start and decelerate end interpolators move the line's two
                // ends at different rates while paging.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator= DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        mIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection callbacks to the indicator, so the underline
        // and title colors follow swipes.
        ViewPagerHelper.bind(mIndicator,viewpager)
    }

}
