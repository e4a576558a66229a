/*
 * Shows read entries from a caller-owned LessonDetail list in a RecyclerView, using the track
 * fields: name, singer, price and buy count. setData runs on every bind to fill the row and set
 * its tap handler. A repeated tap that ClickChecker reports is ignored; other taps open
 * ReadActivity with the entry id when the user is logged in, and LoginActivity otherwise. Rows are
 * fetched by position from the list on each bind, so changes to the list only show once the
 * adapter is notified.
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
import com.zaldatia.jzs.view.activity.ReadActivity

class BackInfoListFragmenReadAdapter(private val mContext: Context, private val list: MutableList<LessonDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater
    private var mListener: OnSelectListener? = null

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_search_fragment_read, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    /**
     * Every visible field and the click listener are reassigned here because RecyclerView hands
     * back views that still hold a previous row's state.
     */
    private fun setData(holder: Holder, position: Int) {
        var bean = list.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.track_name
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = bean.track_singer
        // A null or blank duration hides the time view. Otherwise the text is parsed as a double,
        // truncated to whole units and multiplied by 1000, so "90" yields 90000 for
        // TimeUtils.formatmmss. Text that is not a number throws NumberFormatException.
        if (bean.duration.isNullOrBlank()) {
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatmmss(bean.duration.toDouble().toLong() * 1000)
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = bean.track_price
        // buy_num is inserted as-is in front of the fixed suffix, so a null value shows as the
        // text "null".
        holder.itemView.findViewById<TextView>(R.id.tv_learn_num).text = "${bean.buy_num}人学过"
        // Loads the cover with Glide into the row's RoundImageView, replacing whatever image the
        // recycled view held.
        Glide.with(mContext)
                .load(bean.cover)
                .into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            // The login check runs at tap time, not at bind time, so a user who logs in after the
            // list is shown goes straight to ReadActivity.
            if (MyApplication.isLogin()) {
                ReadActivity.jump(mContext, bean.id)
            } else {
                // The login screen expects a nested Bundle under the "bundle" extra, carrying
                // "type" = 2.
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
     * Returns the position as the id, so ids follow slots and not entries.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
