/*
 * Shows collected classic videos, one row per CollectBean, each inflated from
 * item_collect_fragment_classic. setData fills the title, duration, teacher name and view count,
 * loads the cover with Glide, and wires three click targets. The share button opens ShareActivity.
 * The collect button reports the row position to the listener from setOnSelect. Tapping the row
 * opens ReadMusicActivity when logged in and LoginActivity otherwise. Removing a collected item
 * and refreshing the list are left to whoever registers the listener.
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
import com.zaldatia.jzs.bean.CollectBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity
import com.zaldatia.jzs.view.activity.ShareActivity

/**
 * Binds collected classic videos. A row whose data is null has its text, image and click
 * handlers cleared.
 */
class CollectFragmentClassicAdapter(private val mContext: Context, private val list: List<CollectBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Stays null until setOnSelect is called; collect taps before that do nothing.
     */
    private var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_collect_fragment_classic, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is Holder){
            setData(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every bind rewrites or clears all views and listeners because holders are recycled across
     * positions.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        if (bean.data != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.data?.video_name
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = bean.data?.duration
            // A null teacher only changes the author text to 佚名; both branches install the same
            // share handler.
            if (bean.data!!.teacher != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_auther).text = bean.data?.teacher!!.teacher_name

                // 分享
                holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener { v ->
                    if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                    // Passes type 0, an empty id and a fixed title, so every classic row shares
                    // the same content whichever video it shows.
                    ShareActivity.jump(mContext, 0, "", "国际声乐名家经典", "")
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_auther).text = "佚名"

                // 分享
                holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener { v ->
                    if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                    ShareActivity.jump(mContext, 0, "", "国际声乐名家经典", "")
                }
            }
            // The view count is followed by 人, e.g. a view_num of 120 shows as "120人".
            holder.itemView.findViewById<TextView>(R.id.tv_view).text = "${bean.data!!.view_num}" + "人"

            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // Reports the position captured when this row was bound, so the caller must rebind
                // after removals for later indices to stay current.
                mListener?.select(position)
            }

            Glide.with(mContext).load(bean.data!!.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))

            // 条目点击：已登录进入详情页，否则跳转登录
            holder.itemView.setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                if (MyApplication.isLogin()) {
                    // Passes 3 with the video id; the concert adapter passes 2 to the same call.
                    ReadMusicActivity.jump(mContext, 3, bean.data!!.id)
                } else {
                    // When not logged in, LoginActivity starts with a "bundle" extra holding type
                    // 2, matching the other collect adapters.
                    val bundle = Bundle()
                    val intent = Intent()
                    intent.setClass(mContext, LoginActivity::class.java)
                    bundle.putInt("type", 2)
                    intent.putExtra("bundle", bundle)
                    mContext.startActivity(intent)
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_view).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(null)
            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener(null)
            // Cancels any pending cover load for this view so a recycled blank row cannot receive
            // an old image; unlike the accompaniment adapter, the drawable is not also set to
            // null.
            Glide.with(mContext).clear(holder.itemView.findViewById<RoundImageView>(R.id.image))
            holder.itemView.setOnClickListener(null)
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The id equals the position, so it is tied to the slot rather than to the item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Keeps only the most recent listener.
     */
    fun setOnSelect(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

}
