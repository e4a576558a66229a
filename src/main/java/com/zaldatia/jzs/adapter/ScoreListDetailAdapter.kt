/*
 * Renders one wallet entry per row: remark, a signed score and created_at. bean.type picks the
 * sign and colour. Type 1 shows the score with a leading minus in R.color.e4694D. Every other
 * value shows a leading plus in R.color.nbb_333333. ScoreListAdapter uses it as its inner list and
 * creates a fresh instance for each group.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.InComeDetailBean

class ScoreListDetailAdapter(private val mContext: Context, private val list: MutableList<InComeDetailBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnSelectListener? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_wallet_list_detail, parent, false))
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
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).text = bean.remark
        // For example, type 1 with score 30 shows "-30", while type 0 or 2 with score 30 shows
        // "+30". Both branches set the text and the colour, which keeps a recycled row from
        // showing the previous entry's colour.
        if (bean.type == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = "-" + bean.score
            holder.itemView.findViewById<TextView>(R.id.tv_money)
                .setTextColor(mContext.resources.getColor(R.color.e4694D))

        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = "+" + bean.score
            holder.itemView.findViewById<TextView>(R.id.tv_money)
                .setTextColor(mContext.resources.getColor(R.color.nbb_333333))
        }
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = bean.created_at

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
