/*
 * Lists paged entries fetched directly from RetrofitManager.service.getFanduList, filtered by a
 * type taken from the launching intent and by an optional search key. onRefresh and onLoadMore
 * share the page counter and beanList, which the lazily built adapter reads directly: refresh
 * resets to page 1 and replaces the list, and load-more appends the next page. A search only
 * stores the key, and each search trigger then calls onRefresh. Every request goes into one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.SearchFragmenReadAdapter
import com.zaldatia.jzs.bean.BigBean

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_fandu_list.*

/**
 * 繁渎列表
 */
class FanDuListActivity : BaseActivity() {
    // Read from the "type" extra that jump writes; it is 0 when the extra is absent.
    var type = 0//列表类型，来自跳转参数
    private val beanList = arrayListOf<BigBean>()
    var page = 1
    // Stays "" until a search is made, and is sent with every request, load-more pages included.
    private var searchKey = ""//搜索关键字
    private val mCompositeDisposable = CompositeDisposable()
    override fun layoutId(): Int {
        return R.layout.activity_fandu_list
    }

    // Does no fetching itself; its callers follow it with onRefresh so that page 1 is loaded with
    // the new key.
    private fun search(key: String) {
        searchKey = key
        closeKeyBord(et_search, this)
        et_search.clearFocus()
    }

    private val searchFragmenReadAdapter by lazy {
        SearchFragmenReadAdapter(
            getMContext(),
            beanList
        )
    }

    override fun initData() {
        rv_list.layoutManager = LinearLayoutManager(getMContext())
        rv_list.adapter = searchFragmenReadAdapter
        // Initial load of page 1 with the current type and an empty key.
        onRefresh()
    }

    override fun start() {

    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)

        iv_close.setOnClickListener { finish(1 ) }

        // Grows the title bar by the status bar height; reassigning layoutParams makes the view
        // lay itself out again at the new height.
        title_bar.layoutParams.apply {
            height += getStatusBarHeight(getMContext())
            title_bar.layoutParams = this
        }

        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                this@FanDuListActivity.onRefresh()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                this@FanDuListActivity.onLoadMore()
            }
        })

        tv_tosearch.setOnClickListener {
            search(et_search.text.toString())
            onRefresh()
        }

        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(et_search.text.toString())
                onRefresh()
                true
            } else {
                false
            }
        }
    }

    fun onRefresh() {
        page = 1
        val disposable = RetrofitManager.service.getFanduList(type, page, searchKey)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                if (result.data != null) {
                    // The list is replaced only when data came back; a null data keeps the old
                    // rows but still ends the refresh animation.
                    beanList.clear()
                    beanList.addAll(result.data!!.data!!)
                    searchFragmenReadAdapter.notifyDataSetChanged()
                }
                tl_list.finishRefreshWithDelay()
            }, {
                tl_list.finishRefreshWithDelay()
            })
        mCompositeDisposable.add(disposable)
    }

    fun onLoadMore() {
        // The page is advanced before the request and stepped back on null data or on error, so
        // the next load-more asks for the same page again; e.g. page 2 goes to 3, and a failure
        // returns it to 2.
        page++
        val disposable = RetrofitManager.service.getFanduList(type, page, searchKey)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                if (result.data != null) {
                    beanList.addAll(result.data!!.data!!)
                    searchFragmenReadAdapter.notifyDataSetChanged()
                } else {
                    page--
                }
                tl_list.finishLoadMoreWithDelay()
            }, {
                page--
                tl_list.finishLoadMoreWithDelay()
            })
        mCompositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // Disposed before super so pending responses stop reaching the views of the destroyed
        // activity; CompositeDisposable disposes at once anything added after this.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The type passed here is read back in initView.
         */
        fun jump(context: Context, type: Int) {
            val intent = Intent(context, FanDuListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
