/*
 * Lists purchased orders, one row per OrderBean, showing its track's name, lyricist, composer, key
 * signature, payment time and cover. setData also wires three actions: a row tap that opens
 * BanZouActivity for logged-in users and LoginActivity otherwise, a share button, and one button
 * that reads as delete when the track's music file already exists locally and as download when it
 * does not. Share, download and delete are not handled here; they are passed by adapter position
 * to the OnSelectListener set through setOnSelect, and they do nothing while no listener is set.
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

class BuyFragmenAccompanyAdapter(private val mContext: Context, private val list: MutableList<OrderBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater
    private var mListener: OnSelectListener? = null

    init {
        mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_buy_fragment_accompany, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    /**
     * Reads bean.track on every bind, so an order whose track is null fails here.
     */
    private fun setData(holder: Holder, position: Int) {
        var bean = list.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.track.track_name
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = "作词：" + bean.track.track_lyricist
        holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = "作曲：" + bean.track.track_composer
        holder.itemView.findViewById<TextView>(R.id.tv_tone).text = "调号：" + bean.track.signature
        holder.itemView.findViewById<TextView>(R.id.tv_date).text = "购买时间：" + bean.paid_at
        Glide.with(mContext)
                .load(bean.track.cover)
                .into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        // The row tap ignores repeats flagged by ClickChecker, and checks login when tapped, not
        // when the row is bound.
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            if (MyApplication.isLogin()) {
                BanZouActivity.jump(mContext, bean.track.id)
            } else {
                // When logged out, the login screen gets a nested Bundle under "bundle" with
                // "type" = 2, the same shape the other list adapters use.
                val bundle = Bundle()
                val intent = Intent()
                intent.setClass(mContext, LoginActivity::class.java)
                bundle.putInt("type", 2)
                intent!!.putExtra("bundle", bundle)
                mContext.startActivity(intent)
            }
        }
        // Sends the position captured at bind time to the listener's share callback.
        holder.itemView.findViewById<TextView>(R.id.tv_download1).setOnClickListener {
            mListener?.share(position)
        }
        // A null or blank track name hides both buttons, because no local file name can be built
        // from it.
        if (!bean.track.track_name.isNullOrBlank()) {
            // The path is the music directory joined with a file name built from the track name.
            // If a file exists there, the button switches to the delete state; if not, to the
            // download state.
            if (FileUtil.isFileExist(FileUtil.getMusicDir(mContext) + FileUtil.getMusicFileName(bean.track.track_name))) {
                holder.itemView.findViewById<TextView>(R.id.tv_download).text = "删除"
                // Text, color and listener are all reset in each branch, so a recycled row never
                // keeps the other state's label or handler.
                holder.itemView.findViewById<TextView>(R.id.tv_download).setTextColor(mContext.resources.getColor(R.color.nbb_read))
                holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                    mListener?.delete(position)
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_download).text = "下载"
                holder.itemView.findViewById<TextView>(R.id.tv_download).setTextColor(mContext.resources.getColor(R.color.nbb_1777FB))
                holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                    mListener?.down(position)
                }
            }
            // Visibility is set on both paths because the recycled view may have been hidden by an
            // earlier row that had no track name.
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_download1).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_download1).visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }


    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    /**
     * The callbacks receive the adapter position of the row whose button was tapped; down and
     * delete follow the file-existence check made at bind time.
     */
    interface OnSelectListener {
        fun select(position: Int)
        fun down(position: Int)
        fun delete(position: Int)

        fun share(position: Int)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Ids equal positions, so an id marks a slot and changes when orders are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
