/*
 * Fills rows of a RecyclerView with sheet-music orders and uses the same status scheme as the
 * lesson adapter: 0 for pending, 1 for purchased, and any other value for cancelled. The two
 * buttons tv_share and tv_download change role with the status. In pending rows they are cancel
 * and pay. In purchased rows tv_share becomes share and tv_download becomes a download or delete
 * button, depending on whether the track's PDF is already on the device. All actions go to the
 * host through the OnSelectListener registered with setOnSelect, and the host receives only the
 * row position. A row tap opens GePuActivity with the order's gid when the user is logged in and
 * LoginActivity when not.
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
import com.zaldatia.jzs.utils.FileUtil
import com.zaldatia.jzs.view.activity.GePuActivity
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.dialog.CancelOrderDialog

/**
 * status is fixed for the adapter's life and selects the same branch for every row.
 */
class OrderFragmenMusicAdapter(
    private val mContext: Context,
    private val list: List<OrderBean>,
    private val status: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * Stays null until setOnSelect is called, and each click handler checks it before calling.
     */
    private var mListener: OnSelectListener? = null

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            mInflater.inflate(R.layout.item_order_fragment_music, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderFragmenMusicAdapter.Holder) {
            setData(holder, position)
        }
    }

    /**
     * Rows are recycled, so each branch sets the labels, listeners and visibility of the buttons
     * it uses.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean: OrderBean = list[position]

        if (status == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "待付款"
            // In pending rows tv_share is relabelled and reused as the cancel-payment button.
            holder.itemView.findViewById<TextView>(R.id.tv_share).text = "取消支付"
            holder.itemView.findViewById<TextView>(R.id.tv_share).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_share)
                .setOnClickListener { v: View? ->
                    if (ClickChecker.isDoubleClick(v)) {
                        return@setOnClickListener
                    }
                    val dialog = CancelOrderDialog(
                        mContext
                    )
                    // cancel is reported only when the dialog's onSure fires, and dismissing
                    // through onCancel does nothing.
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

            // In pending rows tv_download is reused as the pay button and reports toPay.
            holder.itemView.findViewById<TextView>(R.id.tv_download).text = "去支付"
            //to pay
            holder.itemView.findViewById<TextView>(R.id.tv_download)
                .setOnClickListener { v: View? ->
                    if (ClickChecker.isDoubleClick(v)) {
                        return@setOnClickListener
                    }
                    if (mListener != null) {
                        mListener!!.toPay(position)
                    }
                }

            // Pending orders have no purchase date, so the date line is hidden.
            holder.itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE
        } else if (status == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已购买"

            // In purchased rows the same tv_share view becomes the share button and reports share
            // with the bound position.
            holder.itemView.findViewById<TextView>(R.id.tv_share).text = "分享"

            //分享
            holder.itemView.findViewById<TextView>(R.id.tv_share)
                .setOnClickListener { v: View? ->
                    if (ClickChecker.isDoubleClick(v)) {
                        return@setOnClickListener
                    }
                    if (mListener != null) {
                        mListener!!.share(position)
                    }
                }

            holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                "购买日期：" + bean.paid_at

            holder.itemView.findViewById<TextView>(R.id.tv_download).text = "查看"
            // The local file path is built from track_name, so both buttons are shown only when
            // that name is non-blank. Otherwise download and share are both hidden.
            if (bean.track?.track_name != null && !bean.track?.track_name.isNullOrBlank()) {
                // 检查本地是否已下载
                if (FileUtil.isFileExist(
                        FileUtil.getPdfDir(mContext)
                                + FileUtil.getPdfFileName(bean.track!!.track_name)
                    )
                ) {
                    // If the PDF already exists at getPdfDir plus getPdfFileName(track_name), the
                    // button becomes delete, with its own color resource, and reports delete.
                    holder.itemView.findViewById<TextView>(R.id.tv_download).text = "删除"
                    holder.itemView.findViewById<TextView>(R.id.tv_download)
                        .setTextColor(mContext.resources.getColor(R.color.nbb_read))
                    //删除已下载的pdf
                    holder.itemView.findViewById<TextView>(R.id.tv_download)
                        .setOnClickListener { v: View? ->
                            if (mListener != null) {
                                mListener!!.delete(position)
                            }
                        }
                } else {
                    // If no local file is found, the button becomes download and reports down. The
                    // file check runs only at bind time, so the label changes after a download or
                    // delete only when the row is bound again.
                    holder.itemView.findViewById<TextView>(R.id.tv_download).text = "下载"
                    holder.itemView.findViewById<TextView>(R.id.tv_download)
                        .setTextColor(mContext.resources.getColor(R.color.nbb_1777FB))
                    holder.itemView.findViewById<TextView>(R.id.tv_download)
                        .setOnClickListener { v: View? ->
                            if (mListener != null) {
                                mListener!!.down(position)
                            }
                        }
                }

                // Visibility is set again because an earlier bind of this view may have hidden
                // these buttons.
                holder.itemView.findViewById<TextView>(R.id.tv_download).visibility =
                    View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.tv_share).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_download).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_share).visibility =
                    View.GONE
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已取消"
            // Cancelled rows also hide the view v along with the date and both buttons.
            holder.itemView.findViewById<View>(R.id.v).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_share).visibility =
                View.GONE
        }

        // Without a track, the details, the image and the row click are cleared, so recycled rows
        // do not show stale data.
        if (bean.track != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text =
                bean.track!!.track_name
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text =
                "作词：" + bean.track!!.track_lyricist
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).text =
                "作曲：" + bean.track!!.track_composer
            holder.itemView.findViewById<TextView>(R.id.tv_tone).text =
                "调号：" + bean.track!!.signature

            Glide.with(mContext).load(bean.track!!.cover)
                .into(holder.itemView.findViewById<ImageView>(R.id.image))

            holder.itemView.setOnClickListener { v: View? ->
                if (ClickChecker.isDoubleClick(v)) {
                    return@setOnClickListener
                }
                if (MyApplication.isLogin()) {
                    // The sheet screen is opened with the order's gid, while the lesson adapter
                    // opens its screen with the track id.
                    GePuActivity.jump(mContext, bean.gid)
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
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_tone).text = ""
            Glide.with(mContext).clear(holder.itemView.findViewById<ImageView>(R.id.image))
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The id equals the position, so it does not follow an order if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    /**
     * delete and down are called only from purchased rows, according to whether the local PDF
     * exists.
     */
    interface OnSelectListener {
        //去支付
        fun toPay(pos: Int)

        //取消
        fun cancel(pos: Int)

        //删除
        fun delete(pos: Int)

        //下载
        fun down(pos: Int)

        //分享
        fun share(pos: Int)

    }
}
