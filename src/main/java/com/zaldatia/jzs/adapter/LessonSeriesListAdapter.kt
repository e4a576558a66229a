/*
 * Shows lesson entries in a RecyclerView, each row with a checkbox whose state lives in the shared
 * list itself. onCreateViewHolder inflates item_lesson_series, and onBindViewHolder hands each
 * Holder to setData, which fills title, label, duration, price, learner count and cover from the
 * LessonDetail at that position. Toggling a box first writes the new value into that item's check
 * field and then tells the listener set through setOnSelect the position, so the caller can read
 * the whole selection back from the list it passed in.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.TimeUtils

class LessonSeriesListAdapter(private val mContext: Context, private val list: MutableList<LessonDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    private var mListener: OnSelectListener? = null

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_lesson_series, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        val detail = list.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_title).setText(detail.video_name)
        holder.itemView.findViewById<TextView>(R.id.tv_auther).setText(detail.label)

        // 时长为秒，有值时显示为 mm:ss，否则隐藏
        if (!detail.duration.isNullOrBlank()){
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            // Duration must be a whole-number string of seconds; it is multiplied by 1000 before
            // formatting, so "125" becomes 125000 milliseconds, and a non-numeric value makes
            // toLong throw.
            holder.itemView.findViewById<TextView>(R.id.tv_time).setText(
                TimeUtils.formatmmss(detail.duration!!.toLong()*1000))
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        }

        holder.itemView.findViewById<TextView>(R.id.tv_money).setText(detail.price)
        holder.itemView.findViewById<TextView>(R.id.tv_learn_num).setText(detail.learning.toString()+"人学过")

        // 先移除复用视图上的旧监听，避免回调到上一条数据
        holder.itemView.findViewById<CheckBox>(R.id.check).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.check).setChecked(detail.check)


        // The lambda captures this bind's detail and position, so a toggle updates and reports the
        // item the view is bound to now.
        holder.itemView.findViewById<CheckBox>(R.id.check).setOnCheckedChangeListener { buttonView, isChecked ->
            detail.check = isChecked
            mListener?.select(position)
        }

        Glide.with(mContext).load(detail.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image));
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids are just positions, so they shift when rows are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

    init {
        mInflater = LayoutInflater.from(this.mContext)
    }
}
