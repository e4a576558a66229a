package com.zaldatia.jzs.view.dialog

import android.app.Dialog
import android.content.Context
import com.zaldatia.jzs.R

/**
 * Base of the bottom sheets (buy, speed, pitch, package, pay way): sets the layout from
 * setLayoutView() before the subclass init runs, so subclasses find their views there. Each
 * subclass places its own window.
 */
abstract class DifBase2Dialog(var mContext: Context) : Dialog(mContext, R.style.Lib_dialog2) {

    protected abstract fun setLayoutView(): Int

    init {
        setContentView(setLayoutView())
    }
}
