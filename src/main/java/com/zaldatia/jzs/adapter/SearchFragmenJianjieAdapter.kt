/*
 * Shows search results as a list of titles, one row per BigBean, and opens TextActivity with the
 * row's content when a row is tapped. RecyclerView inflates each row in onCreateViewHolder and
 * fills it through onBindViewHolder, which passes it to setData.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.view.activity.TextActivity

class SearchFragmenJianjieAdapter(private val mContext: Context, private val list: List<BigBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mListener: OnSelectListener? = null

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_search_fragment_jianjie, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: Holder, position: Int) {

        // RecyclerView passes only positions below getItemCount, which is list.size, so this index
        // stays inside the list.
        val bean = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
        // This tap has no login check or double-click guard, unlike the other search adapters
        // here, and passes 0 along with the content string.
        holder.itemView.setOnClickListener {
            TextActivity.jump(mContext, 0, bean.content)
        }

    }

    fun setOnSelect(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids equal positions, so an item's id changes when rows before it shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
