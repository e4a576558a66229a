/*
 * Compares the fully qualified class name against the running-services list, with
 * Integer.MAX_VALUE meaning no limit. It returns at the first match and false when none matches.
 */
package com.zaldatia.jzs.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether a service of this app is running.
 */
public class MyUtil {

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
