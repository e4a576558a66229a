/*
 * Binds a list of YyhBean items to rows that reuse the classics layout, showing title, teacher
 * name, duration, cover and view count. Each bind reads list[position] and fills every field. A
 * tap opens ReadMusicActivity in mode 2 with the item's id when logged in, otherwise the login
 * screen with the shared "type" 2 bundle.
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
import com.zaldatia.jzs.bean.YyhBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity

class HomeFragmentyyhAdapter(private val mContext: Context, private val list: List<YyhBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This shares item_home_fragment_classics with HomeFragmentClassicsAdapter, so setData
        // relies on the same view ids being present.
        val view = mInflater.inflate(R.layout.item_home_fragment_classics, parent, false)

        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    /**
     * Every field is written in both branches, so recycled rows carry nothing over from earlier
     * items.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).text = bean.video_name
        // A null teacher shows an empty name.
        if(bean.teacher != null){
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.teacher?.teacher_name
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = ""
        }

        if(!bean.duration.isNullOrBlank()){
            // duration must be whole seconds; "45" becomes 45000 ms. A fractional or non-numeric
            // value makes toLong throw NumberFormatException.
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = ""+TimeUtils.formatmmss(bean.duration!!.toLong() * 1000)
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = ""
        }
        Glide.with(mContext).load(bean.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        // For example, view_num 80 shows as "80人".
        holder.itemView.findViewById<TextView>(R.id.tv_watch).text = "${bean.view_num}人"
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            if(MyApplication.isLogin()){
                // Mode 2 matches what the banner passes for type_id 3.
                ReadMusicActivity.jump(mContext, 2,bean.id)
            }else{
                // This is the same login request as the other adapters: "type" 2 inside the
                // "bundle" extra.
                val bundle = Bundle()
                val mIntent = Intent()
                mIntent.setClass(mContext, LoginActivity::class.java)
                bundle.putInt("type", 2)
                mIntent
                    .putExtra("bundle", bundle)
                mContext.startActivity(mIntent)
            }
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The id equals the position, so it follows the slot, not the item.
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


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
