/*
 * Shows schools as a row of badges with short names. One entry whose school_name is the fixed
 * label "更多院校" acts as a link to the full SchoolListActivity instead of a school. Ordinary entries
 * load bean.badge with Glide and open SchoolConcertListActivity with the school id as a string.
 * Each tap first passes through ClickChecker.isDoubleClick and is dropped when that reports a
 * repeat.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.SchoolConcertListActivity
import com.zaldatia.jzs.view.activity.SchoolListActivity

class SchoolListHorizonAdapter(private val mContext: Context, private val list: MutableList<SchoolBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnSelectListener? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_school_horizon, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Holder -> {
                setData(holder, position)
            }
        }
    }

    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        // The match is an exact string comparison, so the special entry must carry exactly this
        // school_name; its label and icon come from the adapter, not from the bean.
        if (bean.school_name == "更多院校"){
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = "更多学院"
            holder.itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.icon_school_more)
            // Both branches set the click listener, so a recycled holder never keeps the action of
            // the entry it showed before.
            holder.itemView.setOnClickListener {
                if (ClickChecker.isDoubleClick(it!!)) {
                    return@setOnClickListener
                }
                mContext.startActivity(Intent(mContext, SchoolListActivity::class.java))

            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.school_shortname
            // Only ordinary entries load an image with Glide; the special entry uses the bundled
            // icon_school_more drawable.
            Glide.with(mContext).load(bean.badge).into(holder.itemView.findViewById<ImageView>(R.id.iv))
            holder.itemView.setOnClickListener {
                if (ClickChecker.isDoubleClick(it!!)) {
                    return@setOnClickListener
                }
                SchoolConcertListActivity.jump(mContext, bean.id.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnSelect(listener: OnSelectListener){
        mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

    /**
     * Returns the position as the id, so ids are tied to slots, not to schools.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
