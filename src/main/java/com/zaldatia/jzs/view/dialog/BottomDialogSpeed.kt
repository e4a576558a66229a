/*
 * A bottom sheet for picking playback speed from eleven presets. The index current selects both
 * the label in speed and the factor in speedReturn. The minus and plus buttons move current by one
 * within 0 to 10, update the label and pass the new factor to onChange. initData resets to index 4
 * without notifying anyone.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.ClickChecker

class BottomDialogSpeed(context: Context) : DifBase2Dialog(context) {
    /**
     * speed and speedReturn are parallel lists, so they must keep the same length and order.
     */
    val speed = listOf("0.5倍速", "0.7倍速", "0.8倍速", "0.9倍速", "1.0倍速", "1.1倍速", "1.2倍速", "1.3倍速", "1.4倍速","1.5倍速","2.0倍速")
    val speedReturn = listOf(0.5f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f,1.5f,2.0f)
    /**
     * Index 4 is 1.0 in both lists, which makes it the starting speed.
     */
    var current = 4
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
        findViewById<ImageView>(R.id.iv_jian).setOnClickListener {
            // The lower bound is index 0. From index 1 (0.7) one tap moves to 0 (0.5), and the
            // next tap is ignored.
            if (current == 0) return@setOnClickListener
            current = current.minus(1)
            findViewById<TextView>(R.id.tv_yindiao).text = speed[current]
            mListener?.onChange(speedReturn[current])
        }
        findViewById<ImageView>(R.id.iv_jia).setOnClickListener {
            // The upper bound 10 is the last index (2.0). It is hardcoded, so adding presets means
            // changing it.
            if (current == 10) return@setOnClickListener
            current = current.plus(1)
            findViewById<TextView>(R.id.tv_yindiao).text = speed[current]
            mListener?.onChange(speedReturn[current])
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            dismiss()
        }

    }

    override fun setLayoutView(): Int {
        return R.layout.bottom_dialog_speed
    }

    fun setDialogListener(mListener: DialogListener) {
        this.mListener = mListener
    }

    interface DialogListener {
        fun onChange(speed: Float)
    }

    /**
     * This sets the label text directly and does not call onChange, so the listener never hears
     * about the reset.
     */
    fun initData(){
        current = 4
        findViewById<TextView>(R.id.tv_yindiao).text = "1.0倍速"
    }
}
