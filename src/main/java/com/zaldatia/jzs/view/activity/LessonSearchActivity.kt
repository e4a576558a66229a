/*
 * Searches one of four content lists, picked by the numeric type passed to jump, and shows the
 * results in a single RecyclerView. initView reads the type and chooses the layout manager and
 * adapter. It then wires the back button, the search button, the keyboard search action and
 * pull-to-refresh/load-more to SearchPresenter calls for that type. The presenter answers through
 * setMusicInfoResult for type 1 or setResult for types 2–4. Both replace the list on a fresh query
 * and append on load-more.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.ClassicListAdapter
import com.zaldatia.jzs.adapter.ConcertListAdapter
import com.zaldatia.jzs.adapter.MusicInfoListAdapter
import com.zaldatia.jzs.adapter.VocalMusicLessonAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.SearchBean
import com.zaldatia.jzs.contract.SearchContract
import com.zaldatia.jzs.presenter.SearchPresenter
import com.zaldatia.jzs.utils.ClickChecker
import kotlinx.android.synthetic.main.activity_search_music_info.*

class LessonSearchActivity : BaseActivity(), SearchContract.View {

    companion object {
        /**
         * Puts the type under the "type" key that initView reads back; a type outside 1–4 leaves
         * rv_list without an adapter, and every search branch matches nothing.
         */
        fun jump(context: Context, type: Int) {
            val mIntent = Intent(context, LessonSearchActivity::class.java)
            mIntent.putExtra("type", type)
            context.startActivity(mIntent)
        }
    }

    // initView overwrites this with the intent extra, which falls back to 0 when the extra is
    // absent.
    var type: Int = 1//1，乐理课，2，声乐课，3：古典，4：音乐会

    private val musicInfoList = arrayListOf<MusicInfo>()
    // Shared by the adapters for types 2, 3 and 4; only the one matching type is attached, so they
    // never show this list at the same time.
    private val otherList = arrayListOf<BigBean>()

    // Lazy, so only the adapter that initView or a result callback touches for the current type is
    // ever built.
    private val musicInfoListAdapter by lazy {
        MusicInfoListAdapter(mContext, musicInfoList)
    }
    private val vocalMusicLessonAdapter by lazy {
        VocalMusicLessonAdapter(mContext, otherList)
    }
    private val classicListAdapter by lazy {
        ClassicListAdapter(mContext, otherList)
    }
    private val concertListAdapter by lazy {
        ConcertListAdapter(mContext, otherList)
    }



    override fun layoutId(): Int {
        return R.layout.activity_search_music_info
    }

    override fun initView() {
        // Must run before the listeners below can fire, since each of them calls into mPresenter.
        mPresenter.attachView(this)//绑定View
        val params = top_content.layoutParams
        // Grows the top bar by the status bar height, e.g. 100 plus 60 gives 160, so its content
        // clears the status bar.
        params.height = params.height + getStatusBarHeight(mContext)
        top_content.layoutParams = params
        type = intent.getIntExtra("type", 0)
        iv_back.setOnClickListener {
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
        tl_list.run {
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                    // Repeats the last query from page one, using searchKey from search(); before
                    // any search that key is the empty string.
                    when (type) {

                        1 -> {//乐理课列表
                            mPresenter.searchMusicInfo(searchKey, false)
                        }
                        2 -> {
                            mPresenter.searchVocalMusic(searchKey, false)
                        }
                        3 -> {
                            mPresenter.searchClassic(searchKey, false)
                        }
                        4 -> {
                            mPresenter.searchConcert(searchKey, false)
                        }
                    }

                    tl_list.finishRefreshWithDelay()
                }

                // Passes true so the result callback appends to the current list instead of
                // clearing it.
                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                    when (type) {

                        1 -> {//乐理课列表
                            mPresenter.searchMusicInfo(searchKey, true)
                        }
                        2 -> {
                            mPresenter.searchVocalMusic(searchKey, true)
                        }
                        3 -> {
                            mPresenter.searchClassic(searchKey, true)
                        }
                        4 -> {
                            mPresenter.searchConcert(searchKey, true)
                        }
                    }
                    tl_list.finishLoadMoreWithDelay()
                }
            })
        }
        when (type) {
            1 -> {//乐理课
                rv_list.layoutManager = LinearLayoutManager(mContext)
                rv_list.adapter = musicInfoListAdapter
            }
            2 -> {
                rv_list.layoutManager = LinearLayoutManager(mContext)
                rv_list.adapter = vocalMusicLessonAdapter
            }
            3 -> {
                // Only type 3 lays out as a two-column grid; the others use a vertical list.
                rv_list.layoutManager = GridLayoutManager(mContext, 2)
                rv_list.adapter = classicListAdapter
            }
            4 -> {
                rv_list.layoutManager = LinearLayoutManager(mContext)
                rv_list.adapter = concertListAdapter
            }
        }
        et_search.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                openKeyBord(et_search, this)
            }
        }
        // Gaining focus runs the listener above, so the keyboard opens as soon as the screen is
        // shown.
        et_search.requestFocus()
        // The keyboard search key runs the same path as the search button; returning true consumes
        // only that action.
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(et_search.text.toString())
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
    }

    // Written only by search(), so refresh and load-more keep querying the last submitted text.
    private var searchKey = ""
    private val mPresenter by lazy {
        SearchPresenter()
    }

    // Stores the key for later paging, hides the keyboard, then starts a fresh (not load-more)
    // query for the current type.
    private fun search(key: String) {
        searchKey = key
        closeKeyBord(et_search, this)
        when (type) {
            1 -> {//乐理课
                mPresenter.searchMusicInfo(key, false)
            }
            2 -> {
                mPresenter.searchVocalMusic(key, false)
            }
            3 -> {
                mPresenter.searchClassic(key, false)
            }
            4 -> {
                mPresenter.searchConcert(key, false)
            }
        }
    }

    // A fresh result clears the old list first; if it is empty, the cleared list is shown with a
    // "暂无数据" toast. Load-more just appends, so 10 shown items plus a page of 5 gives 15.
    override fun setMusicInfoResult(list: List<MusicInfo>, isLoadMore: Boolean) {
        if (!isLoadMore) {
            musicInfoList.clear()
            tl_list.finishRefreshWithDelay()
            if (list.size <= 0) {
                musicInfoListAdapter.notifyDataSetChanged()
                showCenterToast("暂无数据")
                return
            }
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        musicInfoList.addAll(list)
        musicInfoListAdapter.notifyDataSetChanged()
    }

    // Mirrors setMusicInfoResult for otherList; the empty case notifies rv_list.adapter because
    // that is whichever adapter initView attached for this type.
    override fun setResult(list: List<BigBean>, isLoadMore: Boolean) {
        if (!isLoadMore) {
            tl_list.finishRefreshWithDelay()
            otherList.clear()
            if (list.size <= 0) {
                rv_list.adapter?.notifyDataSetChanged()
                showCenterToast("暂无数据")
                return
            }
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        otherList.addAll(list)
        when (type) {
            2 -> {
                vocalMusicLessonAdapter.notifyDataSetChanged()
            }
            3 -> {
                classicListAdapter.notifyDataSetChanged()
            }

            4 -> {
                concertListAdapter.notifyDataSetChanged()

            }

        }
    }

    // The remaining contract callbacks are left empty here, so loading, empty and error signals
    // from the presenter show nothing.
    override fun setResult(bean: SearchBean, isLoadMore: Boolean, type: Int) {
    }

    override fun start() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun initData() {
    }

}
