/*
 * Fills collect-list rows for vocal music lessons from CollectBean entries, following the same
 * flow as the school concert adapter. onCreateViewHolder inflates a row, onBindViewHolder passes
 * each Holder to setData, and setData either fills the row from the entry's data or resets it.
 * Share taps open ShareActivity with fixed arguments, and collect taps report the bound position
 * to the listener from setOnSelect. A tap on the row opens ReadMusicActivity when logged in, and
 * LoginActivity otherwise. The duration label is the one view whose visibility changes, so both
 * branches set it.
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
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity
import com.zaldatia.jzs.view.activity.ShareActivity

class CollectFragmentVocalMusicAdapter(private val mContext: Context, private val list: MutableList<CollectBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Set through setOnSelect; until then, collect taps do nothing.
     */
    private var mListener: OnSelectListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the position as the id, so ids shift when entries are inserted or removed above a
        // row.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = mInflater.inflate(R.layout.item_collect_fragment_vocal_music, parent, false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        // A null data gets a fully reset row, so a recycled view keeps no text, image or handler
        // from an earlier entry.
        val bean = list[position]
       if(bean.data != null){
           holder.itemView.findViewById<TextView>(R.id.tv_title).setText(bean.data.video_name)
           // Visibility is set in both branches because a recycled row may have been hidden by an
           // earlier entry without a duration.
           if(bean.data.duration != null){
               holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
               // duration is taken as seconds and scaled to milliseconds for TimeUtils.formatmmss;
               // for example, 90 becomes 90000.
               holder.itemView.findViewById<TextView>(R.id.tv_time).setText(TimeUtils.formatmmss(bean.data.duration.toLong() * 1000))
           }else{
               holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
           }

           holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
               if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
               // Unlike the school concert share, this sends type 0, an empty id, fixed title text
               // and an empty last argument, so every row shares the same content.
               ShareActivity.jump(mContext,0,"","国际声乐声乐课堂","")
           }
           holder.itemView.findViewById<TextView>(R.id.tv_auther).setText(bean.data.label)
           holder.itemView.findViewById<TextView>(R.id.tv_learn_num).setText("${bean.data.learning}人学过")
           // The price goes through a string template, so any value is shown in its string form,
           // with nothing added.
           holder.itemView.findViewById<TextView>(R.id.tv_money).setText("${bean.data.price}")
           holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener {
               if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
               // Reports the position captured at bind time; the safe call makes this a no-op
               // while no listener is set.
               mListener?.select(position)
           }

           Glide.with(mContext).load(bean.data.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))
           holder.itemView.setOnClickListener {
               if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
               if(MyApplication.isLogin()){
                   // Type 1 is passed here, while ConcertListAdapter opens the same screen with
                   // type 2.
                   ReadMusicActivity.jump(mContext,1,bean.data.id)
               }else{
                   // LoginActivity receives type 2 inside a Bundle under the extra key bundle, the
                   // same as the other adapters.
                   var bundle = Bundle()
                   var i = Intent()
                   i.setClass(mContext, LoginActivity()::class.java)
                   bundle.putInt("type", 2)
                   i.putExtra("bundle", bundle)
                   mContext.startActivity(i)
               }
           }
       }else{
           holder.itemView.findViewById<TextView>(R.id.tv_title).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
           holder.itemView.findViewById<TextView>(R.id.tv_auther).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_learn_num).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_money).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(null)
           holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener(null)
           holder.itemView.setOnClickListener(null)
           val image = holder.itemView.findViewById<RoundImageView>(R.id.image)
           // Both the Glide clear and the null drawable are applied, so the image is empty even if
           // no Glide request was attached to it.
           Glide.with(mContext).clear(image)
           image.setImageDrawable(null)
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
