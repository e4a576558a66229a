/*
 * Shows accompaniment tracks found by search, one per row. Title, lyricist, composer and signature
 * each follow a fixed label, the price is followed by the 元 unit, and Glide loads the cover into a
 * RoundImageView. Tapping a row first drops repeated taps through ClickChecker.isDoubleClick, then
 * opens BanZouActivity with the track id when MyApplication.isLogin() is true. When no user is
 * logged in, it starts LoginActivity instead, passing a Bundle under the extra key "bundle" with
 * type set to 2, the same form SchoolConcertAdapter uses.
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
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.BanZouActivity
import com.zaldatia.jzs.view.activity.LoginActivity

class SearchFragmenAccompanyAdapter(private val mContext: Context, private val list: MutableList<BigBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnSelectListener? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_search_fragment_accompany, parent, false))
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
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.track_name
        holder.itemView.findViewById<TextView>(R.id.tv_auther).text = "作词：" + bean.track_lyricist
        holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = "作曲：" + bean.track_composer
        holder.itemView.findViewById<TextView>(R.id.tv_tone).text = "调号：" + bean.signature
        // A string template, so a track_price of 30 reads "30元"; the value is printed with its own
        // toString, with no rounding or currency formatting.
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "${bean.track_price}元"
        Glide.with(mContext).load(bean.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it!!)) {
                return@setOnClickListener
            }
            if (MyApplication.isLogin()) {
                BanZouActivity.jump(mContext,bean.id)
            } else {
                // The type value is put inside a nested Bundle stored as the single "bundle"
                // extra, not at the top level of the intent's extras.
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

    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
