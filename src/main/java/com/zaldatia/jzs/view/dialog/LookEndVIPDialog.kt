package com.zaldatia.jzs.view.dialog

import android.content.Context
import com.zaldatia.jzs.R
import kotlinx.android.synthetic.main.dialog_lookend_vip.*

/**
 * The preview has ended: become a member to watch on. Confirming leaves it open; the caller closes it once the membership order is made.
 */
class LookEndVIPDialog(context: Context) : DifBaseDialog(context) {

    private var mListener: LookEndDialogListener? = null

    interface LookEndDialogListener {
        fun onSure()
        fun onCancel()
    }

    init {
        setWidthFullScreen(0.8)
        tv_cancel.setOnClickListener {
            mListener?.onCancel()
            dismiss()
        }
        tv_down.setOnClickListener {
            mListener?.onSure()
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.dialog_lookend_vip
    }

    fun setLookEndDialogListener(listener: LookEndDialogListener?) {
        mListener = listener
    }
}
