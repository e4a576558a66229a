/*
 * Renders ProblemBean rows as collapsible title and content pairs that expand or collapse on tap.
 * The expanded state is stored in each bean's isShow flag, not in the view. setData applies that
 * flag on every bind, and the click handler changes the views directly and then flips the flag, so
 * a recycled row is redrawn in the same state.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.ProblemBean
import com.zaldatia.jzs.utils.ClickChecker

import kotlinx.android.synthetic.main.item_problem.view.*

class ProblemAdapter(private val mContext:Context,private val list:List<ProblemBean>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val mInflater:LayoutInflater
    init {
        this.mInflater = LayoutInflater.from(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int
    ): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_problem, parent,false)
        return  Holder(view);
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int
    ) {
        if (holder is Holder) {
            setData(holder,position)
        }
    }

    private fun  setData(holder: Holder,position: Int){
        val bean=list[position]
        holder.itemView.tv_title.text=bean.title
        holder.itemView.tv_content.text=bean.content
        // Visibility and icon are both set on every bind, so a reused view never keeps another
        // row's expanded state.
        holder.itemView.rl_content.visibility=if (bean.isShow) View.VISIBLE else View.GONE
        holder.itemView.iv_icon.setImageResource(if (bean.isShow) R.drawable.icon_up_jian else R.drawable.icon_down_jian)
        holder.itemView.setOnClickListener {
            if (!ClickChecker.isDoubleClick(it)) {
                // The views are changed in place instead of calling notify, so only this row is
                // redrawn.
                if (bean.isShow){
                    holder.itemView.rl_content.visibility=View.GONE
                    holder.itemView.iv_icon.setImageResource(R.drawable.icon_down_jian)
                }else{
                    holder.itemView.rl_content.visibility=View.VISIBLE
                    holder.itemView.iv_icon.setImageResource(R.drawable.icon_up_jian)
                }
                // The flag flips after the views change, so the next bind shows the same state the
                // user just saw.
                bean.isShow=!bean.isShow
            }

        }

    }


    override fun getItemCount(): Int {
       return list.size;
    }

    inner  class  Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
    // Ids equal positions.
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

}
