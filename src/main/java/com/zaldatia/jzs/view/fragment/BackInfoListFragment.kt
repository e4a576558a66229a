/*
 * Shows a vertical list of LessonDetail entries taken from the bean passed in its arguments. It
 * uses one of two adapters, and both share mutableList, so anything added to that list reaches
 * whichever adapter is attached. initView fills the list, adds a bottom gap after the last row and
 * sets the layout manager. lazyLoad then attaches the adapter for type 1 or 2, and any other type
 * gets none. setData appends rows later and refreshes only the read adapter, which is the one used
 * for type 2.
 */
package com.zaldatia.jzs.view.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.BackInfoFragmenLessonAdapter
import com.zaldatia.jzs.adapter.BackInfoListFragmenReadAdapter
import com.zaldatia.jzs.bean.LessonDetail
import kotlinx.android.synthetic.main.fragment_back_info_list.*

class BackInfoListFragment : BaseFragment() {
    companion object {
        /**
         * The bean may be null, in which case initView leaves the list empty.
         */
        fun getInstance(type: Int,bean:LessonDetail?): BackInfoListFragment {
            val fragment = BackInfoListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment

        }
    }

    var type: Int = 0


    // One backing list for both lazily built adapters, so neither adapter holds its own copy of
    // the rows.
    private val mutableList: MutableList<LessonDetail> = mutableListOf()

    private val backInfoFragmenLessonAdapter by lazy {
        BackInfoFragmenLessonAdapter(mContext, mutableList)
    }

    private val backInfoListFragmenReadAdapter by lazy {
        BackInfoListFragmenReadAdapter(mContext, mutableList)
    }

    override fun getLayoutId(): Int = R.layout.fragment_back_info_list


    override fun initView() {
        // With no arguments the type is 0, which matches neither branch in lazyLoad, so no adapter
        // is attached.
        type = if (arguments != null) arguments!!.getInt("type") else 0
        // Without a bean the list starts empty. Type 2 lists the bean's
        // about entries; any other type lists its backinfo entries.
        val bean = arguments?.getSerializable("bean") as? LessonDetail
        if (bean != null && type == 2){
            mutableList.addAll(bean.about)
        }else if (bean != null){
            mutableList.addAll(bean.backinfo)
        }


        val decoration1 = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutPosition = parent.getChildLayoutPosition(view)
                // The last index is read from the list at layout time, so rows added by setData
                // move the 150 px bottom gap to the new last row, and every other row keeps the
                // zero offsets from super.
                if (layoutPosition == mutableList.size - 1) {
                    //左右上下的偏移量
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = 150
                }
            }
        }
        rv_list.addItemDecoration(decoration1)

        rv_list.layoutManager = LinearLayoutManager(mContext)

    }

    // Appends rather than replaces, so rows from initView stay in front of the new ones.
    fun setData(list: MutableList<LessonDetail>) {
        this.mutableList.addAll(list)
        backInfoListFragmenReadAdapter.notifyDataSetChanged()

    }

    override fun lazyLoad() {
        // The adapter is attached here rather than in initView.
        when (type) {
            1 -> rv_list.adapter = backInfoFragmenLessonAdapter
            2 -> rv_list.adapter = backInfoListFragmenReadAdapter
        }


    }

    override fun everyLoad() {

    }
}
