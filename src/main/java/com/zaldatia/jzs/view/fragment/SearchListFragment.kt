/*
 * Shows one category of search results in a recycler list and also sends free-text feedback
 * entered below the list. getInstance stores an int type in the arguments, and initView reads it
 * back, attaches the presenter, picks the adapter for that type and wires pull-to-refresh and
 * load-more to SearchPresenter.searchall with the current key. The presenter answers through
 * setResult, which clears or appends to beanList, the one list every adapter shares, and toggles
 * between the list and the no-result view. setSearchKey only starts a search once initView has
 * run; before that it just stores the key.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.SearchFragmenAccompanyAdapter
import com.zaldatia.jzs.adapter.SearchFragmenJianjieAdapter
import com.zaldatia.jzs.adapter.SearchFragmenLessonAdapter
import com.zaldatia.jzs.adapter.SearchFragmenMusicAdapter
import com.zaldatia.jzs.adapter.SearchFragmenReadAdapter
import com.zaldatia.jzs.adapter.SearchFragmenSingAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.SearchBean
import com.zaldatia.jzs.contract.SearchContract
import com.zaldatia.jzs.presenter.SearchPresenter
import com.zaldatia.jzs.utils.ClickChecker
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_search_list.*

class SearchListFragment : BaseFragment(), SearchContract.View {

    companion object {
        /**
         * The code is stored under "type" and read back in initView.
         */
        fun getInstance(code: Int) = SearchListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", code)
            this.arguments = bundle
        }
    }

    // Values 1 to 6 choose both the adapter in initView and which SearchBean list setResult reads;
    // any other value leaves rv_list without an adapter.
    var type: Int = 1
    // The last key from setSearchKey, reused by every refresh and load-more request.
    var key = ""
    // Set in initView so setSearchKey does not reach the presenter or views before they are ready.
    var inited = false

    private val mPresenter by lazy { SearchPresenter() }
    // Shared by all six adapters. Only the adapter attached to rv_list is notified. setResult
    // clears it on refresh and appends to it on load-more.
    private val beanList = mutableListOf<BigBean>()
    // Each adapter is lazy, so it is only built when first used, either by initView's branch or by
    // setResult.
    private val searchFragmenMusicAdapter: SearchFragmenMusicAdapter by lazy { SearchFragmenMusicAdapter(mContext, beanList) }
    private val searchFragmenAccompanyAdapter: SearchFragmenAccompanyAdapter by lazy { SearchFragmenAccompanyAdapter(mContext, beanList) }
    private val searchFragmenReadAdapter: SearchFragmenReadAdapter by lazy { SearchFragmenReadAdapter(mContext, beanList) }
    private val searchFragmenLessonAdapter: SearchFragmenLessonAdapter by lazy { SearchFragmenLessonAdapter(mContext, beanList) }
    private val searchFragmenSingAdapter: SearchFragmenSingAdapter by lazy { SearchFragmenSingAdapter(mContext, beanList) }
    private val searchFragmenJianjieAdapter: SearchFragmenJianjieAdapter by lazy { SearchFragmenJianjieAdapter(mContext, beanList) }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showEmpty() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_list

    override fun lazyLoad() {
    }

    override fun everyLoad() {
    }

    override fun onDestroy() {
        // Detaching before super stops presenter callbacks into a fragment that is going away.
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun initView() {
        // Attaching before any request lets setResult be delivered to this view.
        mPresenter.attachView(this)
        inited = true
        // If arguments exist but have no "type", getInt gives 0, which matches no branch below.
        // The ?: 1 default applies only when arguments is null.
        type = arguments?.getInt("type") ?: 1
        rv_list.layoutManager = LinearLayoutManager(mContext)
        when (type) {
            1 -> rv_list.adapter = searchFragmenMusicAdapter
            2 -> rv_list.adapter = searchFragmenAccompanyAdapter
            3 -> rv_list.adapter = searchFragmenReadAdapter
            4 -> rv_list.adapter = searchFragmenLessonAdapter
            5 -> rv_list.adapter = searchFragmenSingAdapter
            6 -> rv_list.adapter = searchFragmenJianjieAdapter
        }
        // Pull-down passes isLoadMore false, so setResult replaces the list. Pull-up passes true,
        // so results are appended.
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.searchall(key, false, type)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.searchall(key, true, type)
            }
        })
        tv_submit.setOnClickListener {
            // Repeated taps on the button are dropped.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Only non-blank text is sent, and the five other feedback fields are empty strings.
            if (!et_result.text.toString().isNullOrBlank()) {
                // ioToMain runs the request off the main thread and delivers the toast and the
                // clearing of et_result back on it. On failure the text stays and no message
                // appears.
                RetrofitManager.service.upFeedback(et_result.text.toString(), "", "", "", "", "")
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        showCenterToast(mContext, "留言成功")
                        et_result.setText("")
                    }, {})
                    .run {
                        CompositeDisposable().add(this)
                    }
            } else {
                showCenterToast(mContext, "请输入留言")
            }
        }
    }

    // The key is always kept. Before initView it only waits, and the first search then comes from
    // a refresh or a later call.
    fun setSearchKey(key: String) {
        this.key = key
        if (inited) {
            mPresenter.searchall(key, false, type)
        }
    }

    // The type parameter shadows the field, and the response's own type picks the list. Example: a
    // refresh returning 3 items clears beanList and then holds 3. A following load-more with an
    // empty list returns early, so the 3 stay and the views keep their visibility.
    override fun setResult(bean: SearchBean, isLoadMore: Boolean, type: Int) {
        if (!isLoadMore) {
            beanList.clear()
            tl_list.finishRefreshWithDelay()
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        when (type) {
            1 -> {
                // Null and empty are treated alike. On refresh the no-result view replaces the
                // list, and the list still gets notified below so it redraws empty.
                if (bean.gepu_list == null || bean.gepu_list.isNullOrEmpty()) {
                    if (isLoadMore) {
                        return
                    }
                    rv_list.visibility = View.GONE
                    ll_no_result.visibility = View.VISIBLE
                } else {
                    rv_list.visibility = View.VISIBLE
                    ll_no_result.visibility = View.GONE
                }
                // orEmpty covers the null case that reaches here on refresh.
                beanList.addAll(bean.gepu_list.orEmpty())
                searchFragmenMusicAdapter.notifyDataSetChanged()
            }
            2 -> {
                if (bean.banzou_list == null || bean.banzou_list.isNullOrEmpty()) {
                    if (isLoadMore) {
                        return
                    }
                    ll_no_result.visibility = View.VISIBLE
                    rv_list.visibility = View.GONE
                } else {
                    ll_no_result.visibility = View.GONE
                    rv_list.visibility = View.VISIBLE
                }
                beanList.addAll(bean.banzou_list.orEmpty())
                searchFragmenAccompanyAdapter.notifyDataSetChanged()
            }
            3 -> {
                if (bean.fandu_list == null || bean.fandu_list.isNullOrEmpty()) {
                    if (isLoadMore) {
                        return
                    }
                    ll_no_result.visibility = View.VISIBLE
                    rv_list.visibility = View.GONE
                } else {
                    ll_no_result.visibility = View.GONE
                    rv_list.visibility = View.VISIBLE
                }
                beanList.addAll(bean.fandu_list.orEmpty())
                searchFragmenReadAdapter.notifyDataSetChanged()
            }
            4 -> {
                if (bean.kecheng_list == null || bean.kecheng_list.isNullOrEmpty()) {
                    if (isLoadMore) {
                        return
                    }
                    ll_no_result.visibility = View.VISIBLE
                    rv_list.visibility = View.GONE
                } else {
                    ll_no_result.visibility = View.GONE
                    rv_list.visibility = View.VISIBLE
                }
                beanList.addAll(bean.kecheng_list.orEmpty())
                searchFragmenLessonAdapter.notifyDataSetChanged()
            }
            5 -> {
                if (bean.fanchang_list == null || bean.fanchang_list.isNullOrEmpty()) {
                    if (isLoadMore) {
                        return
                    }
                    ll_no_result.visibility = View.VISIBLE
                    rv_list.visibility = View.GONE
                } else {
                    ll_no_result.visibility = View.GONE
                    rv_list.visibility = View.VISIBLE
                }
                beanList.addAll(bean.fanchang_list.orEmpty())
                searchFragmenSingAdapter.notifyDataSetChanged()
            }
            6 -> {
                if (bean.jianjie_list == null || bean.jianjie_list.isNullOrEmpty()) {
                    if (isLoadMore) {
                        return
                    }
                    ll_no_result.visibility = View.VISIBLE
                    rv_list.visibility = View.GONE
                } else {
                    ll_no_result.visibility = View.GONE
                    rv_list.visibility = View.VISIBLE
                }
                beanList.addAll(bean.jianjie_list.orEmpty())
                searchFragmenJianjieAdapter.notifyDataSetChanged()
            }
        }
    }

    // Required by SearchContract.View. This fragment fills its list only through the SearchBean
    // form of setResult.
    override fun setMusicInfoResult(list: List<MusicInfo>, isLoadMore: Boolean) {
    }

    override fun setResult(list: List<BigBean>, isLoadMore: Boolean) {
    }
}
