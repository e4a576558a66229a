package com.zaldatia.jzs.utils;

import android.content.Context;

/**
 * Short toasts by text or string resource (same rules as NToast).
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        NToast.shortToast(context, msg);
    }

    public static void showRes(Context context, int resId) {
        NToast.shortToast(context, resId);
    }
}
