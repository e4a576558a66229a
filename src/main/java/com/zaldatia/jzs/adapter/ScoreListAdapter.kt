/*
 * Lists wallet log groups. Each row shows its gettime value as a header and embeds a vertical
 * RecyclerView that lists that group's InComeDetailBean entries through ScoreListDetailAdapter.
 * This adapter only reads the outer list and never changes it.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.WalletLogBean

class ScoreListAdapter(private val mContext: Context, private val list: MutableList<WalletLogBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnSelectListener? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_wallet_list, parent, false))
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
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).text = bean.gettime
        // A new LinearLayoutManager and a new ScoreListDetailAdapter are built on every bind, so a
        // recycled row drops the entries of the group it showed before.
        holder.itemView.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(mContext)
        // toMutableList copies bean.list, so the inner adapter holds its own list, and changes
        // made to that list do not reach the bean.
        holder.itemView.findViewById<RecyclerView>(R.id.rv_list).adapter = ScoreListDetailAdapter(mContext,bean.list.toMutableList())

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnSelect(listener: OnSelectListener){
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
