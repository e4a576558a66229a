/*
 * A bottom sheet that shows one LessonDetail as a purchase summary and reports a buy tap. The init
 * block pins the window to the bottom at full width and content height, with a slide animation.
 * Back or an outside tap dismisses it. setData fills the cover, title, author line and price, then
 * wires the buy button. The listener comes from setDialogListener, and without it the buy taps do
 * nothing.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.LessonDetail
import com.zaldatia.jzs.custom.RoundImageView
import com.zaldatia.jzs.utils.ClickChecker

class BottomDialogBuy(context: Context) :
    DifBase2Dialog(context) {
    private var mListener: DialogListener? = null

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The non-null assertion throws if the dialog has no window. Edits to wl only take effect
        // when they are written back to window.attributes.
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val wl = window.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        initView()
    }

    override fun setLayoutView(): Int {
        return R.layout.bottom_dialog_to_buy
    }

    fun initView() {
    }

    fun setData(bean: LessonDetail, types: Int) {
        // Type 1 reads the video fields: video_name, teacher_name and price. Any other value reads
        // the track fields: track_name, label and track_price. The cover loads the same way in
        // both branches.
        if (types == 1){
            Glide.with(mContext).load(bean.cover).into(findViewById<RoundImageView>(R.id.image))
            findViewById<TextView>(R.id.tv_title).text = bean.video_name
            findViewById<TextView>(R.id.tv_auther).text = bean.teacherinfo.teacher_name
            findViewById<TextView>(R.id.tv_money).text = bean.price
        }else{
            Glide.with(mContext).load(bean.cover).into(findViewById<RoundImageView>(R.id.image))
            findViewById<TextView>(R.id.tv_title).text = bean.track_name
            findViewById<TextView>(R.id.tv_auther).text = bean.label
            findViewById<TextView>(R.id.tv_money).text = bean.track_price
        }

        // The buy handler is attached only here, so the button does nothing until setData has run.
        // Each later call replaces the handler.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Buying does not dismiss the sheet, so the caller decides when to close it.
            mListener?.onBuy()
        }
    }

    fun setDialogListener(mListener: DialogListener) {
        this.mListener = mListener
    }

    interface DialogListener {
        fun onBuy()
    }
}
