/*
 * Binds purchased score orders into rows showing lyricist, composer, key signature and purchase
 * date. Each row has an action button and a share button whose taps go back to the caller through
 * OnSelectListener. setData reads each order's track and clears the row when there is none. For a
 * named track, it checks whether a PDF built from track_name is already in the app's PDF
 * directory, and labels the action button as delete or download to match. The label is chosen only
 * at bind time, so it changes after a file is saved or removed only once the row is bound again.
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
import com.zaldatia.jzs.view.activity.GePuActivity
import com.zaldatia.jzs.view.activity.LoginActivity

class BuyFragmenMusicAdapter(private val mContext: Context, private val list: List<OrderBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    private val mInflater: LayoutInflater
    /**
     * Stays null until setOnSelect is called; until then the safe calls make button taps do
     * nothing.
     */
    private var mListener: OnSelectListener? = null

    /**
     * 自定义接口，用于回调
     * 返回某一个item
     */
    interface OnSelectListener {
        /**
         * 点击position
         *
         * @param position
         */
        fun down(position: Int)
        /**
         * share is fired by tv_download1. tv_download fires delete when the PDF exists and down
         * when it does not.
         */
        fun share(position: Int)
        fun delete(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = mInflater.inflate(R.layout.item_buy_fragment_music, parent, false)
        return Holder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        // Views are looked up by id on every bind because Holder stores none.
        val bigBean = list[position]
        // Orders with no track clear the recycled row and skip all binding below, including both
        // button listeners and the row click.
        if(bigBean.track==null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_tone).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_date).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility=View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_download1).visibility=View.GONE
            // Cancels any pending cover load and empties the image, so a recycled row does not
            // keep an earlier cover.
            Glide.with(mContext).clear(holder.itemView.findViewById<RoundImageView>(R.id.image))
            // A recycled row still carries the listener from its last bind, so it is removed here;
            // otherwise the row could open an earlier order's gid.
            holder.itemView.setOnClickListener(null)
            return
        }

        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bigBean.track.track_name
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = "作词："+bigBean.track.track_lyricist
        holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = "作曲："+bigBean.track.track_composer

        holder.itemView.findViewById<TextView>(R.id.tv_tone).text = "调号：" + bigBean.track.signature
        holder.itemView.findViewById<TextView>(R.id.tv_date).text = "购买日期：" + bigBean.paid_at

        // This listener is attached before the name check, so it stays set even when the buttons
        // are hidden below.
        holder.itemView.findViewById<TextView>(R.id.tv_download1).setOnClickListener {
            // The callback receives the position captured at this bind, not a freshly queried
            // adapter position.
            mListener?.share(position)
        }

        // A null, empty or whitespace-only track_name hides both buttons and skips the file check
        // entirely.
        if(bigBean.track.track_name.isNullOrBlank()){
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility=View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_download1).visibility=View.GONE
        }else{
            // The path is getPdfDir's result joined to getPdfFileName(track_name) with no
            // separator added here. The file has to be written under that same combined path for
            // this check to find it.
            if (FileUtil.isFileExist(FileUtil.getPdfDir(mContext) + FileUtil.getPdfFileName(bigBean.track.track_name))) {
                // Existing file: the button reads 删除, uses the nbb_read color and reports delete.
                holder.itemView.findViewById<TextView>(R.id.tv_download).text = "删除"
                holder.itemView.findViewById<TextView>(R.id.tv_download).setTextColor(mContext.resources.getColor(R.color.nbb_read))
                holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                    mListener?.delete(position)
                }
            } else {
                // No file yet: the button reads 下载, uses the nbb_1777FB color and reports down.
                holder.itemView.findViewById<TextView>(R.id.tv_download).text = "下载"
                holder.itemView.findViewById<TextView>(R.id.tv_download).setTextColor(mContext.resources.getColor(R.color.nbb_1777FB))
                holder.itemView.findViewById<TextView>(R.id.tv_download).setOnClickListener {
                    mListener?.down(position)
                }
            }

            // Visibility is restored here because a recycled row may have been hidden by the
            // missing-track or blank-name branch.
            holder.itemView.findViewById<TextView>(R.id.tv_download).visibility=View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_download1).visibility=View.VISIBLE
        }

        Glide.with(mContext).load(bigBean.track.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))



        // Set again on every bind, so each row's tap uses its own order.
        holder.itemView.setOnClickListener{
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            if(MyApplication.isLogin()) {
                // Opens GePuActivity with the order's gid rather than a field of the track.
                GePuActivity.jump(mContext, bigBean.gid)
            }else{
                var bundle = Bundle()
                var intent = Intent()
                intent.setClass(mContext, LoginActivity().javaClass)
                // The login screen receives type 2 inside a nested bundle under the extra key
                // "bundle".
                bundle.putInt("type", 2)
                intent.putExtra("bundle", bundle)
                mContext.startActivity(intent)
            }
        }
    }

    inner class Holder(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    /**
     * 接口回调设置监听
     *
     * @param listener
     */
    fun setOnSelect(listener: OnSelectListener) {
        // Replaces any earlier listener; only one is held at a time.
        mListener = listener
    }

    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
