/*
 * Hosts five child pages in the pager vp, with a bottom bar whose first five children are
 * highlighted by index. Tab taps and EventBus events move between pages the same way:
 * switchFragment marks the bar and vp.setCurrentItem jumps without animation. Every tab except the
 * first needs MyApplication.isLogin(); otherwise jumpLoginBundle(1) is called. Event code 7
 * carries an Int shown as a badge in tv_feenum.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import android.view.View
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.bindFragment
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.wxapi.EventBean
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseFragment(), View.OnClickListener {
    companion object {
        fun getInstance(): MainFragment {
            val fragment = MainFragment()
            val bundle = Bundle()
            // The bundle is empty; no arguments are passed.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyLoad() {

    }

    override fun everyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        ll_tab_home.setOnClickListener(this)
        ll_tab_home.setOnClickListener(this)
        ll_tab_collect.setOnClickListener(this)
        ll_tab_buy.setOnClickListener(this)
        ll_tab_message.setOnClickListener(this)
        ll_tab_mine.setOnClickListener(this)
        // List order sets the page indices 0 to 4, which match the tab indices used in onClick and
        // Event.
        bindFragment(
            vp,
            childFragmentManager,
            lifecycle,
            listOf(
                HomeFragment(),
                CollectFragment(),
                BuyFragment(),
                LeaveMessageFragment(),
                MineFragment()
            )
        )
        // Turns off swiping, so pages change only through setCurrentItem.
        vp.setUserInputEnabled(false)
        switchFragment(0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only updates the bottom bar; each caller must also move the pager.
     */
    private fun switchFragment(position: Int) {
        initBottom(position)

    }

    private fun initBottom(position: Int) {
        // main_bottom must have at least five children in tab order; getChildAt returns null past
        // the end, and setting isSelected would then throw.
        for (i in 0..4) {
            val layout = main_bottom.getChildAt(i)
            // For position 3, only child 3 is selected and the other four are cleared.
            layout.isSelected = (i == position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(eventBean: EventBean<Any>) {
        try {
            // Code 1 jumps to the last page and code 2 to the first; neither checks login.
            if (eventBean.code == 1) {
                switchFragment(4)
                vp.setCurrentItem(4, false)
            } else if (eventBean.code == 2) {
                switchFragment(0)
                vp.setCurrentItem(0, false)
            } else if (eventBean.code == 7) {
                // Data that is not an Int throws, and the catch below ignores it.
                val num = eventBean.data as Int
                // Zero or a negative count hides the badge; 5 shows "5".
                if (num > 0) {
                    tv_feenum.visibility = View.VISIBLE
                    tv_feenum.text = "" + num
                } else {
                    tv_feenum.visibility = View.GONE
                }
            }

        } catch (e: java.lang.Exception) {
        }
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the synthetic tab views; an unmatched view does nothing.
        if (v == ll_tab_home) {
            switchFragment(0)
            vp.setCurrentItem(0, false)
        } else if (v == ll_tab_collect) {
            if (MyApplication.isLogin()) {
                switchFragment(1)
                vp.setCurrentItem(1, false)
            } else {
                jumpLoginBundle(1)
            }
        } else if (v == ll_tab_buy) {
            if (MyApplication.isLogin()) {
                switchFragment(2)
                vp.setCurrentItem(2, false)
            } else {
                jumpLoginBundle(1)
            }
        } else if (v == ll_tab_message) {
            if (MyApplication.isLogin()) {
                switchFragment(3)
                vp.setCurrentItem(3, false)
            } else {
                jumpLoginBundle(1)
            }
        } else if (v == ll_tab_mine) {

            // Only this tab ignores a quick second tap.
            if (ClickChecker.isDoubleClick(v)) {
                return
            }
            if (MyApplication.isLogin()) {
                switchFragment(4)
                vp.setCurrentItem(4, false)
            } else {
                jumpLoginBundle(1)
            }
        }
    }
}
