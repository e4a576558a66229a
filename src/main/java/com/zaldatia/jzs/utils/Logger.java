package com.zaldatia.jzs.utils;

import android.util.Log;

/**
 * Log lines under the app's tag (used by the bind-phone and read screens).
 */
public class Logger {
    private static final String TAG = "jzs";

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
