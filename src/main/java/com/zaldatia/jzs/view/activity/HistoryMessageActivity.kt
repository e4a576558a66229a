/*
 * Shows the user's past feedback entries in a list and lets each entry be deleted. initData
 * fetches the history, appends it to the same list instance the adapter was built with, and
 * refreshes the adapter. The adapter's select callback deletes the chosen entry on the server and,
 * on success, removes it from that list. Both requests go into one CompositeDisposable that is
 * cleared in onDestroy. Pull-to-refresh and load-more only end their animations; they reload
 * nothing.
 */
package com.zaldatia.jzs.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.HistoryMessageAdapter
import com.zaldatia.jzs.bean.HistoryBean
import com.zaldatia.jzs.contract.HistoryMessageContract
import com.zaldatia.jzs.presenter.HistoryMessagePresenter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_history_message.*

class HistoryMessageActivity: BaseActivity(), HistoryMessageContract.View {
    private val mPresenter: HistoryMessagePresenter by lazy { HistoryMessagePresenter() }
    // Shared by reference with the adapter, so the list only changes on screen after it is mutated
    // here and notifyDataSetChanged is called.
    private val list = mutableListOf<HistoryBean>()
    private val historyDisposables = CompositeDisposable()
    // Lazy, so the adapter is built on first use in initData, once mContext is available.
    private val historyMessageAdapter: HistoryMessageAdapter by lazy {
        HistoryMessageAdapter(mContext, list)
    }
    override fun start() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_history_message
    }

    override fun initData() {
        val d = RetrofitManager.service.getHistoryFeedBack()
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                        // A null payload leaves the list as it is, and request errors fall into
                        // the empty handler, so the screen stays blank without any message.
                        if (it.data != null) {
                            list.addAll(it.data!!)
                            historyMessageAdapter.notifyDataSetChanged()
                        }

            }, {

            })
        historyDisposables.add(d)
        rv_list.layoutManager = LinearLayoutManager(mContext)
        rv_list.adapter = historyMessageAdapter
        historyMessageAdapter.setOnSelect(object : HistoryMessageAdapter.OnSelectListener {
            override fun select(position: Int) {
                // The item is captured before the request so the success handler removes that
                // object, even if positions shift while the delete is in flight.
                val item = list[position]
                val d = RetrofitManager.service.deleteHistoryFeedBack(item.id.toString())
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // Removes the first element equal to item; if it is already gone, nothing
                        // changes.
                        list.remove(item)
                        historyMessageAdapter.notifyDataSetChanged()
                    }, {


                    })
                historyDisposables.add(d)
            }

        })
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun initView() {
        mPresenter.attachView(this)
        // Extend the title bar by the status bar height
        title_bar.layoutParams = title_bar.layoutParams.apply {
            // Example: a 48px bar under a 24px status bar becomes 72px tall, so its content sits
            // below the status bar.
            height += getStatusBarHeight(mContext)
        }
        iv_close.setOnClickListener {
            finish(1)
        }
        setClassics()
        tl_list.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                // Only closes the refresh indicator; the list is not refetched.
                tl_list.finishRefreshWithDelay()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                tl_list.finishLoadMoreWithDelay()
            }
        })
    }

    private fun setClassics() {
    }

    override fun showEmpty() {
    }

    override fun onDestroy() {
        // Disposing pending fetch or delete subscriptions stops their callbacks from touching the
        // list or adapter after the activity is gone.
        historyDisposables.clear()
        super.onDestroy()
    }

}
