/*
 * Builds a four-tab page: a MagicIndicator strip above a ViewPager whose pages are BuyListFragment
 * instances. initView first makes the title bar taller, then builds the indicator, then binds the
 * child fragments. The tab count comes from titles.size, so titles and fragmentList must stay the
 * same length and in the same order. ViewPagerHelper.bind moves the indicator as pages scroll, and
 * tapping a title sets the pager's current item.
 */
package com.zaldatia.jzs.view.fragment

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.bindFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView
import kotlinx.android.synthetic.main.fragment_buy.*

class BuyFragment : BaseFragment() {
    companion object {
        fun getInstance(code: Int): BuyFragment {
            val fragment = BuyFragment()
            return fragment
        }
    }

    /**
     *设置要展示的数据类型
     */
    val titles: List<String> = listOf("  歌谱  ", "  伴奏  ", "  范读  ", "音乐课堂")

    override fun getLayoutId(): Int = R.layout.fragment_buy

    override fun initView() {
        val params = title_bar.getLayoutParams()
        // The height is raised by the status bar height and written back with setLayoutParams so
        // the new height is applied.
        params.height += getStatusBarHeight(mContext)
        title_bar.setLayoutParams(params)


        initMagicIndicator()
        // Page i pairs with titles[i], so codes 1 to 4 follow the tab order.
        val fragmentList = listOf(
            BuyListFragment.getInstance(1),
            BuyListFragment.getInstance(2),
            BuyListFragment.getInstance(3),
            BuyListFragment.getInstance(4)
        )

        viewpager.bindFragment(childFragmentManager, fragmentList)
    }

    override fun lazyLoad() {

    }

    override fun everyLoad() {

    }



    private fun initMagicIndicator() {
        // 创建CommonNavigator
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the four titles evenly across the strip's width instead of letting
        // it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                // 自定义正常和选中样式的指示器标题
                val clipPagerTitleView = MyClipPagerTitleView(mContext)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.textSize = 15f
                clipPagerTitleView.minScale = 0.9f
                clipPagerTitleView.normalColor = Color.parseColor("#333333")
                clipPagerTitleView.selectedColor = Color.parseColor("#1777FB")
                // Tapping a title only changes the pager page, and the indicator follows through
                // the ViewPagerHelper binding.
                clipPagerTitleView.setOnClickListener { viewpager.currentItem = index }
                return clipPagerTitleView
            }

            // 创建并返回指示器
            override fun getIndicator(context: Context?): IPagerIndicator {

                //正常的直线指示器
                val indicator = LinePagerIndicator(context)
                //直线指示器的颜色
                indicator.setColors(Color.parseColor("#1777FB"))
                //直线指示器的高度
                indicator.lineHeight = SizeUtils.dp2px(2f).toFloat()
                indicator.lineWidth = SizeUtils.dp2px(40f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 40 dp lineWidth whatever the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                //几种滑动效果，单价item与item之间切换以及中间部分的时间流程分别是下面代码
                indicator.startInterpolator = AccelerateInterpolator()
                // The start and end interpolators drive the two ends of the line separately, so
                // during a switch it stretches and then catches up.
                indicator.endInterpolator = DecelerateInterpolator(2.0f)

                return indicator
            }
        }

        // 让MagicIndicator和ViewPager进行绑定
        mIndicator.navigator = commonNavigator
        // The navigator must be set on mIndicator before binding so the pager's scroll events have
        // titles to move.
        ViewPagerHelper.bind(mIndicator, viewpager)
    }

}
