/*
 * Shows the full vocal music lesson list in a pull-to-refresh list. initView wires the close and
 * search buttons, registers the activity with the presenter and sets up the list, while initData
 * asks for the first page. Pull-down and pull-up call getVocalMusicAllList with false and true,
 * and setVocalMusicList either replaces or extends the shared mutableList before telling the
 * adapter to redraw. The other contract callbacks are empty, so loading, empty, error and banner
 * events change nothing on screen.
 */
package com.zaldatia.jzs.view.activity

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hazz.kotlinmvp.base.BaseActivity
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.VocalMusicLessonAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.contract.MusciInfoListContract
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout
import com.zaldatia.jzs.presenter.MusicInfoListPresenter
import com.zaldatia.jzs.utils.ClickChecker

class VocalMusicLessonAllListActivity : BaseActivity(), MusciInfoListContract.View {
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter built once from it is never rebuilt.
     */
    private val mutableList: MutableList<BigBean> = ArrayList()
    private val mPresenter by lazy { MusicInfoListPresenter() }
    private val vocalMusicLessonAdapter by lazy {
        VocalMusicLessonAdapter(
            mContext,
            mutableList
        )
    }

    override fun layoutId(): Int = R.layout.activity_vocal_music_all_list

    override fun initData() {
        mPresenter.getVocalMusicAllList(false)
    }

    override fun start() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }

        mPresenter.attachView(this)

        val lp = findViewById<ConstraintLayout>(R.id.title_bar).layoutParams
        // Adds the status bar height to the title bar's height; assigning layoutParams back on the
        // next line is what makes the view lay out again at the new size.
        lp.height += getStatusBarHeight(mContext)
        findViewById<ConstraintLayout>(R.id.title_bar).layoutParams = lp

        findViewById<TwinklingRefreshDelayLayout>(R.id.tl_list).setOnRefreshListener(object : RefreshListenerAdapter() {

            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getVocalMusicAllList(false)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.getVocalMusicAllList(true)
            }
        })
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // A tap that ClickChecker reports as a double click is ignored, so one quick double
            // tap opens the search screen only once.
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            LessonSearchActivity.jump(mContext, 2)
        }
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_list).adapter = vocalMusicLessonAdapter
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showEmpty() {

    }

    override fun setVocalMusicList(isLoadMore: Boolean, list: List<BigBean>) {
        // A false flag means a refresh: the list is emptied so the new page replaces it. True
        // keeps the old rows and appends the new ones, so 10 rows plus a page of 10 gives 20.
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

    }

}
