/*
 * Fills collect-list rows for school concerts from CollectBean entries. onCreateViewHolder
 * inflates a row, and onBindViewHolder hands each Holder to setData, which reads the entry's data
 * and wires three tap targets. The share label opens ShareActivity. The collect label reports the
 * bound position to the listener given through setOnSelect. A tap on the row opens
 * SchoolConcertDetailActivity when logged in, and LoginActivity otherwise. Because rows are
 * recycled, setData resets every view and handler it touches when an entry has no data.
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
import com.zaldatia.jzs.view.activity.SchoolConcertDetailActivity
import com.zaldatia.jzs.view.activity.ShareActivity

/**
 * The list is held by reference, and getItemCount reads its size on every call, so the caller must
 * use the notify methods after changing it.
 */
class CollectFragmentSchoolConcertAdapter(private val mContext: Context, private val list: MutableList<CollectBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Null until setOnSelect is called; the safe call below then turns collect taps into no-ops.
     */
    private var mListener: OnSelectListener? = null


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so a row's id changes when entries before it are inserted or
        // removed.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's root params are applied.
        val itemView: View = mInflater.inflate(R.layout.item_collect_fragment_concert, parent, false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so this index stays in range
        // while the list and the adapter agree.
        val bean = list[position]
       // Only entries with data are bound; otherwise this row's text, image and handlers are cleared.
       if(bean.data != null){
           holder.itemView.findViewById<TextView>(R.id.tv_title).setText(bean.data.perform_name)
           holder.itemView.findViewById<TextView>(R.id.tv_time).setText(bean.data.playtime)
           holder.itemView.findViewById<TextView>(R.id.tv_view).setText("${bean.data.look_num}人")
           holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
               // Any tap for which ClickChecker.isDoubleClick returns true is dropped before the
               // share screen opens.
               if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
               // Sends type 1 with the entry id as text, the name and the play time, while the
               // vocal music adapter sends type 0 with fixed values.
               ShareActivity.jump(mContext,1,bean.data.id.toString(),bean.data.perform_name,"${bean.data.playtime}")
           }

           holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener {
               if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
               // The listener receives the position captured when this row was bound, not the
               // holder's current adapter position.
               mListener?.select(position)
           }

           // Glide ties the load to mContext and, on a recycled view, replaces any request still
           // pending for it.
           Glide.with(mContext).load(bean.data.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))
           holder.itemView.setOnClickListener {
               if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
               // Login is checked at tap time, so a row bound before login opens the detail screen
               // once the user has logged in.
               if(MyApplication.isLogin()){
                   SchoolConcertDetailActivity.jump(mContext,bean.data.id)
               }else{
                   // The value 2 travels inside a Bundle stored under the extra key bundle, not as
                   // a direct extra on the Intent.
                   var bundle = Bundle()
                   var i = Intent()
                   i.setClass(mContext, LoginActivity()::class.java)
                   bundle.putInt("type", 2)
                   i.putExtra("bundle", bundle)
                   // Starting an activity this way needs mContext to be an Activity, or the Intent
                   // to carry FLAG_ACTIVITY_NEW_TASK.
                   mContext.startActivity(i)
               }
           }
       }else{
           holder.itemView.findViewById<TextView>(R.id.tv_title).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_time).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_view).setText("")
           holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(null)
           holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener(null)
           // Clearing the request keeps a load that is still pending from later filling this
           // reused image.
           Glide.with(mContext).clear(holder.itemView.findViewById<RoundImageView>(R.id.image))
           holder.itemView.setOnClickListener(null)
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
