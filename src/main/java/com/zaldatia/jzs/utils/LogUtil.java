/*
 * Thin wrappers over android.util.Log at five levels, all gated by one compile-time flag. The
 * two-argument methods log under the caller's tag, whose parameter shadows the field inside them.
 * The one-argument methods use the fixed class tag.
 */
package com.zaldatia.jzs.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Every method checks this before logging, so setting it to false silences the whole class.
     */
    private static final boolean LOG_ENABLE = true;

    private static final String tag = "WANG";

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }


    public static void i(String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String msg) {

        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String msg) {

        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String msg) {

        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {

        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }


}
