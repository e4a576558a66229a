/*
 * Turns a system broadcast into one callback. setOnHomePressedListener builds the receiver, so
 * startWatch does nothing until that has been called. mWatching guards both directions, so a
 * repeated start does not register twice and a stop without a start makes no unregister call.
 */
package com.zaldatia.jzs.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the Home key is pressed (the system closes its dialogs with reason
 * "homekey"). startWatch / stopWatch register and unregister the receiver.
 */
public class HomeKeyWatcher {
    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;
    private boolean mWatching;

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // The receiver reads mListener when a broadcast arrives, not when it was built.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With the constant first, an intent that has no reason extra (null) gives false
                // instead of throwing. Close reasons other than this one are ignored.
                if ("homekey".equals(intent.getStringExtra("reason")) && mListener != null) {
                    mListener.onHomePressed();
                }
            }
        };
    }

    public void startWatch() {
        if (mReceiver != null && !mWatching) {
            mContext.registerReceiver(mReceiver, mFilter);
            mWatching = true;
        }
    }

    public void stopWatch() {
        if (mWatching) {
            mContext.unregisterReceiver(mReceiver);
            mWatching = false;
        }
    }
}
