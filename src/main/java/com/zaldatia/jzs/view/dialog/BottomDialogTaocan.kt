/*
 * A bottom sheet that shows a prompt built around a count passed to initData. Close dismisses it.
 * Submit calls the listener's onSubmit and leaves the sheet open. The window setup matches the
 * other bottom dialogs: bottom gravity, full width, content height, and dismissal by back or an
 * outside tap.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.ClickChecker

class BottomDialogTaocan(context: Context) : DifBase2Dialog(context) {
    private var mListener: DialogListener? = null

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val wl = window.attributes
        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        initView()
    }

    fun initView(){
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // Rapid repeat taps that ClickChecker flags are ignored on both buttons.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            dismiss()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            // Submitting does not dismiss, so the caller must close the sheet. Without a listener,
            // the tap does nothing.
            mListener?.onSubmit()
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.bottom_dialog_taocan
    }

    fun setDialogListener(mListener: DialogListener) {
        this.mListener = mListener
    }


    interface DialogListener {
        fun onSubmit()
    }

    fun initData(num: Int){
        // num is inserted into the text as is. Until initData runs, tv_1 shows whatever text the
        // layout gives it.
        findViewById<TextView>(R.id.tv_1).setText("套餐中剩余" + num + "次，请问要使用吗")
    }
}
