package com.zaldatia.jzs.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the bind-phone code button: the button can't be pressed while it runs and its
 * label shows the seconds left; at the end it reads "重新发送" and works again.
 */
public class VerifyCountDownTimer extends CountDownTimer {
    private final TextView mButton;
    private final TextView mLabel;

    public VerifyCountDownTimer(long millisInFuture, long countDownInterval, TextView button, TextView label) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mLabel = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mLabel.setText(millisUntilFinished / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mLabel.setText("重新发送");
    }
}
