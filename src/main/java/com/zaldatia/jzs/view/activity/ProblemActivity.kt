/*
 * Loads the problem list once through the Retrofit service and shows it in a RecyclerView. The
 * request runs off the main thread and its result is delivered on the main thread. The
 * subscription is held in a CompositeDisposable, which is disposed when the activity is destroyed.
 */
package com.zaldatia.jzs.view.activity

import android.util.Log
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.ProblemAdapter

import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_problem.*

class ProblemActivity : BaseActivity() {
    private var compositeDisposable = CompositeDisposable()

    override fun layoutId(): Int {
        return R.layout.activity_problem;
    }

    override fun initData() {
        rv_list.layoutManager = LinearLayoutManager(mContext)
        var disposable = RetrofitManager.getService().getProblem()!!
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                if (!result.data.isNullOrEmpty()) {
                    // The adapter is attached only when data is non-empty, so an empty or null
                    // result leaves the list without an adapter.
                    rv_list.adapter = ProblemAdapter(mContext, result.data!!.toMutableList())
                }
            }, {
                Log.e("ProblemActivity", "getProblem failed", it)
            })
        compositeDisposable?.add(disposable)
    }

    override fun initView() {
        iv_close.setOnClickListener {
            finish(1)
        }
        val layoutParams: ViewGroup.LayoutParams = title_bar.getLayoutParams()
        // Grows the title bar by the value of getStatusBarHeight, so its content can sit below the
        // status bar.
        layoutParams.height = layoutParams.height + getStatusBarHeight(mContext)
        title_bar.setLayoutParams(layoutParams);
    }

    override fun start() {

    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
