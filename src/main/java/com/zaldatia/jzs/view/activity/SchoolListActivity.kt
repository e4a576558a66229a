/*
 * Shows every school in one scrollable list with a letter side bar for jumping. initData asks the
 * presenter for the grouped list; setSchoolAllList flattens the groups, builds the adapter and
 * wires the side bar. A tap either hands the chosen entry back to the caller, when the screen was
 * opened with jumpForResult, or opens that school's concert list. The type field set in initView
 * decides which.
 */
package com.zaldatia.jzs.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.SchoolPerformAllAdpter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import com.zaldatia.jzs.bean.SchoolListBeanDetail
import com.zaldatia.jzs.contract.SchoolConcertContract
import com.zaldatia.jzs.view.SideBar
import com.zaldatia.jzs.custom.SimpleDividerDecoration
import com.zaldatia.jzs.presenter.SchoolConcertPresenter

import kotlinx.android.synthetic.main.activity_school_list.*

class SchoolListActivity : BaseActivity(), SchoolConcertContract.View {

    override fun layoutId(): Int {
        return R.layout.activity_school_list
    }

    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, SchoolListActivity::class.java))
        }

        /**
         * Sets type to 1 and uses request code 9999; the caller receives RESULT_OK with the picked
         * entry under "bean".
         */
        fun jumpForResult(context: Activity) {
            var intent = Intent(context, SchoolListActivity::class.java)
            intent.putExtra("type", 1)
            context.startActivityForResult(intent, 9999)
        }
    }

    override fun initData() {
        mPresenter.getSchoolAllList()
    }

    // Defaults to 0 when no extra was passed, as with jump, which makes taps open the concert
    // list.
    public var type = 0
    override fun initView() {
        type = intent.getIntExtra("type", 0)
        iv_close.setOnClickListener { finish(1) }
        mPresenter.attachView(this)
        val layoutParams = title_bar.layoutParams
        layoutParams.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = layoutParams
        // The side bar is given contact_dialog to display the letter being touched.
        master_teacher_all_zimu.setTextView(contact_dialog)
    }

    private val mPresenter by lazy {
        SchoolConcertPresenter()
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun setBanner(bean: List<BannerBean>) {

    }

    override fun setSchoolConcertList(total: Int, isLoadMore: Boolean, bean: List<SchoolConcertBean>) {

    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }


    private var mSchoolPerformAllAdpter: SchoolPerformAllAdpter? = null


    override fun setSchoolList(bean: List<SchoolBean>) {
    }

    // Groups are concatenated in order, e.g. one group of 2 and one of 3 become 5 rows, indexes 0
    // to 4, which the click and scroll positions refer to.
    override fun setSchoolAllList(bean: List<SchoolListBean>) {
        var list = ArrayList<SchoolListBeanDetail>()
        for (schoolListBean in bean) {
            list.addAll(schoolListBean.list)
        }

        mSchoolPerformAllAdpter = SchoolPerformAllAdpter(R.layout.item_school_perform_all, list)
        // position indexes the flattened list captured here, not the original groups.
        mSchoolPerformAllAdpter!!.setOnItemClickListener { adapter, view, position ->
            if (type == 1) {
                var intent = Intent()
                intent.putExtra("bean", list[position])
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // The school id is passed as a string.
                SchoolConcertListActivity.jump(mContext, list[position].id.toString())
            }
        }
        rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_list.addItemDecoration(SimpleDividerDecoration(this, 3))
        rv_list.adapter = mSchoolPerformAllAdpter
        // The side bar only appears once the data has arrived.
        master_teacher_all_zimu.visibility = View.VISIBLE
        master_teacher_all_zimu.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // The character code of the touched letter is looked up, e.g. "B" gives 66; -1
                // means no row matches, and the list stays where it is.
                val position = mSchoolPerformAllAdpter!!.getPositionForSelection(s[0].code)
                if (position != -1) {
                    rv_list.scrollToPosition(position)
                }
            }
        })
    }

    override fun setSchoolConcertDetails(bean: SchoolConcertDetailsBean) {
    }

    override fun start() {

    }


}
