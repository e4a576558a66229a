/*
 * Base click listener that ignores clicks arriving within a second of the last accepted one.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * 防止快速点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    private Context mContext;

    public NoDoubleClickListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks update lastClickTime. With clicks at 0, 600 and 1001 ms, the second
        // is dropped and the third runs, since 1001 > 1000; a gap of exactly 1000 ms is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
