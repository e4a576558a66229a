/*
 * Displays one teacher's profile from a Serializable Teacherinfo passed in the arguments.
 * getInstance stores it under "bean". initView reads it back, loads the face image into iv_head
 * with Glide, fills the name, country and birth labels, and hands the introduction to
 * WidgetLimitUtils.showInfo.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.Teacherinfo
import com.zaldatia.jzs.utils.WidgetLimitUtils
import kotlinx.android.synthetic.main.fragment_teacher.*

class TeacherFragment : BaseFragment() {

    companion object {
        fun getInstance(teacherinfo: Teacherinfo) = TeacherFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("bean", teacherinfo)
            this.arguments = bundle
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_teacher

    override fun lazyLoad() {
    }

    override fun everyLoad() {
    }

    override fun initView() {
        // The fragment must be created through getInstance. If "bean" is missing, the non-null
        // cast throws.
        val teacherinfo = arguments?.getSerializable("bean") as Teacherinfo
        Glide.with(mContext)
            .load(teacherinfo.teacher_face)
            .into(iv_head)
        tv_name.text = "姓名：${teacherinfo.teacher_name}"
        tv_country.text = "国籍：${teacherinfo.country}"
        tv_birth.text = "出生日期：${teacherinfo.brith}"
        WidgetLimitUtils.showInfo(mContext, tv_content, teacherinfo.teacher_introduction)
    }


}
