/*
 * Lists music news items in a RecyclerView and opens the detail screen for a tapped item. setData
 * fills the headline, view count, time string and cover for each row, then binds a click listener
 * that ignores double clicks and checks MyApplication.isLogin(). When logged in it opens
 * MusicInfoDetailActivity with the item's id; otherwise it starts LoginActivity with a bundle
 * holding type 2. The list is read by position only, so the caller must notify the adapter after
 * changing it.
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
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.MusicInfoDetailActivity

class MusicInfoListAdapter(private val mContext: Context, private val list: List<MusicInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    private var mListener: OnSelectListener? = null

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_music_info, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        var info = list.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).setText(info.news_name)
        // The reading count is shown with a suffix meaning "people viewed", so 30 gives "30人浏览".
        holder.itemView.findViewById<TextView>(R.id.tv_view).setText(info.reading.toString()+"人浏览")

        holder.itemView.findViewById<TextView>(R.id.tv_time).setText(info.regtime)


        Glide.with(mContext).load(info.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image));

        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            if (MyApplication.isLogin()) {
                MusicInfoDetailActivity.jump(mContext,info.id)
            } else {
                // The login screen gets its extras nested in a Bundle stored under the key
                // "bundle", with type set to 2; the accompaniment order list uses the same shape.
                val bundle = Bundle()
                val intent = Intent()
                intent.setClass(mContext, LoginActivity()::class.java)
                bundle.putInt("type",2)
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent)
            }
        }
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
