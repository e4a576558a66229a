package com.zaldatia.jzs.utils;

import android.content.res.Resources;

/**
 * dp to px and the screen width, from the system display metrics.
 */
public class DensityUtil {

    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int appWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
