/*
 * Renders a two-level list: each outer row shows one WalletLogBean's gettime and hosts its own
 * RecyclerView, whose DetailAdapter lists that bean's InComeDetailBean entries. Both levels look
 * up their views with ViewCompat.requireViewById, which throws if a layout lacks the id.
 * DetailAdapter is an inner class, so it shares the outer adapter's mInflater and Holder type.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.InComeDetailBean
import com.zaldatia.jzs.bean.WalletLogBean

/**
 * Wallet log: one row per period (gettime) with that period's entries listed under it. An entry
 * of type 1 is money spent ("-"), any other type money received ("+").
 */
class WalletListAdapter(private val mContext: Context, private val list: List<WalletLogBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_wallet_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        // tv_contnet is used in both layouts: here it shows the period, in a detail row the
        // entry's remark.
        ViewCompat.requireViewById<TextView>(holder.itemView, R.id.tv_contnet).text = bean.gettime
        val rvList = ViewCompat.requireViewById<RecyclerView>(holder.itemView, R.id.rv_list)
        // A fresh layout manager and DetailAdapter are set on every bind, so a recycled outer row
        // lists only this bean's entries and none of the previous period's.
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = DetailAdapter(bean.list)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Declared inner so it can build the outer Holder and use the outer mInflater.
     */
    private inner class DetailAdapter(private val details: List<InComeDetailBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(mInflater.inflate(R.layout.item_wallet_list_detail, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = details[position]
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.tv_contnet).text = bean.remark
            val money = ViewCompat.requireViewById<TextView>(holder.itemView, R.id.tv_money)
            // Example: type 1 with money "12.00" shows "-12.00" in #E4694D; type 0 or 2 shows
            // "+12.00" in #333333. Both branches set the colour, so a recycled row never keeps the
            // other colour.
            if (bean.type == 1) {
                money.text = "-" + bean.money
                money.setTextColor(Color.parseColor("#E4694D"))
            } else {
                money.text = "+" + bean.money
                money.setTextColor(Color.parseColor("#333333"))
            }
            // created_at is shown as it arrives, without formatting.
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.tv_time).text = bean.created_at
        }

        override fun getItemCount(): Int {
            return details.size
        }
    }
}
