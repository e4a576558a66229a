/*
 * Search screen for school concerts. Submitting a key, by the button or the keyboard's search
 * action, stores it and asks the presenter for the first page. The presenter answers through
 * setSchoolConcertList, which either replaces or appends to the shared mutableList that backs the
 * grid adapter. Pull-to-refresh and load-more reuse the last submitted key, not whatever is
 * currently typed. Deleting from the adapter bypasses the presenter and calls the service
 * directly, dropping the row only on success.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.SchoolConcertAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import com.zaldatia.jzs.contract.SchoolConcertContract
import com.zaldatia.jzs.presenter.SchoolConcertPresenter
import com.zaldatia.jzs.utils.ClickChecker

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_search_music_info.*

class SchoolConcertSearchActivity : BaseActivity(), SchoolConcertContract.View {


    override fun layoutId(): Int {
        return R.layout.activity_search_music_info
    }

    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, SchoolConcertSearchActivity::class.java))
        }
    }

    override fun initData() {}


    private val mPresenter by lazy {
        SchoolConcertPresenter()
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
    }


    // isLoadMore false means a new search or refresh, so the list is cleared first; e.g. a first
    // page of 10 gives 10 rows, then a load-more of 5 gives 15. An empty first page still notifies
    // the adapter, so earlier results disappear, and a toast is shown instead.
    override fun setSchoolConcertList(total: Int, isLoadMore: Boolean, bean: List<SchoolConcertBean>) {

        if (!isLoadMore) {
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
            if (bean.size <= 0) {
                schoolConcertAdapter.notifyDataSetChanged()
                showCenterToast(this, "暂无数据")
                return
            }
        } else {
            tl_list.finishLoadMoreWithDelay()
        }

        mutableList.addAll(bean)
        schoolConcertAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
    }

    override fun setBanner(bean: List<BannerBean>) {

    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun initView() {
        mPresenter.attachView(this)

        val layoutParams = top_content.layoutParams
        // The header grows by the status bar height so its content sits below the bar, e.g. a
        // 120px header with a 60px bar becomes 180px.
        layoutParams.height += getStatusBarHeight(mContext)
        top_content.layoutParams = layoutParams

        iv_back.setOnClickListener {
            // Taps that ClickChecker reports as double clicks are ignored.
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            finish(1)
        }
        tv_tosearch.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            search(et_search.text.toString())
        }
        // Both callbacks send the stored searchKey, which is "" until the first search, and close
        // the indicator again; setSchoolConcertList also closes it when data arrives.
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.searchSchoolConcertList(false, searchKey)
                tl_list.finishRefreshWithDelay()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.searchSchoolConcertList(true, searchKey)
                tl_list.finishLoadMoreWithDelay()
            }
        })
        // Two columns, items stacked vertically with independent heights.
        rv_list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_list.adapter = schoolConcertAdapter
        schoolConcertAdapter.setOnDelete(object : SchoolConcertAdapter.OnDeleteListener {
            override fun delete(id: Int, position: Int) {
                // The server call deletes by the item's value id. Only on success is the row tapped
                // removed locally. Errors are swallowed, so a failed delete leaves the row in place.
                val item = mutableList[position]
                var disposable = RetrofitManager.getService()
                        .deleteSchoolConcert(id)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe({ result ->
                            mutableList.remove(item)
                            schoolConcertAdapter.notifyDataSetChanged()
                        }, { t -> })
                CompositeDisposable().add(disposable)
            }

        })



        // Opening the keyboard on focus, together with the requestFocus below, raises the keyboard
        // as soon as the screen is set up.
        et_search.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                openKeyBord(et_search, this)
            }


        }
        et_search.requestFocus()
        // Only the IME search action is consumed, returning true; other actions return false so
        // the default editor handling still applies.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(et_search.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }



    }


    // The key is stored before the request so later refresh and load-more calls page through the
    // same query; false asks for a fresh first page.
    private fun search(key: String) {
        searchKey = key
        closeKeyBord(et_search, this)
        mPresenter.searchSchoolConcertList(false, searchKey)
    }

    // Last submitted query, shared by search and the refresh listener.
    private var searchKey: String = ""


    // Passed by reference to the adapter, so every change here must be followed by
    // notifyDataSetChanged to show.
    private val mutableList = mutableListOf<SchoolConcertBean>()
    // Built on first use in initView, after the activity context exists.
    private val schoolConcertAdapter by lazy {
        SchoolConcertAdapter(mContext, mutableList)
    }


    override fun setSchoolList(bean: List<SchoolBean>) {

    }

    override fun setSchoolAllList(bean: List<SchoolListBean>) {

    }

    override fun setSchoolConcertDetails(bean: SchoolConcertDetailsBean) {
    }

    override fun start() {
    }

}
