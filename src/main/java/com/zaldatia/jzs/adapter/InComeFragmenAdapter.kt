/*
 * Binds a list of InComeDetailBean entries to item_in_come_fragment rows showing remark, creation
 * time and amount. The entry's type decides whether the amount is drawn as an addition or a
 * deduction. Rows are read by index from the constructor list on each bind, and rows have no click
 * handling.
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

class InComeFragmenAdapter(private val mContext: Context, private val list: List<InComeDetailBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_in_come_fragment, parent, false)

        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        // remark, created_at and money are shown exactly as received, with no date or number
        // formatting.
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.remark
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = bean.created_at

        // tv_add holds the sign and currency prefix, so money carries only the figure.
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = bean.money
        // Only type 2 shows "+ ￥" in nbb_333333. Every other value, including unknown types, shows
        // "- ￥" in e4694D. Both views are recoloured in each branch, so a recycled row never keeps
        // the previous row's colour.
        if(bean.type == 2){
            holder.itemView.findViewById<TextView>(R.id.tv_add).text = "+ ￥"
            holder.itemView.findViewById<TextView>(R.id.tv_add).setTextColor(mContext.resources.getColor(R.color.nbb_333333))
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(mContext.resources.getColor(R.color.nbb_333333))
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_add).text = "- ￥"
            holder.itemView.findViewById<TextView>(R.id.tv_add).setTextColor(mContext.resources.getColor(R.color.e4694D))
            holder.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(mContext.resources.getColor(R.color.e4694D))
        }

    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The id is the position, so it changes if entries are reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    fun setOnSelect(listener: OnSelectListener) {
        mListener = listener
    }


    interface OnSelectListener {
        fun select(position: Int)
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
