/*
 * Binds a list of BigBean videos into rows showing the video name, the teacher's name or a
 * fallback, the view count and the cover. setData fills each recycled row and installs a tap
 * handler. A logged-in user is sent to ReadMusicActivity with 3 and the item's id; anyone else
 * goes to LoginActivity with a nested bundle carrying type 2.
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
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity

class ClassicListAdapter(private val mContext: Context, private val list: List<BigBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * IDs are positions, so they follow the slot rather than the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Assigned once in init and reused for every row inflation.
     */
    private val mInflater: LayoutInflater
    private var mListener: OnSelectListener? = null

    /**
     * 自定义接口，用于回调
     * 返回某一个item
     */
    interface OnSelectListener {
        /**
         * 点击position
         *
         * @param position
         */
        fun select(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = mInflater.inflate(R.layout.item_classic_list, parent, false)
        return Holder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            setData(holder, position)
        }
    }

    /**
     * Views are found by id on each bind because Holder keeps no references.
     */
    private fun setData(holder: Holder, position: Int) {
        val bigBean = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_contnet).text = bigBean.video_name
        // Both branches set the text, so a recycled row never keeps an earlier teacher's name. A
        // null teacher shows the fixed placeholder 佚名.
        if(bigBean.teacher!=null)
             holder.itemView.findViewById<TextView>(R.id.tv_name).text = bigBean.teacher.teacher_name
        else
             holder.itemView.findViewById<TextView>(R.id.tv_name).text = "佚名"

        // The leading empty string makes view_num text before the suffix is added, so 120 shows as
        // "120人".
        holder.itemView.findViewById<TextView>(R.id.tv_watch).text = "" + bigBean.view_num + "人"

        
        // Glide ties the load to mContext and replaces any earlier request on this recycled image
        // view.
        Glide.with(mContext).load(bigBean.cover).into(holder.itemView.findViewById<RoundImageView>(R.id.image))

        // A new listener per bind captures this row's bigBean.
        holder.itemView.setOnClickListener{
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener
            if(MyApplication.isLogin()) {
                // Passes 3 with the item's id; BuyFragmenLessonAdapter calls the same method with
                // 1.
                ReadMusicActivity.jump(mContext, 3, bigBean.id)
            }else{
                var bundle = Bundle()
                var intent = Intent()
                intent.setClass(mContext, LoginActivity().javaClass)
                // The login screen receives type 2 inside a nested bundle under the extra key
                // "bundle".
                bundle.putInt("type", 2)
                intent.putExtra("bundle", bundle)
                mContext.startActivity(intent)
            }
        }
    }

    inner class Holder(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    /**
     * 接口回调设置监听
     *
     * @param listener
     */
    fun setOnSelect(listener: OnSelectListener) {
        // Replaces any earlier listener; only one is held at a time.
        mListener = listener
    }

    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
