/*
 * A two-button confirm dialog for deleting the account. tv_cancel maps to onCancel and tv_down to
 * onSure. Each button calls the listener, if one is set, before dismissing, so the callback sees
 * the dialog still open.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import com.zaldatia.jzs.R
import kotlinx.android.synthetic.main.dialog_log_out_forever.*

/**
 * Asks before deleting the account. Either button closes it.
 */
class LogOutForeverDialog(context: Context) : DifBaseDialog(context) {

    // May be null; in that case both buttons only close the dialog.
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
            dismiss()
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.dialog_log_out_forever
    }

    fun setLookEndDialogListener(listener: LookEndDialogListener?) {
        mListener = listener
    }
}
