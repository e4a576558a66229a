package com.zaldatia.jzs.ui.gangqin.xuanfu;

import android.text.TextUtils;

/**
 * Tells which maker's system the phone runs, where floating windows need that maker's own checks.
 */
public class RomUtils {

    public static boolean isVivoRom() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.vivo.os.version"));
    }
}
