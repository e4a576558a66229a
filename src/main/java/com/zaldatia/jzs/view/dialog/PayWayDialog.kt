/*
 * Lets the user choose a payment method in a full-width dialog at the bottom of the screen. Rows
 * 1, 3 and 4 each check their own box, clear the other three and set type to 1, 3 or 4. Row 2 only
 * shows a toast. The buy button is guarded against double clicks; it hands the current type to the
 * listener and then closes. setNum fills in the displayed amount.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.ClickChecker

class PayWayDialog(context: Context) : DifBase2Dialog(context) {
    private var mListener: DialogListener? = null
    /**
     * Starts at 1, so pressing buy without touching a row reports 1.
     */
    private var type = 1

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog_Animation)
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = wlp
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_buy).setOnClickListener { v ->
            if (ClickChecker.isDoubleClick(v))
                return@setOnClickListener
            // The listener is notified before dismiss; with no listener registered, the button
            // only closes the dialog.
            mListener?.onBuy(type)
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.rl1).setOnClickListener {
            // The four checkboxes are separate views, so each row handler sets all four by hand to
            // keep exactly one checked.
            findViewById<CheckBox>(R.id.check1).isChecked = true
            findViewById<CheckBox>(R.id.check2).isChecked = false
            findViewById<CheckBox>(R.id.check3).isChecked = false
            findViewById<CheckBox>(R.id.check4).isChecked = false
            type = 1
        }
        findViewById<RelativeLayout>(R.id.rl2).setOnClickListener {
            // type and the check states stay unchanged here, so a later buy still reports the
            // previous choice.
            Toast.makeText(mContext, "暂不支持支付宝", Toast.LENGTH_LONG).show()
        }
        findViewById<RelativeLayout>(R.id.rl3).setOnClickListener {
            findViewById<CheckBox>(R.id.check1).isChecked = false
            findViewById<CheckBox>(R.id.check2).isChecked = false
            findViewById<CheckBox>(R.id.check3).isChecked = true
            findViewById<CheckBox>(R.id.check4).isChecked = false
            type = 3
        }
        findViewById<RelativeLayout>(R.id.rl4).setOnClickListener {
            findViewById<CheckBox>(R.id.check1).isChecked = false
            findViewById<CheckBox>(R.id.check2).isChecked = false
            findViewById<CheckBox>(R.id.check3).isChecked = false
            findViewById<CheckBox>(R.id.check4).isChecked = true
            type = 4
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.bottom_dialog_pay_way
    }

    fun setNum(num: String) {
        // The string is shown as given after the yuan sign, so setNum("19.9") displays ￥19.9
        // without any formatting.
        findViewById<TextView>(R.id.tv_money).text = "￥$num"
    }

    interface DialogListener {
        fun onBuy(type: Int)
    }


    fun setDialogListener(listener: DialogListener) {
        listener.also { mListener = it }
    }

}
