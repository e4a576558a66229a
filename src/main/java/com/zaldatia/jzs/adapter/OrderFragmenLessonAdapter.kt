/*
 * Fills rows of a RecyclerView with lesson orders, and one status chosen at construction applies
 * to every row: 0 shows the pending-payment layout, 1 the purchased layout, and any other value
 * the cancelled layout. Each bind goes through setData, which first sets the status label and
 * action buttons and then fills the lesson details from the order's track. The cancel and pay
 * buttons report to the host through the OnSelectListener set with setOnSelect, and cancel reports
 * only after the user confirms in CancelOrderDialog. Tapping a row opens ReadMusicActivity if the
 * user is logged in and LoginActivity if not.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity
import com.zaldatia.jzs.view.dialog.CancelOrderDialog

/**
 * The list is read at each bind, and status holds for all rows, so showing orders of several
 * states takes one adapter per state.
 */
class OrderFragmenLessonAdapter(
    private val mContext: Context,
    private val list: List<OrderBean>,
    private val status: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * Stays null until setOnSelect is called, and every click path checks it, so clicks before
     * registration do nothing.
     */
    private var mListener: OnSelectListener? = null

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            mInflater.inflate(R.layout.item_order_fragment_lesson, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only Holder instances come from onCreateViewHolder, so the check mainly serves as a
        // smart cast for setData.
        if (holder is OrderFragmenLessonAdapter.Holder) {
            setData(holder, position)
        }
    }

    /**
     * Rows are recycled, so each status branch sets the visibility of every action button again
     * instead of relying on the inflated layout's defaults.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean: OrderBean = list[position]
        if (status == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "待付款"
            holder.itemView.findViewById<TextView>(R.id.tv_collect).visibility =
                View.GONE

            holder.itemView.findViewById<TextView>(R.id.tv_cancenl).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_topay).visibility =
                View.VISIBLE
            // The lambda keeps the position the row had when it was bound, and that index is what
            // goes to cancel or toPay.
            holder.itemView.findViewById<TextView>(R.id.tv_cancenl)
                .setOnClickListener { v: View? ->
                    if (ClickChecker.isDoubleClick(v)) {
                        return@setOnClickListener
                    }
                    // A new dialog is built on each click, and cancel reaches the listener only
                    // through onSure, because onCancel is empty.
                    val dialog = CancelOrderDialog(
                        mContext
                    )
                    dialog.setLookEndDialogListener(object :
                        CancelOrderDialog.LookEndDialogListener {
                        override fun onSure() {
                            if (mListener != null) {
                                mListener!!.cancel(position)
                            }
                        }

                        override fun onCancel() {}
                    })
                    dialog.show()
                }
            holder.itemView.findViewById<TextView>(R.id.tv_topay)
                .setOnClickListener { v: View? ->
                    if (ClickChecker.isDoubleClick(v)) {
                        return@setOnClickListener
                    }
                    if (mListener != null) {
                        mListener!!.toPay(position)
                    }
                }
        } else if (status == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已购买"
            holder.itemView.findViewById<TextView>(R.id.tv_collect).text =
                "购买日期：" + bean.paid_at
            holder.itemView.findViewById<TextView>(R.id.tv_collect).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_cancenl).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_topay).visibility =
                View.GONE

        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已取消"
            holder.itemView.findViewById<View>(R.id.v).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_collect).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_cancenl).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_topay).visibility =
                View.GONE
        }

        // When the order has no track, the else branch clears the text, the image and the row
        // click listener, so a recycled row does not keep the earlier order's content or action.
        if (bean.track != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text =
                bean.track!!.video_name
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text =
                bean.track!!.label
            holder.itemView.findViewById<TextView>(R.id.tv_learn_num).text =
                bean.track!!.learning.toString() + "人学过"
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = bean.money
            // duration is taken as seconds and converted to Long before the multiply, so the
            // product is computed in Long. For example, 90 becomes 90000 ms before formatmmss.
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                TimeUtils.formatmmss(bean.track!!.duration.toLong() * 1000)

            Glide.with(mContext).load(bean.track!!.cover)
                .into(holder.itemView.findViewById<ImageView>(R.id.image))

            holder.itemView.setOnClickListener { v: View? ->
                if (ClickChecker.isDoubleClick(v)) {
                    return@setOnClickListener
                }
                // Login is checked when the row is tapped, not when it is bound, so a login made
                // after binding takes effect without a rebind.
                if (MyApplication.isLogin()) {
                    ReadMusicActivity.jump(mContext, 1, bean.track!!.id)
                } else {
                    val bundle = Bundle()
                    val intent = Intent()
                    intent.setClass(mContext, LoginActivity().javaClass)
                    bundle.putInt("type", 2)
                    intent.putExtra("bundle", bundle)
                    mContext.startActivity(intent)
                }
            }

        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_learn_num).text = ""
            // The amount is shown even when the track is missing, because it comes from the order
            // itself.
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = bean.money
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = ""
            Glide.with(mContext).clear(holder.itemView.findViewById<ImageView>(R.id.image))
            holder.itemView.setOnClickListener(null)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The id is just the position, so ids follow index and not order identity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Must be called before the cancel and pay buttons do anything, and a later call replaces the
     * earlier listener.
     */
    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    /**
     * share is declared, but nothing in this adapter calls it.
     */
    interface OnSelectListener {
        fun toPay(pos: Int)
        fun cancel(pos: Int)
        fun share(pos: Int)
    }

}
