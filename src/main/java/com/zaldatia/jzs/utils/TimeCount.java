/*
 * Countdown that makes the resend view unclickable and shows the remaining whole seconds on each
 * tick, then restores a fixed label and clickability when it finishes.
 */
package com.zaldatia.jzs.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private TextView mButton;
    private TextView mChongXin;
    public TimeCount(long millisInFuture, long countDownInterval, TextView button, TextView chongxin) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        mButton =  button;
        mChongXin = chongxin;
    }
    @Override
    public void onFinish() {//计时完毕时触发
        mButton.setText("60秒后重新发送");
        mChongXin.setClickable(true);
    }
    @Override
    public void onTick(long millisUntilFinished){//计时过程显示
        mChongXin.setClickable(false);
        // Integer division truncates, so 59999 ms left shows 59.
        mButton.setText(millisUntilFinished /1000+"秒后重新发送");
    }
}
