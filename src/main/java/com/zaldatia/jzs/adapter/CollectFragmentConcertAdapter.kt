/*
 * Shows collected concerts, one row per CollectBean, each inflated from
 * item_collect_fragment_concert. setData fills the title, registration time and view count and
 * loads the cover with Glide. It also wires a share button with a fixed title, a collect button
 * that reports the row position to the listener from setOnSelect, and a row click that opens
 * ReadMusicActivity when logged in or LoginActivity otherwise. The structure matches the classic
 * adapter and differs only in the time field and the value passed to ReadMusicActivity.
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
 * Binds collected concerts. Rows with null data have their text, image and click handlers
 * cleared by this bind.
 */
class CollectFragmentConcertAdapter(private val mContext: Context, private val list: List<CollectBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Stays null until setOnSelect is called; collect taps before then are ignored.
     */
    private var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_collect_fragment_concert, parent, false)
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
     * Because holders are reused, every bind either sets or clears all views and listeners.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        if (bean.data != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.data?.video_name
            // tv_time shows regtime here, whereas the classic list puts a duration in the same
            // view id.
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = bean.data?.regtime
            // The count gets the 人 suffix, e.g. a view_num of 35 shows as "35人".
            holder.itemView.findViewById<TextView>(R.id.tv_view).text = "${bean.data?.view_num}" + "人"

            // 分享
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // Passes type 0, an empty id and a fixed title, so all concert rows share
                // identical content.
                ShareActivity.jump(mContext, 0, "", "国际声乐歌剧音乐会", "")
            }

            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // The bind-time position is reported, so rows must be rebound after removals for
                // later taps to match the list.
                mListener?.select(position)
            }

            Glide.with(mContext).load(bean.data!!.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))

            // 条目点击：已登录进入详情页，否则跳转登录
            holder.itemView.setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                if (MyApplication.isLogin()) {
                    // Passes 2 with the concert id, where the classic adapter passes 3.
                    ReadMusicActivity.jump(mContext, 2, bean.data!!.id)
                } else {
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
            holder.itemView.findViewById<TextView>(R.id.tv_view).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(null)
            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener(null)
            // Cancelling the cover request keeps a late load from landing on this blank recycled
            // row.
            Glide.with(mContext).clear(holder.itemView.findViewById<RoundImageView>(R.id.image))
            holder.itemView.setOnClickListener(null)
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The position doubles as the id, so ids move with the rows.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    fun setOnSelect(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

}
