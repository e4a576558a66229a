/*
 * Binds each SchoolConcertBean to an item_school_concert row showing name, place, view count and
 * cover, and handles two kinds of taps. A tap on the row opens SchoolConcertDetailActivity with
 * the bean id when MyApplication.isLogin() is true. Otherwise it starts LoginActivity with a
 * Bundle that carries type 2. A tap on tv_delete opens DeleteSchoolOrderDialog, and confirming it
 * hands the id and position to the OnDeleteListener. The adapter never removes the row itself, so
 * the listener is responsible for changing the list and notifying the adapter.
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
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.SchoolConcertDetailActivity
import com.zaldatia.jzs.view.dialog.DeleteSchoolOrderDialog

/**
 * Lists school concerts. A row offers delete only when its uid equals MyApplication.userId.
 */
class SchoolConcertAdapter(private val mContext: Context, private val list: MutableList<SchoolConcertBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public, and also set through setOnDelete; while it is null, confirming a delete does
     * nothing.
     */
    var mListener: OnDeleteListener? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_school_concert, parent, false))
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
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).text = bean.perform_name
        holder.itemView.findViewById<TextView>(R.id.tv_school).text = bean.place
        holder.itemView.findViewById<TextView>(R.id.tv_view).text = "" + bean.look_num
        Glide.with(mContext).load(bean.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        // Both branches are needed because holders are recycled: without the GONE branch, a row
        // bound after an owned concert could keep showing the delete button.
        if (bean.uid == MyApplication.userId){
            holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
        }
        // The listener is attached on every row, but a GONE view receives no clicks, so only the
        // user's own rows can trigger it.
        holder.itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            if (ClickChecker.isDoubleClick(it!!)) {
                return@setOnClickListener
            }
            var dialog = DeleteSchoolOrderDialog(mContext)
            dialog.setLookEndDialogListener(object : DeleteSchoolOrderDialog.LookEndDialogListener {
                override fun onSure() {
                    // Passes the bean id together with the adapter position, for example (bean.id,
                    // 2) for the third row, so the listener has both the record id and the row
                    // index.
                    mListener?.delete(bean.id,position)
                }
                override fun onCancel() {
                }
            })
            dialog.show()
        }
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it!!)) {
                return@setOnClickListener
            }
            if (MyApplication.isLogin()) {
                SchoolConcertDetailActivity.jump(mContext, bean.id)
            } else {
                var bundle = Bundle()
                var intent = Intent()
                intent.setClass(mContext, LoginActivity().javaClass)
                bundle.putInt("type",2)
                intent.putExtra("bundle", bundle)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Uses the row position as its id, so an id follows the slot rather than the concert in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnDelete(listener: OnDeleteListener){
        mListener = listener
    }

    interface OnDeleteListener {
        fun delete(id:Int,position:Int)
    }

}
