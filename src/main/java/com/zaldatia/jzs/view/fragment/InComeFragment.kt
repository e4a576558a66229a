/*
 * Shows one period of income from an InComeBean passed in its arguments. Type 1 uses the week
 * total and list, type 2 the month, and any other value the year. The bean must be present, since
 * every branch dereferences it with !!. Pull-to-refresh and load-more only end their animations
 * after a delay, so the list never changes after initView.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hazz.kotlinmvp.base.BaseFragment
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.InComeFragmenAdapter
import com.zaldatia.jzs.bean.InComeBean
import kotlinx.android.synthetic.main.fragment_in_come_list.*

class InComeFragment : BaseFragment() {
    companion object {
        fun getInstance(code: Int, data: InComeBean): InComeFragment {
            val fragment = InComeFragment()
            val bundle = Bundle()
            bundle.putInt("type", code)
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment

        }
    }

    var bean: InComeBean? = null
    override fun getLayoutId(): Int = R.layout.fragment_in_come_list
    var type = 1

    override fun initView() {
        // With no arguments the type defaults to 1, but the bean is then null and the !! below
        // throws.
        type = if (arguments != null) arguments!!.getInt("type") else 1
        bean = arguments?.getSerializable("data") as InComeBean?

        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                //结束下拉刷新
                tl_list.finishRefreshWithDelay()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {


                //结束上拉刷新
                tl_list.finishLoadMoreWithDelay()
            }
        })


        rv_list.layoutManager = LinearLayoutManager(mContext)

        // For example, type 2 shows the total from bean.month and lists bean.monthlist, while 3 or
        // any other value falls to the year branch.
        when (type) {
            1 -> {
                tv_total.text = "合计：${bean!!.week}"
                rv_list.adapter = InComeFragmenAdapter(mContext, bean!!.weeklist)
            }
            2 -> {
                tv_total.text = "合计：${bean!!.month}"
                rv_list.adapter = InComeFragmenAdapter(mContext, bean!!.monthlist)
            }
            else -> {
                tv_total.text = "合计：${bean!!.year}"
                rv_list.adapter = InComeFragmenAdapter(mContext, bean!!.yearlist)
            }
        }

    }

    override fun lazyLoad() {

    }

    override fun everyLoad() {

    }
}
