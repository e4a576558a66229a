/*
 * Shows the user's collected accompaniment tracks in a RecyclerView, one row per CollectBean, each
 * inflated from item_collect_fragment_accompany. onBindViewHolder hands every Holder to setData,
 * which fills in the title, lyricist, composer, key and price and wires the share, collect and row
 * clicks, or blanks the row when the bean has no data. The collect button does not change the
 * list; it only reports the row position to the listener registered through setOnSelect. The
 * caller therefore owns removing the item and notifying the adapter. The list is kept by
 * reference, so the caller must pair any change to it with a notify call.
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
import com.zaldatia.jzs.bean.CollectBean
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.BanZouActivity
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ShareActivity

class CollectFragmentAccompanyAdapter(private val mContext: Context, private val list: List<CollectBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Stays null until setOnSelect is called, so collect taps made before then are dropped by the
     * safe call.
     */
    private var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_collect_fragment_accompany, parent, false)
        return Holder(view)
    }

    /**
     * Only Holder instances are bound; onCreateViewHolder creates nothing else, so the type check
     * never skips a row here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is Holder){
            setData(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each bind sets or clears every text, image and listener because RecyclerView reuses holders;
     * without the else branch a recycled row would keep the previous bean's text, cover and click
     * targets.
     */
    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        if (bean.data != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.data?.track_name
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text = "作词： ${bean.data?.track_lyricist}"
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = "作曲： ${bean.data?.track_composer}"
            holder.itemView.findViewById<TextView>(R.id.tv_tone).text = "调号： ${bean.data?.signature}"
            // The price is rendered through toString plus the 元 suffix, e.g. a track_price of 12.5
            // shows as "12.5元".
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = "${bean.data?.track_price.toString() + "元"}"

            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // The position captured at bind time is passed, so after items are removed the
                // caller must rebind the rows before later taps report current indices.
                mListener?.select(position)
            }

            // 分享
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // Passes 3 as the share type, the track id as a string, the track name, and a
                // combined lyricist and composer line.
                ShareActivity.jump(mContext, 3, "${bean.data!!.id}", bean.data!!.track_name, "作词： ${bean.data!!.track_lyricist}    作曲： ${bean.data!!.track_composer}")
            }

            // The else branch clears this Glide request, so a recycled row cannot later be painted
            // with this cover.
            Glide.with(mContext).load(bean.data!!.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))

            // 条目点击：已登录进入伴奏页，否则跳转登录
            holder.itemView.setOnClickListener { v ->
                if (ClickChecker.isDoubleClick(v)) return@setOnClickListener
                // The row opens BanZouActivity with the track id only when logged in; otherwise
                // LoginActivity starts with a "bundle" extra holding type 2, the same as in the
                // other collect adapters.
                if (MyApplication.isLogin()) {
                    BanZouActivity.jump(mContext, bean.data!!.id)
                } else {
                    val bundle = Bundle()
                    val intent = Intent()
                    intent.setClass(mContext, LoginActivity::class.java)
                    bundle.putInt("type", 2)
                    intent.putExtra("bundle", bundle)
                    mContext.startActivity(intent)
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_auther).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_auther2).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_tone).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = null
            holder.itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener(null)
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(null)
            // Clearing first cancels any in-flight load aimed at this view before the drawable is
            // nulled, so a late response cannot repaint the blank row.
            Glide.with(mContext).clear(holder.itemView.findViewById<RoundImageView>(R.id.image))
            holder.itemView.findViewById<RoundImageView>(R.id.image).setImageDrawable(null)
            holder.itemView.setOnClickListener(null)
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The id is just the position, so it follows the slot rather than the item and changes when
     * rows shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Replaces any earlier listener; only the last one set receives select calls.
     */
    fun setOnSelect(listener: OnSelectListener) {
        this.mListener = listener
    }

    interface OnSelectListener {
        fun select(position: Int)
    }

}
