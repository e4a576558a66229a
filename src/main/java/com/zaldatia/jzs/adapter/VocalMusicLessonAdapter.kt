/*
 * Binds each BigBean of the caller's list to an item_vocal_music_lesson row and decides where a
 * tap on that row leads. onCreateViewHolder inflates a plain Holder, onBindViewHolder passes only
 * Holder instances on to setData, and setData fills the texts, time and cover and sets the row's
 * click listener for that row's bean. The list is held as given, not copied, so the row count
 * follows the caller's list.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.utils.TimeUtils
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity
import kotlinx.android.synthetic.main.item_vocal_music_lesson.view.*

/**
 * Vocal lesson rows (recommended, all, search). A tap opens the lesson (ReadMusicActivity type 1)
 * when logged in, otherwise the login screen with type 2.
 */
class VocalMusicLessonAdapter(private val mContext: Context, private val list: MutableList<BigBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Built once from the adapter's context and reused for every row.
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(mInflater.inflate(R.layout.item_vocal_music_lesson, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    // Each bind replaces all texts and the click listener, so a recycled row keeps nothing of the
    // bean it showed before.
    private fun setData(holder: Holder, position: Int) {
        val bean = list[position]
        holder.itemView.tv_title.text = bean.video_name
        holder.itemView.tv_auther.text = bean.label
        // The count is shown as given, e.g. learning 35 shows "35人学过".
        holder.itemView.tv_learn_num.text = "${bean.learning}人学过"
        holder.itemView.tv_money.text = bean.price
        // duration is in seconds; a blank one shows no time.
        holder.itemView.tv_time_long.text =
            if (bean.duration.isNullOrBlank()) "" else TimeUtils.formatmmss(bean.duration.toDouble().toLong() * 1000)
        // Glide loads the cover asynchronously into the row's image, tied to mContext.
        Glide.with(mContext).load(bean.cover).into(holder.itemView.image)
        holder.itemView.setOnClickListener {
            // A tap that ClickChecker.isDoubleClick reports as a double click is dropped, so it
            // opens nothing.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            if (MyApplication.isLogin()) {
                // Opens the lesson with type 1 and this row's bean id.
                ReadMusicActivity.jump(mContext, 1, bean.id)
            } else {
                // The login screen gets its type inside a Bundle stored under the "bundle" extra,
                // not as a top-level extra.
                val bundle = Bundle()
                bundle.putInt("type", 2)
                mContext.startActivity(Intent(mContext, LoginActivity::class.java).putExtra("bundle", bundle))
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
