/*
 * Gives subclasses a dialog base that, while it is being built, inflates their layout resource,
 * sets it as the content view and records the context as the owner Activity. It also offers
 * helpers that size the window from the screen's display metrics. init calls the abstract
 * setLayoutView before any subclass fields are initialized, so an override must not read them.
 */
package com.zaldatia.jzs.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zaldatia.jzs.R

/**
 * Base dialog that inflates the layout returned by setLayoutView()
 */
abstract class DifBaseDialog(var mContext: Context) : Dialog(mContext, R.style.Lib_dialog) {
    private var mDialogView: ViewGroup

    protected abstract fun setLayoutView(): Int

    fun setWidthFullScreen() {
        val dm = mContext.resources.displayMetrics
        window?.attributes?.width = dm.widthPixels
        window?.attributes?.height = dm.heightPixels
    }

    open fun setWidthFullScreen(widthFullScreen: Double) {
        val dm = mContext.resources.displayMetrics
        // Example: on a 1080-pixel-wide screen, a factor of 0.9 gives 972 pixels and 1.0 fills the
        // width.
        val w = (dm.widthPixels * widthFullScreen).toInt()
        window?.attributes?.width = w
        window?.attributes?.gravity = Gravity.CENTER
    }

    open fun setWidthFullScreenAddBottom(widthFullScreen: Double, marginBottom: Float) {
        val dm = mContext.resources.displayMetrics
        val w = (dm.widthPixels * widthFullScreen).toInt()
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = w
        // verticalMargin is a fraction of the screen height, not pixels, so 0.05 raises the dialog
        // by about 5% of the height.
        window?.attributes?.verticalMargin = marginBottom
    }

    init {
        mDialogView = View.inflate(mContext, setLayoutView(), null) as ViewGroup
        setContentView(mDialogView)
        // This cast throws a ClassCastException if the dialog is built with a context that is not
        // an Activity, such as the application context.
        setOwnerActivity(mContext as Activity)
    }
}
