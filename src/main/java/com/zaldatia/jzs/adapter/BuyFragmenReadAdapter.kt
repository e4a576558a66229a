/*
 * Binds purchased reading orders into rows showing the track name, composer, buyer count, price,
 * duration and purchase date, and loads each cover with Glide. Rows are inflated from one layout
 * in onCreateViewHolder and filled by setData from each order's track. A tap opens ReadActivity
 * with the track id for a logged-in user; otherwise it starts LoginActivity with a nested bundle
 * carrying type 2.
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
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadActivity

class BuyFragmenReadAdapter(private val mContext: Context, private val list: List<OrderBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * IDs equal positions, so they identify the slot, not the order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Assigned once in init and reused for every row inflation.
     */
    private val mInflater: LayoutInflater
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
        fun select(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = mInflater.inflate(R.layout.item_buy_fragment_read, parent, false)
        return Holder(inflate)
    }

    /**
     * Only Holder rows are bound; onCreateViewHolder creates nothing else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    /**
     * Views are found by id on every bind since Holder keeps no references.
     */
    private fun setData(holder: Holder, position: Int) {
        val bigBean = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bigBean.track.track_name
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = bigBean.track.track_composer

        // buynum is turned into text before the suffix is added, so 5 shows as "5人学过".
        holder.itemView.findViewById<TextView>(R.id.tv_learn_num).text = bigBean.track.buynum.toString() + "人学过"
        // The leading empty string turns track_price into its text form, so 9.9 shows as "9.9".
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "" + bigBean.track.track_price
        holder.itemView.findViewById<TextView>(R.id.tv_collect).text = "购买日期：" + bigBean.paid_at

        
        // duration is multiplied by 1000 as a Long before formatting, so 60 becomes 60000.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatmmss(bigBean.track.duration.toLong() * 1000)

        Glide.with(mContext).load(bigBean.track.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))



        // A fresh listener per bind captures this row's bigBean, so recycled rows never open a
        // previous track.
        holder.itemView.setOnClickListener{
            // Taps that ClickChecker reports as a double click are dropped before any navigation.
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            if(MyApplication.isLogin()) {
                // ReadActivity.jump takes only the context and track id, with no extra number as
                // the ReadMusicActivity calls use.
                ReadActivity.jump(mContext, bigBean.track.id)
            }else{
                var bundle = Bundle()
                var intent = Intent()
                intent.setClass(mContext, LoginActivity().javaClass)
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
