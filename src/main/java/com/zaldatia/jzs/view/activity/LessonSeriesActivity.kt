/*
 * Shows the lessons of one column in a checkable list, keeps a running count and price total of
 * the checked lessons, and places an order for them. The column id comes from the "id" intent
 * extra, which initView reads and initData then uses to load the lessons into mutableList. The
 * adapter, the per-item select callback and the select-all checkbox all read and change that list,
 * and recompute selectNum and num1 from it. The buy button sends one of two order requests,
 * depending on whether the whole column is selected, and then opens CheckOrderActivity.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.LessonSeriesListAdapter
import com.zaldatia.jzs.base.baseview.showCenterToast
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.utils.ClickChecker

import io.reactivex.disposables.CompositeDisposable

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_lesson_series.*

class LessonSeriesActivity:BaseActivity() {

    // Stays 0 until initView reads the extra, so initView has to run before initData or the lesson
    // request goes out with id 0.
    private var id = 0
    // Holds the number of checked lessons. The buy button needs it to be above 0 before it places
    // any order.
    var selectNum=0
    // Holds the sum of the checked lessons' prices. BigDecimal(it.price) throws if a price string
    // is not numeric.
    var num1 = BigDecimal(0)

    private val mutableList= mutableListOf<LessonDetail>()

    // The adapter gets the same list instance, so any change to mutableList only shows after
    // notifyDataSetChanged.
    private val lessonSeriesListAdapter by lazy { LessonSeriesListAdapter(mContext,mutableList) }
    private val listDisposables = CompositeDisposable()

    companion object {
        fun jump(context: Context, id: Int) {
            val intent = Intent(context, LessonSeriesActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_lesson_series

    override fun initData() {
        // Items are appended, not replaced, so calling this a second time would list every lesson
        // twice.
        val disposable = RetrofitManager.service.columnLessonlist(id)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                { result ->
                    if (result.data != null) {
                        mutableList.addAll(result.data!!)
                        lessonSeriesListAdapter.notifyDataSetChanged()
                    }
                },
                {
                    showCenterToast("加载失败")
                })
        listDisposables.add(disposable)
    }

    // Only the select-all checkbox changes this flag, so un-checking one item afterwards leaves it
    // true. That is why the buy path also compares selectNum with the list size.
    private var all=false
    override fun initView() {

        id = intent.getIntExtra("id", 0)

        iv_close.setOnClickListener { finish(1) }
        val layoutParams = title_bar.layoutParams
        // Adds the status bar height to the title bar so its content sits below the status bar.
        layoutParams.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams

        rv_list.layoutManager=LinearLayoutManager(mContext)
        rv_list.adapter=lessonSeriesListAdapter

        lessonSeriesListAdapter.setOnSelect(object : LessonSeriesListAdapter.OnSelectListener {
            override fun select(position: Int) {

                // Recomputes both totals from scratch on every selection. For example, checked
                // prices "10" and "5.5" give selectNum 2 and num1 15.5.
                num1 = BigDecimal(0)
                selectNum=0
                mutableList.forEach {
                    if (it.check){
                        selectNum += 1
                        num1 += BigDecimal(it.price)
                    }
                }
                tv_moneyssss.text="￥$num1"
            }
        })

        // Setting every item's check to isChecked before summing means checking gives all lessons,
        // while unchecking leaves the count and total at 0.
        cb_all.setOnCheckedChangeListener{ buttonView, isChecked ->
            selectNum=0
            mutableList.forEach {
                it.check=isChecked
            }
            if (isChecked) {
                all=true
                num1= BigDecimal(0)
                mutableList.forEach {
                    if (it.check){
                        selectNum += 1
                        num1 += BigDecimal(it.price)
                    }
                }
                tv_moneyssss.text="￥$num1"
            }else{
                all=false
                num1= BigDecimal(0)
                tv_moneyssss.text="￥$num1"
            }
            lessonSeriesListAdapter.notifyDataSetChanged()
        }

        tv_buy.setOnClickListener { view ->
            ClickChecker.isDoubleClick(view).let {
                if (it) {
                    return@setOnClickListener
                }
            }

            if (selectNum>0){
                // The first lesson carries the column's name, picture and price into the order.
                // The list cannot be empty here, since selectNum > 0.
                val lessonDetail = mutableList[0]
                lessonDetail.video_name = lessonDetail.column_name
                lessonDetail.cover = lessonDetail.column_pic
                // Whole-column purchase: this sends type 9 with column_price, not the sum of the
                // lesson prices.
                if (all && selectNum==mutableList.size){
                    lessonDetail.price = lessonDetail.column_price
                    var compositeDisposable = CompositeDisposable()
                    val disposable = RetrofitManager.service.createOrder(9,lessonDetail.column_price, lessonDetail.column_name, "0",id.toString())
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                            { result ->
                                if (result.data != null ) {
                                    CheckOrderActivity.jump(this,lessonDetail,1,result.data!!.id.toString())
                                    finish()
                                }
                            },
                            {
                                showCenterToast("下单失败")
                            })
                    compositeDisposable.add(disposable)
                }else{
                    // Partial purchase: this sends type 10 with the summed price and the checked
                    // ids joined by commas, for example "3,7".
                    lessonDetail.price = num1.toString()
                    var ids=""
                    // one entry per checked item, built from the item's id
                    mutableList.forEachIndexed { index, item ->
                        if (item.check){
                            ids=if (ids.isEmpty()) "${item.id}" else  ids+",${item.id}"
                        }
                    }
                    var compositeDisposable = CompositeDisposable()
                    val disposable = RetrofitManager.service.createOrder1(10,num1.toString(), lessonDetail.column_name, "0",id.toString(),ids)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(
                            { result ->
                                if (result.data != null ) {
                                    CheckOrderActivity.jump(this,lessonDetail,1,result.data!!.id.toString())
                                    finish()
                                }
                            },
                            {
                                showCenterToast("下单失败")
                            })
                    compositeDisposable.add(disposable)
                }
            }else{
                showCenterToast("请选择购买的课程")
            }
        }
    }


    override fun start() {

    }

    override fun onDestroy() {
        // Cancels the lesson-list request if it is still running when the screen is destroyed.
        listDisposables.clear()
        super.onDestroy()
    }
}
