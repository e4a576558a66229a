/*
 * Shows lesson entries from a caller-owned list of LessonDetail in a RecyclerView, one inflated
 * row per entry. onCreateViewHolder inflates the row layout and onBindViewHolder passes each
 * Holder to setData, which fills the title, label, duration, price, learner count and cover, and
 * wires the row tap. A tap is dropped when ClickChecker flags it as a repeat; otherwise it opens
 * ReadMusicActivity for logged-in users or LoginActivity for everyone else. Rows are read from the
 * list by index on every bind, so the caller must notify the adapter after changing the list.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity

class BackInfoFragmenLessonAdapter(private val mContext: Context, private val list: MutableList<LessonDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater
    private var mListener: OnSelectListener? = null

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_back_info_fragment_lesson, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    /**
     * Runs on every bind, so each text, visibility and click listener is rewritten on the recycled
     * view instead of being left over from an earlier row.
     */
    private fun setData(holder: Holder, position: Int) {
        var bean = list.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.video_name
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = bean.label
        // Both branches set visibility explicitly because a recycled row may arrive hidden or
        // shown. The duration text is parsed as a number, truncated and scaled by 1000: "125.7"
        // becomes 125.7, then 125, then 125000 for TimeUtils.formatmmss. A non-numeric string
        // throws NumberFormatException.
        if (bean.duration.isNullOrBlank()) {
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatmmss(bean.duration.toDouble().toLong() * 1000)
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = bean.price
        holder.itemView.findViewById<TextView>(R.id.tv_learn_num).text = "${bean.learning}人学过"

        // Glide binds the load to mContext and targets this row's image view, so a recycled row
        // gets the new cover in place of the old one.
        Glide.with(mContext)
                .load(bean.cover)
                .into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // Only logged-in users reach ReadMusicActivity, which gets 1 and the lesson id; all
            // others are sent to the login screen.
            if (MyApplication.isLogin()) {
                ReadMusicActivity.jump(mContext, 1, bean.id)
            } else {
                // The login screen receives its arguments nested in a Bundle under the extra key
                // "bundle", with "type" set to 2.
                val bundle = Bundle()
                val intent = Intent()
                intent.setClass(mContext, LoginActivity::class.java)
                bundle.putInt("type", 2)
                intent!!.putExtra("bundle", bundle)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Ids equal positions, so an id names a slot rather than a lesson and changes whenever items
     * shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
