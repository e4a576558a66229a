/*
 * Loads the wallet log once and shows it in a list. initView sizes the title bar for the status
 * bar, wires the close button and gives the list a layout manager. initData requests walletLog and
 * attaches a WalletListAdapter only when the response has data. The subscription is kept in a
 * CompositeDisposable that onDestroy clears.
 */
package com.zaldatia.jzs.view.activity

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.WalletListAdapter
import io.reactivex.disposables.CompositeDisposable

class WalletDetailActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun layoutId(): Int = R.layout.activity_wallet_detail

    override fun initData() {


        val disposable = RetrofitManager.service.walletLog()
            .compose(SchedulerUtils.ioToMain()).subscribe({
                // When data is null the list gets no adapter, so the screen shows no rows.
                if (it.data != null) {
                    findViewById<RecyclerView>(R.id.rv_list).adapter = WalletListAdapter(mContext, it.data!!)
                }
            }, {

            })
        // The empty error handler above means a failed request is dropped quietly without RxJava's
        // missing-handler error.
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // Clearing disposes a request that is still running, so its callback cannot reach this
        // activity's views after it is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun start() {
    }

    override fun initView() {
        var lp = findViewById<ConstraintLayout>(R.id.title_bar).layoutParams
        lp.height += getStatusBarHeight(mContext)
        findViewById<ConstraintLayout>(R.id.title_bar).layoutParams = lp
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }

        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)


    }
}
