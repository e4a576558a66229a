/*
 * Shows HistoryBean feedback entries, one row each, with the submitted content and the reply. The
 * reply text and the view with id line are visible only when status is not 0. A tap on the back
 * icon reports the row's position to the listener set through setOnSelect.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.HistoryBean
import com.zaldatia.jzs.utils.ClickChecker

class HistoryMessageAdapter(private val mContext: Context, private val list: MutableList<HistoryBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mListener: HistoryMessageAdapter.OnSelectListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        // The position serves as the id, so a row's id changes when earlier entries are inserted
        // or removed.
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = mInflater.inflate(R.layout.item_history_message, parent, false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryMessageAdapter.Holder) {
            setData(holder, position)
        }
    }

    private fun setData(holder: HistoryMessageAdapter.Holder, position: Int) {
        val bean = list[position]
        // The text is written before visibility is decided, so a status 0 entry still gets
        // back_content set, only hidden.
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).setText(bean.feedback_content)
        holder.itemView.findViewById<TextView>(R.id.tv_return_content).setText(bean.back_content)
        // Both visibilities are recomputed on every bind. This way a recycled row that showed a
        // reply hides it again for a status 0 entry, while status 1, or any other nonzero value,
        // shows it.
        holder.itemView.findViewById<View>(R.id.line).visibility = if(bean.status == 0)  View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_return_content).visibility = if(bean.status == 0) View.GONE else View.VISIBLE

        holder.itemView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // A tap for which ClickChecker.isDoubleClick returns true is dropped.
            if(ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Passes the position captured at bind time; while no listener is set, the safe call
            // makes the tap a no-op.
            mListener?.select(position)
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnSelect(listener: HistoryMessageAdapter.OnSelectListener){
        mListener = listener
    }

    interface OnSelectListener{
        fun select(position:Int)
    }

}
