/*
 * Shows collected news items, one row per CollectBean, each inflated from
 * item_collect_fragment_information, with the news name as the title and regtime as the date.
 * setData also wires three click targets. The share button sends type 4 with the name and date. A
 * row tap opens MusicInfoDetailActivity with the news id when logged in, or LoginActivity
 * otherwise. The collect button reports the row position to the listener registered through
 * setOnSelect, which is expected to handle removal and refreshing.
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

import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.CollectBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.MusicInfoDetailActivity
import com.zaldatia.jzs.view.activity.ShareActivity

/**
 * Binds collected news items. Unlike the other collect lists, no image is loaded. Rows with null
 * data have their text and handlers cleared.
 */
class CollectFragmentInformationAdapter(private val mContext: Context, private val list: List<CollectBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Stays null until setOnSelect is called, so early collect taps are dropped.
     */
    private var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_collect_fragment_information, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every bind rewrites or clears each view and listener so that reused holders carry nothing
     * over from an earlier item.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        if (bean.data != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.data?.news_name
            holder.itemView.findViewById<TextView>(R.id.tv_date).text = bean.data?.regtime

            // 分享
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // Passes the news name and regtime as the two string arguments after type 4,
                // unlike the accompaniment adapter, which passes an id first.
                ShareActivity.jump(mContext, 4, bean.data!!.news_name, bean.data!!.regtime, "")
            }
            // When not logged in, LoginActivity starts with a "bundle" extra holding type 2, the
            // same as in the other collect lists.
            holder.itemView.setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                if (MyApplication.isLogin()) {
                    MusicInfoDetailActivity.jump(mContext, bean.data!!.id)
                } else {
                    val bundle = Bundle()
                    val intent = Intent()
                    intent.setClass(mContext, LoginActivity::class.java)
                    bundle.putInt("type", 2)
                    intent.putExtra("bundle", bundle)
                    mContext.startActivity(intent)
                }
            }

            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // Sends the position captured at bind time; the caller must rebind after removals
                // for it to stay accurate.
                mListener?.select(position)
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_date).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(null)
            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener(null)
            // Clearing the row listener also stops an empty row from opening the detail or login
            // screen.
            holder.itemView.setOnClickListener(null)
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The id is the position, so it identifies the slot rather than the news item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    fun setOnSelect(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

}
