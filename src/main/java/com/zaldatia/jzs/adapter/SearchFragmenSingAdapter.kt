/*
 * Lists singing search results. Each row shows a BigBean's track name, a singer line, duration,
 * learner count and cover. A tap opens ReadActivity for the bean's id, or LoginActivity when no
 * user is logged in. RecyclerView inflates rows in onCreateViewHolder and fills them through
 * onBindViewHolder and setData, which finds each view by id on every bind. Each bind sets a new
 * click listener, so a recycled row always opens the bean it now shows.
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
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadActivity

class SearchFragmenSingAdapter(private val mContext: Context, private val list: List<BigBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mListener: OnSelectListener? = null

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_search_fragment_sing, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {

        val bean = list[position]

        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.track_name
        // The singer line is a fixed prefix followed by track_composer. A null value is appended
        // as the text "null".
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = "演唱：" + bean.track_composer
        // Here the formatted time is assigned directly, without a toString() wrapper. A duration
        // of "3.9" is truncated to 3 and passed as 3000 milliseconds. A null or blank value clears
        // the text so reused rows show nothing stale.
        if (!bean.duration.isNullOrBlank()) {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatmmss(bean.duration.toDouble().toLong() * 1000)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = ""
        }
        // The learner count comes from learning and is followed by a fixed suffix.
        holder.itemView.findViewById<TextView>(R.id.tv_learn_num).text = bean.learning.toString() + "人学过"

        Glide.with(mContext).load(bean.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))

        holder.itemView.setOnClickListener {
            // A tap that ClickChecker.isDoubleClick flags is ignored before the login check.
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            if (MyApplication.isLogin()) {
                ReadActivity.jump(mContext, bean.id)
            } else {
                val bundle = Bundle()
                val intent = Intent()
                intent.setClass(mContext, LoginActivity::class.java)
                // The login screen is started with a Bundle stored under the key "bundle" that
                // holds type 2.
                bundle.putInt("type", 2)
                intent.putExtra("bundle", bundle)
                mContext.startActivity(intent)
            }
        }

    }

    fun setOnSelect(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids are plain positions, so an item's id changes when rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
