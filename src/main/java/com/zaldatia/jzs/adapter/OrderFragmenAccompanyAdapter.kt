/*
 * Lists the user's accompaniment orders in a RecyclerView, with buttons chosen by the status
 * passed to the constructor for the whole list. Status 0 means awaiting payment and offers cancel,
 * behind a confirmation dialog, and pay. Status 1 means purchased and offers share plus either
 * download or delete, depending on whether the track file is already on disk; any other value
 * means cancelled and hides the action row. Actions only report the row position through
 * OnSelectListener, so the caller does the work and must rebind rows for a button to change, for
 * example from download to delete.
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
import com.zaldatia.jzs.bean.OrderBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.FileUtil
import com.zaldatia.jzs.view.activity.BanZouActivity
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.dialog.CancelOrderDialog

class OrderFragmenAccompanyAdapter(private val mContext: Context, private val list: MutableList<OrderBean>, private val  status: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * This field is public, so callers may set it directly as well as through setOnSelect; every
     * action does nothing while it is null.
     */
    var mListener: OnSelectListener? = null


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_order_fragment_accompany, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        var bean = list.get(position)
        // status is fixed per adapter, so every row in one list takes the same branch below.
        if (status == 0){
            holder.itemView.findViewById<TextView>(R.id.tv_status).setText("待付款")
            holder.itemView.findViewById<TextView>(R.id.tv_share).setText("取消支付")
            holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
                // A new dialog is built on each tap; only onSure forwards the cancel, and onCancel
                // does nothing.
                var dialog = CancelOrderDialog(mContext)
                dialog.setLookEndDialogListener(object : CancelOrderDialog.LookEndDialogListener {
                    override fun onSure() {
                        mListener?.cancel(position)
                    }
                    override fun onCancel() {
                    }
                })
                dialog.show()
            }
            holder.itemView.findViewById<TextView>(R.id.tv_download).setText("去支付")
            holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
                // Pay goes straight to the listener with no confirmation.
                mListener?.toPay(position)

            }
            holder.itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE
        }else if (status == 1){
            holder.itemView.findViewById<TextView>(R.id.tv_status).setText("已购买")
            holder.itemView.findViewById<TextView>(R.id.tv_share).setText("分享")
            holder.itemView.findViewById<TextView>(R.id.tv_date).setText("购买日期："+bean.paid_at)
            holder.itemView.findViewById<TextView>(R.id.tv_download).setText("查看")
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener {
                mListener?.share(position)
            }
            // 本地已有该伴奏文件时可删除，否则可下载
            if (!bean.track?.track_name.isNullOrBlank()){

                // The path is the music directory plus the file name derived from track_name, so
                // presence depends on the name and not the track id. An existing file switches the
                // button to delete in nbb_read; otherwise it shows download in nbb_1777FB.
                if (FileUtil.isFileExist(FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(bean.track!!.track_name))) {
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setText("删除")
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setTextColor(mContext.resources.getColor(R.color.nbb_read))
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                        mListener?.delete(position)

                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setText("下载")
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setTextColor(mContext.resources.getColor(R.color.nbb_1777FB))
                    holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                        mListener?.down(position)

                    }
                }

                // Visibility is restored here because a recycled view may have been hidden by an
                // earlier bind.
                holder.itemView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_download).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
            }
        }else{
            // Cancelled orders hide the divider, date and both buttons, leaving only the status
            // and track details.
            holder.itemView.findViewById<TextView>(R.id.tv_status).setText("已取消")

            holder.itemView.findViewById<View>(R.id.v).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
        }



        // 点击条目进入伴奏详情，未登录先去登录
        if (bean.track != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).setText(bean.track.track_name)
            holder.itemView.findViewById<TextView>(R.id.tv_auther).setText("作词："+bean.track.track_lyricist)
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).setText("作曲："+bean.track.track_composer)
            holder.itemView.findViewById<TextView>(R.id.tv_tone).setText("调号："+bean.track.signature)

            Glide.with(mContext).load(bean.track.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image));


            holder.itemView.setOnClickListener {
                if (ClickChecker.isDoubleClick(it)) return@setOnClickListener

                if (MyApplication.isLogin()) {
                    BanZouActivity.jump(mContext,bean.track.id)
                } else {
                    val bundle = Bundle()
                    val intent = Intent()
                    intent.setClass(mContext, LoginActivity()::class.java)
                    // The login intent carries its extras in a Bundle under the key "bundle", with
                    // type 2.
                    bundle.putInt("type",2)
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent)
                }
            }

        } else {
            // A recycled row without a track gets its texts blanked, its Glide load cleared and
            // its click listener removed, so nothing from the previous order remains.
            holder.itemView.findViewById<TextView>(R.id.tv_title).setText("")
            holder.itemView.findViewById<TextView>(R.id.tv_auther).setText("")
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).setText("")
            holder.itemView.findViewById<TextView>(R.id.tv_tone).setText("")
            Glide.with(mContext).clear(holder.itemView.findViewById<RoundImageView>(R.id.image))
            holder.itemView.setOnClickListener(null)
        }
    }


    interface OnSelectListener {
        fun delete(position: Int)
        fun toPay(position: Int)
        fun share(position: Int)
        fun down(position: Int)
        fun cancel(position: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids equal positions, so they do not stay with an order when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    init {
        mInflater = LayoutInflater.from(this.mContext)
    }


}
