/*
 * Shows a two-column grid of classic items that the presenter loads page by page. initView()
 * attaches this activity as the presenter's view and hooks pull-to-refresh and load-more to fresh
 * and next-page requests. initData() asks for the first load. Results arrive in
 * setVocalMusicList(), which replaces or extends the list the adapter renders.
 */
package com.zaldatia.jzs.view.activity

import androidx.recyclerview.widget.GridLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.ClassicListAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.contract.MusciInfoListContract
import com.zaldatia.jzs.presenter.MusicInfoListPresenter
import com.zaldatia.jzs.utils.ClickChecker

import kotlinx.android.synthetic.main.activity_classic_list.*

class ClassicListActivity : BaseActivity(),MusciInfoListContract.View {
    // Shared with the adapter and changed in place, so the adapter shows the changes once
    // notifyDataSetChanged() is called.
    private val mutableList = mutableListOf<BigBean>()
    private val mPresenter by lazy { MusicInfoListPresenter() }
    // Lazy, so mContext is read when initView() first uses the adapter rather than when the
    // activity is constructed.
    private val classicListAdapter by lazy { ClassicListAdapter(mContext!!, mutableList) }
    override fun layoutId(): Int {
        return R.layout.activity_classic_list
    }

    override fun initData() {
        // false asks for a fresh load, the same request a pull-to-refresh sends.
        mPresenter.getClassicAllList(false)
    }

    override fun initView() {
        iv_close.setOnClickListener {
            finish(1)
        }
        // Attaches this activity so that presenter results reach setVocalMusicList().
        mPresenter.attachView(this)
        val layoutParams = title_bar.layoutParams
        layoutParams.height = layoutParams.height + getStatusBarHeight(mContext);
        title_bar.layoutParams = layoutParams
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getClassicAllList(false)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.getClassicAllList(true)
            }
        })
        iv_search.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            LessonSearchActivity.jump(mContext!!, 3)
        }
        rv_list.layoutManager = GridLayoutManager(mContext, 2)
        rv_list.adapter = classicListAdapter
    }
 

    override fun showError(errorMsg: String, errorCode: Int) {}

    // A refresh stops the refresh animation and clears the list before appending, so it replaces
    // the contents. A load-more stops the load animation and appends. An empty list on load-more
    // adds nothing but still ends the spinner.
    override fun setVocalMusicList(isLoadMore: Boolean, list: List<BigBean>) {
        if (!isLoadMore) {
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
        }else{
            tl_list.finishLoadMoreWithDelay()
        }
        mutableList.addAll(list)
        classicListAdapter.notifyDataSetChanged()
    }



    override fun setMusicInfoList(isLoadMore: Boolean, list: List<MusicInfo>) {}

    override fun setBanner(bean: List<BannerBean>) {}


    override fun dismissLoading() {}

    override fun showEmpty() {}

    override fun showLoading() {}

    override fun start() {}
}
