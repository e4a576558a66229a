package com.zaldatia.jzs.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Verification-code countdown on [view]: while counting it shows "Ns后重新获取" in [countingColor]
 * and can't be clicked; when done it shows "重新获取" in [readyColor] and can be clicked again.
 */
class TimeCountUtil(
    private val view: TextView, millisInFuture: Long, countDownInterval: Long,
    private val countingColor: Int, private val readyColor: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        view.isClickable = false
        view.setTextColor(countingColor)
        view.text = "${millisUntilFinished / 1000}s后重新获取"
    }

    override fun onFinish() {
        view.isClickable = true
        view.setTextColor(readyColor)
        view.text = "重新获取"
    }
}
