/*
 * Shows the user's favourites in one list split across six tabs. Each tab requests its own
 * category code from the presenter and shows the results through its own adapter. All six adapters
 * are built over the same mutableList, so whichever adapter sits on rv_list shows whatever that
 * list holds at the moment. A tab tap, pull-down or pull-up calls getCollectList, and the
 * presenter answers through setCollectList, which refills or extends the shared list and notifies
 * the adapter picked by type. Unfavouriting goes straight to the network service, not through the
 * presenter, and then removes the row locally.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hazz.kotlinmvp.base.BaseFragment
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.CollectFragmentAccompanyAdapter
import com.zaldatia.jzs.adapter.CollectFragmentClassicAdapter
import com.zaldatia.jzs.adapter.CollectFragmentConcertAdapter
import com.zaldatia.jzs.adapter.CollectFragmentInformationAdapter
import com.zaldatia.jzs.adapter.CollectFragmentSchoolConcertAdapter
import com.zaldatia.jzs.adapter.CollectFragmentVocalMusicAdapter
import com.zaldatia.jzs.bean.CollectBean
import com.zaldatia.jzs.contract.CollectContract
import com.zaldatia.jzs.presenter.ColllectPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_collect.*

/**
 * 我的收藏
 */
class CollectFragment : BaseFragment(), CollectContract.View, View.OnClickListener {

    // These contract callbacks do nothing here. In this class the refresh and load-more indicators
    // are finished only in setCollectList.
    override fun dismissLoading() {

    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {

    }

    override fun everyLoad() {

    }

    // Selected tab (1-6); each tab maps to the category code passed to getCollectList
    var type: Int = 1

    // Backing list for every tab, passed to each adapter's constructor. setCollectList fills it,
    // onClick clears it and the unfavourite callbacks remove from it, so each of these paths must
    // notify whichever adapter is on screen.
    private val mutableList: MutableList<CollectBean> = mutableListOf()

    // Created on first access. initView attaches this fragment to it and onDestroy detaches it.
    private val mPresenter: ColllectPresenter by lazy {
        ColllectPresenter()
    }

    // Tab 1 adapter, paired with code 12. Like the other five, it is built lazily from mContext
    // and the shared list, so mContext must be set before initView first touches it to register
    // its select listener.
    private val collectFragmentInformationAdapter: CollectFragmentInformationAdapter by lazy {
        CollectFragmentInformationAdapter(mContext, mutableList)
    }

    // Tab 2 adapter, paired with code 4.
    private val collectFragmentAccompanyAdapter: CollectFragmentAccompanyAdapter by lazy {
        CollectFragmentAccompanyAdapter(mContext, mutableList)
    }

    // Tab 3 adapter, paired with code 6.
    private val collectFragmentVocalMusicAdapter: CollectFragmentVocalMusicAdapter by lazy {
        CollectFragmentVocalMusicAdapter(mContext, mutableList)
    }

    // Tab 4 adapter, paired with code 7.
    private val collectFragmentClassicAdapter: CollectFragmentClassicAdapter by lazy {
        CollectFragmentClassicAdapter(mContext, mutableList)
    }
    // Tab 5 adapter, paired with code 9.
    private val collectFragmentConcertAdapter: CollectFragmentConcertAdapter by lazy {
        CollectFragmentConcertAdapter(mContext, mutableList)
    }
    // Tab 6 adapter, paired with code 13.
    private val collectFragmentSchoolConcertAdapter: CollectFragmentSchoolConcertAdapter by lazy {
        CollectFragmentSchoolConcertAdapter(mContext, mutableList)
    }

    override fun getLayoutId(): Int = R.layout.fragment_collect

    companion object {
        /**
         * Returns a new fragment that has a fresh, empty arguments Bundle.
         */
        fun getInstance(code: Int): CollectFragment {
            val fragment = CollectFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    // Detaches from the presenter before the base-class teardown runs, pairing with the attachView
    // call at the start of initView.
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun initView() {
        // Attaching first means the presenter already has this view when any later load replies
        // through setCollectList.
        mPresenter.attachView(this)

        // Makes the title bar taller by the status-bar height so its content clears the status
        // bar. The params object is assigned back so the view picks up the new height. Example: a
        // 44 px bar with a 24 px status bar becomes 68 px.
        title_bar.apply {
            val layoutParams = layoutParams
            layoutParams.height = layoutParams.height + getStatusBarHeight(mContext)
            this.layoutParams = layoutParams
        }

        // Scrolls back to the first row of whichever adapter is shown at the moment.
        iv_top.setOnClickListener {
            rv_list.smoothScrollToPosition(0)
        }

        tl_list.apply {
            // A pull-down reloads the current tab from the start with isLoadMore false, using the
            // same type-to-code mapping as onClick. For example, type 3 requests code 6. A type
            // outside 1 to 6 matches no branch and sends no request.
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                    when (type) {
                        1 -> {
                            mPresenter.getCollectList(false, 12)
                        }
                        2 -> {
                            mPresenter.getCollectList(false, 4)
                        }
                        3 -> {
                            mPresenter.getCollectList(false, 6)
                        }
                        4 -> {
                            mPresenter.getCollectList(false, 7)
                        }
                        5 -> {
                            mPresenter.getCollectList(false, 9)
                        }
                        6 -> {
                            mPresenter.getCollectList(false, 13)

                        }
                    }
                }

                // A pull-up passes isLoadMore true, so setCollectList appends instead of
                // replacing. This class keeps no page number and passes only the flag and the
                // category code.
                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                    when (type) {
                        1 -> {
                            mPresenter.getCollectList(true, 12)
                        }
                        2 -> {
                            mPresenter.getCollectList(true, 4)
                        }
                        3 -> {
                            mPresenter.getCollectList(true, 6)
                        }
                        4 -> {
                            mPresenter.getCollectList(true, 7)
                        }
                        5 -> {
                            mPresenter.getCollectList(true, 9)
                        }
                        6 -> {
                            mPresenter.getCollectList(true, 13)
                        }
                    }
                }
            })
        }

        // All six tab labels share onClick, which tells them apart by comparing the clicked view
        // with each label.
        tv_item_1.setOnClickListener(this)
        tv_item_2.setOnClickListener(this)
        tv_item_3.setOnClickListener(this)
        tv_item_4.setOnClickListener(this)
        tv_item_5.setOnClickListener(this)
        tv_item_6.setOnClickListener(this)

        // Each unfavourite sends the row's cid with its tab's code. The row is removed from the
        // list only after the request succeeds, so a failed request leaves the list unchanged. The
        // row removed is the one tapped, wherever it stands by then.
        collectFragmentInformationAdapter.setOnSelect(object : CollectFragmentInformationAdapter.OnSelectListener {
            override fun select(position: Int) {
                // The item is read by the adapter's position before the request starts. The code
                // sent with it (12 here) must match the code this tab loads with.
                val item = mutableList[position]
                RetrofitManager.getService()
                    .setUnCollectionlist(item.cid, 12)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer {
                        // Removing shifts every later row up by one. A full notifyDataSetChanged
                        // rebinds them all, so later positions reported by the adapter match the
                        // list again.
                        mutableList.remove(item)
                        collectFragmentInformationAdapter.notifyDataSetChanged()
                    }, Consumer {}).apply {
                        CompositeDisposable().add(this)
                    }
            }

        })
        // Same unfavourite flow as tab 1, for the tab 2 adapter and code 4.
        collectFragmentAccompanyAdapter.setOnSelect(object : CollectFragmentAccompanyAdapter.OnSelectListener {
            override fun select(position: Int) {
                val item = mutableList[position]
                RetrofitManager.getService()
                    .setUnCollectionlist(item.cid, 4)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer {

                        mutableList.remove(item)

                        collectFragmentAccompanyAdapter.notifyDataSetChanged()
                    }, Consumer {}).apply {
                        CompositeDisposable().add(this)
                    }
            }
        })
        // Same unfavourite flow for tab 3, sending code 6.
        collectFragmentVocalMusicAdapter.setOnSelect(object : CollectFragmentVocalMusicAdapter.OnSelectListener {
            override fun select(position: Int) {
                val item = mutableList[position]
                RetrofitManager.getService()
                    .setUnCollectionlist(item.cid, 6)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer {
                        mutableList.remove(item)
                        collectFragmentVocalMusicAdapter.notifyDataSetChanged()
                    }, Consumer {}).apply {
                        CompositeDisposable().add(this)
                    }
            }

        })
        // Same unfavourite flow for tab 4, sending code 7.
        collectFragmentClassicAdapter.setOnSelect(object : CollectFragmentClassicAdapter.OnSelectListener {
            override fun select(position: Int) {
                val item = mutableList[position]
                RetrofitManager.getService()
                    .setUnCollectionlist(item.cid, 7)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer {
                        mutableList.remove(item)
                        collectFragmentClassicAdapter.notifyDataSetChanged()
                    }, Consumer {}).apply {
                        CompositeDisposable().add(this)
                    }
            }

        })
        // Same unfavourite flow for tab 5, sending code 9.
        collectFragmentConcertAdapter.setOnSelect(object : CollectFragmentConcertAdapter.OnSelectListener {
            override fun select(position: Int) {
                val item = mutableList[position]
                RetrofitManager.getService()
                    .setUnCollectionlist(item.cid, 9)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer {
                        mutableList.remove(item)
                        collectFragmentConcertAdapter.notifyDataSetChanged()
                    }, Consumer {}).apply {
                        CompositeDisposable().add(this)
                    }
            }

        })
        // Same unfavourite flow for tab 6, sending code 13.
        collectFragmentSchoolConcertAdapter.setOnSelect(object : CollectFragmentSchoolConcertAdapter.OnSelectListener {
            override fun select(position: Int) {
                val item = mutableList[position]
                RetrofitManager.getService()
                    .setUnCollectionlist(item.cid, 13)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(Consumer {
                        mutableList.remove(item)
                        collectFragmentSchoolConcertAdapter.notifyDataSetChanged()
                    }, Consumer {}).apply {
                        CompositeDisposable().add(this)
                    }
            }
        })

        // Rows stack vertically. The decoration is an ItemDecoration subclass with nothing
        // overridden, so it adds no offsets and draws nothing.
        rv_list.layoutManager = LinearLayoutManager(mContext)
        val decoration = object : RecyclerView.ItemDecoration() {}
        rv_list.addItemDecoration(decoration)

    }

    // The first load shows tab 1. It installs the tab 1 adapter and requests code 12 as a refresh,
    // matching the starting type of 1.
    override fun lazyLoad() {
        rv_list.adapter = collectFragmentInformationAdapter
        mPresenter.getCollectList(false, 12)
    }

    // Receives each page from the presenter. A refresh (isLoadMore false) ends the pull-down
    // indicator and clears the list before adding, while a load-more ends the pull-up indicator
    // and appends. Example: with 10 rows shown, a load-more returning 10 gives 20 rows, and a
    // refresh returning 5 gives 5 rows.
    override fun setCollectList(isLoadMore: Boolean, list: List<CollectBean>) {

        if (!isLoadMore) {
            tl_list.finishRefreshWithDelay()
            mutableList.clear()
        } else {
            tl_list.finishLoadMoreWithDelay()
        }
        // On a refresh an empty list still clears the old rows, leaving the tab empty. On a
        // load-more an empty list changes nothing.
        mutableList.addAll(list)

        // Only the adapter for the current type is notified, which is the one onClick or lazyLoad
        // put on rv_list. Keeping type and the installed adapter in step is what makes the new
        // rows appear.
        when (type) {
            1 -> {
                collectFragmentInformationAdapter.notifyDataSetChanged()
            }
            2 -> {
                collectFragmentAccompanyAdapter.notifyDataSetChanged()
            }
            3 -> {
                collectFragmentVocalMusicAdapter.notifyDataSetChanged()
            }
            4 -> {
                collectFragmentClassicAdapter.notifyDataSetChanged()
            }
            5 -> {
                collectFragmentConcertAdapter.notifyDataSetChanged()
            }
            6 -> {
                collectFragmentSchoolConcertAdapter.notifyDataSetChanged()
            }
        }
    }

    // Switches tabs. It highlights only the tapped label with nbb_1777FB and resets the other five
    // to nbb_333333, swaps in that tab's adapter, then asks for a refresh of that tab's code.
    // Example: tapping tv_item_4 sets type 4, shows the Classic adapter and requests code 7.
    override fun onClick(v: View) {
        // Clearing before setItemN swaps the adapter means the new adapter binds an empty list
        // until setCollectList refills it. A click on any other view still clears the list but
        // changes no tab.
        mutableList.clear()
        when (v) {
            tv_item_1 -> {
                // type is set before the request so that the reply's notify in setCollectList, and
                // any later pull gesture, pick this tab's adapter and code.
                type = 1
                tv_item_1.setTextColor(resources.getColor(R.color.nbb_1777FB))
                tv_item_2.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_3.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_4.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_5.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_6.setTextColor(resources.getColor(R.color.nbb_333333))
                setItem1()
                mPresenter.getCollectList(false, 12)
            }
            tv_item_2 -> {
                type = 2
                tv_item_1.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_2.setTextColor(resources.getColor(R.color.nbb_1777FB))
                tv_item_3.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_4.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_5.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_6.setTextColor(resources.getColor(R.color.nbb_333333))
                setItem2()
                mPresenter.getCollectList(false, 4)
            }
            tv_item_3 -> {
                type = 3
                tv_item_1.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_2.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_3.setTextColor(resources.getColor(R.color.nbb_1777FB))
                tv_item_4.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_5.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_6.setTextColor(resources.getColor(R.color.nbb_333333))
                setItem3()
                mPresenter.getCollectList(false, 6)
            }
            tv_item_4 -> {
                type = 4
                tv_item_1.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_2.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_3.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_4.setTextColor(resources.getColor(R.color.nbb_1777FB))
                tv_item_5.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_6.setTextColor(resources.getColor(R.color.nbb_333333))
                setItem4()
                mPresenter.getCollectList(false, 7)
            }
            tv_item_5 -> {
                type = 5
                tv_item_1.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_2.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_3.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_4.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_5.setTextColor(resources.getColor(R.color.nbb_1777FB))
                tv_item_6.setTextColor(resources.getColor(R.color.nbb_333333))
                setItem5()
                mPresenter.getCollectList(false, 9)
            }
            tv_item_6 -> {
                type = 6
                tv_item_1.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_2.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_3.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_4.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_5.setTextColor(resources.getColor(R.color.nbb_333333))
                tv_item_6.setTextColor(resources.getColor(R.color.nbb_1777FB))
                setItem6()
                mPresenter.getCollectList(false, 13)
            }
        }
    }

    // Each setItemN only changes which adapter rv_list uses. It neither reloads data nor touches
    // type, so callers set type and request data themselves.
    private fun setItem1() {
        rv_list.adapter = collectFragmentInformationAdapter
    }

    private fun setItem2() {
        rv_list.adapter = collectFragmentAccompanyAdapter
    }

    private fun setItem3() {
        rv_list.adapter = collectFragmentVocalMusicAdapter
    }

    private fun setItem4() {
        rv_list.adapter = collectFragmentClassicAdapter
    }

    private fun setItem5() {
        rv_list.adapter = collectFragmentConcertAdapter
    }

    private fun setItem6() {
        rv_list.adapter = collectFragmentSchoolConcertAdapter
    }


}
