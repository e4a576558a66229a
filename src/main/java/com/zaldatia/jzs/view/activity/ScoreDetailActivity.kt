/*
 * Shows a score balance passed in by the caller and a list of score log entries loaded from the
 * server. The list can be filtered by a month picked in a date dialog and by one of three tabs.
 * Each filter change sets gettime or type, then getData reloads the whole list into mList, which
 * the lazily built adapter displays. All requests go through one CompositeDisposable, which is
 * cleared on every reload and disposed in onDestroy.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.ScoreListAdapter
import com.zaldatia.jzs.bean.WalletLogBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_score_detail.*

class ScoreDetailActivity : BaseActivity() {
    // Sent to scoreLog as the tab filter: empty for the first tab, "2" for the second and "1" for
    // the third.
    private var type = ""
    private var score = ""
    // Month filter produced by TimeUtils.formatyyyyMM from the picked time; it is empty until a
    // month is chosen and again after the picker is cancelled.
    var gettime =""

    companion object{
        /**
         * initView reads the "score" extra with !!, so this extra must always be supplied when
         * starting the screen.
         */
        fun jump(context: Context,score:String){
            val intent = Intent(context, ScoreDetailActivity::class.java)
            intent.putExtra("score",score)
            context.startActivity(intent)
        }
    }
    override fun start() {

    }

    override fun onDestroy() {
        // Disposing before super drops any pending scoreLog response, so it can no longer touch
        // mList or the adapter once the activity is destroyed.
        scoreLogDisposables.dispose()
        super.onDestroy()
    }

    

    override fun layoutId(): Int {
        return R.layout.activity_score_detail
    }

    override fun initData() {
        getData()
    }
    // Shared by every getData call; clear() cancels the previous request but, unlike dispose(),
    // leaves the container usable for the next one.
    private val scoreLogDisposables = CompositeDisposable()
    val mList = mutableListOf<WalletLogBean>()
    // The adapter holds the same mList, so rows change by mutating mList and then calling
    // notifyDataSetChanged.
    private val walletListAdapter:ScoreListAdapter by lazy {
        ScoreListAdapter(mContext,mList)
    }

    // Reloads the list using the current gettime and type. mList is cleared first, so rows from an
    // earlier filter are not kept alongside the new response, and a pending earlier request is cancelled.
    fun getData(){
        mList.clear()
        walletListAdapter.notifyDataSetChanged()
        scoreLogDisposables.clear()
        var disposable = RetrofitManager.service.scoreLog(gettime,type)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                // A response with null data leaves the list empty, because it was already cleared
                // before the request.
                if (it.data!=null){
                    mList.addAll(it.data!!)
                    walletListAdapter.notifyDataSetChanged()
                }
            }, {
            })
        scoreLogDisposables.add(disposable)
    }
    override fun initView() {
        val layoutParams = title_bar.layoutParams
        // The title bar is made taller by the status bar height, so its content sits below the
        // status bar.
        layoutParams.height = layoutParams.height + getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams
        // This throws if the activity is started without the "score" extra.
        score = intent.getStringExtra("score")!!
        tv_score.text = score

        iv_close.setOnClickListener { finish(1) }
        rv_list.layoutManager  = LinearLayoutManager(mContext)
        rv_list.adapter = walletListAdapter

        val displayTypeList = mutableListOf<Int>(//要展示的日历类型
            0,
            1,
        )

        rl_select.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)){
                return@setOnClickListener
            }
            CardDatePickerDialog.builder(this)
                .setTitle("开始时间")
                .setDisplayType(displayTypeList )
                .showBackNow(false)
                .showDateLabel(true)
                .setWrapSelectorWheel(false)
                .setDefaultTime(TimeUtils.currentTime2)
                .setBackGroundModel(2)
                .setThemeColor(Color.parseColor("#FF5523"))
                .setOnChoose { millisecond ->
                    gettime  = TimeUtils.formatyyyyMM(millisecond)
                    getData()
                }.setOnCancel {
                    // Cancelling the picker removes the month filter, so the reload shows entries
                    // from all months.
                    gettime =""
                    getData()
                }.build().show()


        }


        // Each tab sets type, highlights its own label and underline, hides the other two and
        // reloads. The three handlers differ only in these values.
        ll1.setOnClickListener {
            // type is assigned before the double-click check, so even an ignored click leaves this
            // tab's value set for later reloads.
            type = ""
            if (ClickChecker.isDoubleClick(it)){
                return@setOnClickListener
            }
            tv1.setTextColor(resources.getColor(R.color.nbb_1777FB))
            tv2.setTextColor(resources.getColor(R.color.nbb_333333))
            tv3.setTextColor(resources.getColor(R.color.nbb_333333))
            v1.visibility = View.VISIBLE
            v2.visibility = View.INVISIBLE
            v3.visibility = View.INVISIBLE
            getData()
        }
        ll2.setOnClickListener {
            type = "2"
            if (ClickChecker.isDoubleClick(it)){
                return@setOnClickListener
            }
            tv1.setTextColor(resources.getColor(R.color.nbb_333333))
            tv2.setTextColor(resources.getColor(R.color.nbb_1777FB))
            tv3.setTextColor(resources.getColor(R.color.nbb_333333))
            v1.visibility = View.INVISIBLE
            v2.visibility = View.VISIBLE
            v3.visibility = View.INVISIBLE
            getData()
        }
        ll3.setOnClickListener {
            type = "1"
            if (ClickChecker.isDoubleClick(it)){
                return@setOnClickListener
            }
            tv1.setTextColor(resources.getColor(R.color.nbb_333333))
            tv2.setTextColor(resources.getColor(R.color.nbb_333333))
            tv3.setTextColor(resources.getColor(R.color.nbb_1777FB))
            v1.visibility = View.INVISIBLE
            v2.visibility = View.INVISIBLE
            v3.visibility = View.VISIBLE
            getData()
        }

    }
}
