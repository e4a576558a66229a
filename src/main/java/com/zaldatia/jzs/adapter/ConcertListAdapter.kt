/*
 * Fills concert list rows from BigBean entries. onCreateViewHolder inflates the row,
 * onBindViewHolder passes each Holder to setData, and setData writes the name, time, view count
 * and cover and installs a tap handler. A tap opens ReadMusicActivity with type 2 when logged in,
 * and otherwise LoginActivity with type 2 in a Bundle.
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
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity

class ConcertListAdapter(private val mContext: Context, private val list: MutableList<BigBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mListener: OnSelectListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // The position serves as the id, so ids move when entries are inserted or removed earlier
        // in the list.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = mInflater.inflate(R.layout.item_concert_list, parent, false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        // Each bind overwrites all four views and the click handler, so a recycled row shows
        // nothing from the entry it held before.
        val bean = list[position]

        holder.itemView.findViewById<TextView>(R.id.tv_title).setText(bean.video_name)
        holder.itemView.findViewById<TextView>(R.id.tv_time).setText(bean.regtime)
        // view_num is followed by fixed text through a string template; for example, 12 gives 12
        // followed by that text.
        holder.itemView.findViewById<TextView>(R.id.tv_view).setText("${bean.view_num}人")

        // Loading into a reused ImageView replaces any Glide request still pending for it.
        Glide.with(mContext).load(bean.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        holder.itemView.setOnClickListener {
            // A tap for which ClickChecker.isDoubleClick returns true is ignored.
            if(ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Login is checked when the row is tapped, not when it is bound.
            if(MyApplication.isLogin()){
                // Type 2 is passed here, while the vocal music collect adapter opens this screen
                // with type 1.
                ReadMusicActivity.jump(mContext,2,bean.id)
            }else{
                // The value 2 is wrapped in a Bundle under the extra key bundle rather than put
                // directly on the Intent.
                var bundle = Bundle()
                var i = Intent()
                i.setClass(mContext, LoginActivity()::class.java)
                bundle.putInt("type", 2)
                i.putExtra("bundle", bundle)
                mContext.startActivity(i)
            }
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnSelect(listener: OnSelectListener){
        mListener = listener
    }

    interface OnSelectListener{
        fun select(position: Int)
    }

}
