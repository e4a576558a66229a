/*
 * Shows picked pictures followed by one add-picture footer, with at most num items in total.
 * setData appends a PicBean and removeData drops one by index; each then refreshes the whole list
 * with notifyDataSetChanged. getItemCount and getItemViewType both read mPicBeans.size, which puts
 * the footer at index size while there is still room. Taps on a picture, its close icon, its whole
 * item, or the footer's camera icon go to the FBCameraListener set with setPicItemClick, along
 * with the picture's position where there is one.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.PicBean

class PicAdapter(private val mContext: Context,public val  num:Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter and changed only through setData and removeData.
     */
    private val mPicBeans = mutableListOf<PicBean>()
    fun setData(picBean: PicBean) {
        // Adding when the list already holds num pictures still stores the bean, but getItemCount
        // never exceeds num.
        mPicBeans.add(picBean)
        notifyDataSetChanged();
    }

    fun removeData(position: Int) {
        // position must be in 0 until mPicBeans.size, or removeAt throws
        // IndexOutOfBoundsException.
        mPicBeans.removeAt(position)
        notifyDataSetChanged()
    }

    private val mInflater: LayoutInflater
    private val ITEM_NORMAL = 1
    private val ITEM_FOOTER = 2
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ITEM_NORMAL) {
            val view = mInflater.inflate(R.layout.item_fb_pic, parent, false)
            holder = PicViewHoler(view)
        } else {
            val view = mInflater.inflate(R.layout.item_fb_pic_footer, parent, false)
            holder = PicViewHolerFooter(view)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is PicViewHoler) {
            if (mPicBeans != null && mPicBeans
                    .size > 0
            ) {
                // Footer positions take the other branch, so position here is below
                // mPicBeans.size.
                val bean = mPicBeans[position]
                Glide.with(mContext)
                    .load(bean.mUrl)
                    .into(holder.mIVImg);
            }
            // The position is captured at bind time; the full refresh after every add or remove
            // rebinds rows so it matches the list again.
            holder.mIVImg.setOnClickListener {
                if (mFBCameraListener != null) {
                    mFBCameraListener!!.onDisplayPic(position)
                }
            }
            holder.mIVClose.setOnClickListener {
                if (mFBCameraListener != null) {
                    mFBCameraListener!!.onDeliectPic(position)
                }
            }
            holder.mView.setOnClickListener {
                if (mFBCameraListener != null) {
                    mFBCameraListener!!.onItemClick(position)
                }
            }
        } else {
            (holder as PicViewHolerFooter).mIVCamera.setOnClickListener {
                if (mFBCameraListener != null) {
                    mFBCameraListener!!.onSelectPic()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int { // 最后一个item设置为footerView
        // With num 3 and 2 pictures, positions 0 and 1 are normal and position 2 is the footer.
        return if (mPicBeans == null || mPicBeans.size === 0) {
            ITEM_FOOTER
        } else if (position == mPicBeans.size) ITEM_FOOTER else ITEM_NORMAL
    }

    override fun getItemCount(): Int {
        if (mPicBeans == null || mPicBeans.size === 0) {
            return 1
        }
        // With num 3, two pictures give 3 items including the footer. Three pictures also give 3
        // items, all pictures, so the footer disappears once the cap is reached.
        return if (mPicBeans.size < num) mPicBeans.size + 1 else num
    }

    private inner class PicViewHoler internal constructor(val mView: View) :
        RecyclerView.ViewHolder(mView) {

        internal val mIVImg: ImageView

        internal val mIVClose: ImageView
        private val mIVCamera: ImageView
        private val mIVBG: ImageView

        /**
         * Each id must exist in item_fb_pic as an ImageView, or the cast throws when the holder is
         * built.
         */
        init {
            mIVCamera = mView.findViewById<View>(R.id.iv_add_camera) as ImageView
            mIVBG = mView.findViewById<View>(R.id.rela_pic1) as ImageView
            mIVClose = mView.findViewById<View>(R.id.iv_fb_close1) as ImageView
            mIVImg = mView.findViewById<View>(R.id.iv_fb_pic1) as ImageView
        }
    }

   private inner class PicViewHolerFooter internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
       internal val mIVCamera: ImageView
       init {
            mIVCamera = itemView.findViewById<View>(R.id.iv_add_camera) as ImageView
        }
    }

    /**
     * Null until setPicItemClick runs, and it may be reset to null; while it is null, every tap is
     * ignored.
     */
    private var mFBCameraListener: FBCameraListener? = null
    fun setPicItemClick(listener: FBCameraListener?) {
        mFBCameraListener = listener
    }

    interface FBCameraListener {
        fun onDisplayPic(pos: Int) //图片展示
        fun onSelectPic() //选择图片
        fun onDeliectPic(pos: Int) //删除图片
        fun onItemClick(pos: Int) //图片点击
    }

    init {
        // Runs during construction, before any onCreateViewHolder call can use mInflater.
        mInflater = LayoutInflater.from(mContext)
    }
}
