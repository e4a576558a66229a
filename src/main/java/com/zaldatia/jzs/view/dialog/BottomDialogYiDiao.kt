/*
 * Shows a full-width dialog at the bottom of the screen where two buttons step an integer pitch
 * between -12 and 12. Each step updates the label and passes the new value to the registered
 * listener as a Float. init sets up the window and then wires the handlers through initView.
 * initData puts the value back to 0.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.ClickChecker

class BottomDialogYiDiao(context: Context) : DifBase2Dialog(context) {
    private var mListener: DialogListener? = null
    /**
     * Assigning this directly does not refresh the label or notify the listener; only the buttons
     * and initData touch the label.
     */
    var currentPitch = 0

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back makes the window apply the new width and height.
        window!!.attributes = wlp
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.iv_jian).setOnClickListener { v ->
            if (currentPitch == -12)
                return@setOnClickListener
            currentPitch--
            findViewById<TextView>(R.id.tv_yindiao).text = "音调: $currentPitch"
            mListener?.onChange(currentPitch.toFloat())
        }

        findViewById<ImageView>(R.id.iv_jia).setOnClickListener { v ->
            if (currentPitch == 12)
                return@setOnClickListener
            currentPitch++
            findViewById<TextView>(R.id.tv_yindiao).text = "音调: $currentPitch"
            mListener?.onChange(currentPitch.toFloat())
        }

        findViewById<TextView>(R.id.tv_close).setOnClickListener { v ->
            if (ClickChecker.isDoubleClick(v))
                return@setOnClickListener

            dismiss()
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.bottom_dialog_yidiao
    }

    fun setDialogListener(listener: DialogListener) {
        listener.also { mListener = it }
    }

    interface DialogListener {
        fun onChange(pitchSemi: Float)
    }

    /**
     * The listener is not told about this reset, so the receiver keeps the last pitch it got until
     * the next button press.
     */
    fun initData() {
        currentPitch = 0
        findViewById<TextView>(R.id.tv_yindiao).text = "音调: $currentPitch"
    }

}
