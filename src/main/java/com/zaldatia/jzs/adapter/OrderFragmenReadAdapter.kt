/*
 * Binds OrderBean rows into item_order_fragment_read views, styled by one status given at
 * construction for the whole list. Status 0 shows cancel and pay buttons, status 1 shows the paid
 * date, and any other value hides every action. Cancel asks for confirmation in a
 * CancelOrderDialog, then hands the row position to the OnSelectListener set through setOnSelect,
 * as pay does, so the caller owns any change to the orders. Tapping a row that has a track opens
 * ReadActivity when MyApplication.isLogin() is true, and LoginActivity otherwise.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadActivity
import com.zaldatia.jzs.view.dialog.CancelOrderDialog

import kotlinx.android.synthetic.main.item_order_fragment_read.view.*

class OrderFragmenReadAdapter(private val mContext:Context,private val list:List<OrderBean>,private val status:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    // Created once in init from mContext and reused for every row that onCreateViewHolder
    // inflates.
    private val mInflater:LayoutInflater
    init {
        this.mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = mInflater.inflate(R.layout.item_order_fragment_read, parent,false)
        return  Holder(view);
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int
    ) {
        // onCreateViewHolder only builds Holder, so every holder from this adapter passes this
        // check.
        if (holder is Holder) {
            setData(holder,position)
        }
    }

    // Reads list[position], so position must lie in 0 until list.size, which getItemCount
    // guarantees.
    private fun  setData(holder: Holder,position: Int){
        val bean=list[position]
        // The branch depends on the adapter-wide status, not on the bean, so all rows in one list
        // get the same buttons.
        if(status==0){
            holder.itemView.tv_status.text="待付款"
            holder.itemView.tv_collect.visibility=View.GONE
            holder.itemView.tv_cancenl.visibility=View.VISIBLE
            holder.itemView.tv_topay.visibility=View.VISIBLE
            holder.itemView.tv_cancenl.setOnClickListener {
                // A tap is ignored when ClickChecker.isDoubleClick reports a repeat on this view.
                if (!ClickChecker.isDoubleClick(it)) {
                    val cancelOrderDialog= CancelOrderDialog(mContext)
                    cancelOrderDialog.setLookEndDialogListener(object :CancelOrderDialog.LookEndDialogListener{
                        override fun onSure() {
                            // Only confirmation reaches the listener, and it gets the position
                            // captured at bind time. With no listener set, confirming does
                            // nothing.
                            mListener?.cancel(position)
                        }

                        // Dismissing the dialog leaves the order untouched.
                        override fun onCancel() {

                        }
                    })
                    cancelOrderDialog.show()
                }
            }
            holder.itemView.tv_topay.setOnClickListener {
                if (!ClickChecker.isDoubleClick(it)) {
                    mListener?.toPay(position)
                }
            }
        }else if(status==1){
            holder.itemView.tv_status.text="已购买"
            // The label is followed by paid_at exactly as the bean holds it.
            holder.itemView.tv_collect.text="购买日期："+bean.paid_at
            holder.itemView.tv_collect.visibility=View.VISIBLE
            holder.itemView.tv_cancenl.visibility=View.GONE
            holder.itemView.tv_topay.visibility=View.GONE

        }else{
            holder.itemView.tv_status.text="已取消"
            // Only this branch changes v, and no other branch sets its visibility back.
            holder.itemView.v.visibility=View.GONE
            holder.itemView.tv_collect.visibility=View.GONE
            holder.itemView.tv_cancenl.visibility=View.GONE
            holder.itemView.tv_topay.visibility=View.GONE
        }
        // With no track, the title, price, cover and row click of this row are cleared.
        if (bean.track != null) {
            holder.itemView.tv_title.text=bean.track.track_name
            holder.itemView.tv_auther.text=bean.track.track_composer
            holder.itemView.tv_learn_num.text="${bean.track.buynum}人学过"
            holder.itemView.tv_money.text="${bean.money}"
            // duration is treated as seconds and scaled to milliseconds for TimeUtils.formatmmss,
            // e.g. 90 becomes 90000.
            holder.itemView.tv_time.text=TimeUtils.formatmmss(bean.track.duration.toLong()*1000)
            Glide.with(mContext).load(bean.track.cover).into(holder.itemView.image)
            holder.itemView.setOnClickListener {
                if (!ClickChecker.isDoubleClick(it)) {
                    // Login is checked when the row is tapped, not when it is bound, so logging in
                    // later takes effect without a rebind.
                    if(MyApplication.isLogin()){
                        ReadActivity.jump(mContext,bean.track.id)
                    }else{
                        var bundle =  Bundle();
                        var startIntent = Intent();
                        startIntent.setClass(mContext, LoginActivity().javaClass);
                        // The int "type" of 2 is nested inside a Bundle that is stored under the
                        // extra key "bundle", not set as a top-level extra.
                        bundle.putInt("type", 2);
                        startIntent.putExtra("bundle", bundle);
                        mContext.startActivity(startIntent)
                    }
                }


            }
        } else {
            holder.itemView.tv_title.text=""
            holder.itemView.tv_auther.text=""
            holder.itemView.tv_learn_num.text=""
            // The price is still shown when the track is missing.
            holder.itemView.tv_money.text="${bean.money}"
            holder.itemView.tv_time.text=""
            // Clearing cancels any pending load, so a recycled row does not keep the previous
            // row's cover.
            Glide.with(mContext).clear(holder.itemView.image)
            holder.itemView.setOnClickListener(null)
        }

    }
    override fun getItemCount(): Int {
        return list.size;
    }

    interface OnSelectListener{
        /**
         * toPay and cancel receive the adapter position bound to the tapped row.
         */
        fun toPay(position: Int)
        fun share(position: Int)
        fun cancel(position: Int)

    }
    fun setOnSelect(listener: OnSelectListener){
        mListener=listener
    }
    // Stays null until setOnSelect is called; until then pay and confirmed cancel taps do nothing.
    private var mListener: OnSelectListener? = null
    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they follow the slot and not the order in it.
        return position.toLong();
    }

    inner  class  Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}
