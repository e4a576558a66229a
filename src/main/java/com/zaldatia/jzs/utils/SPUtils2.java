package com.zaldatia.jzs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A second preference file, opened once by MyApplication through the single instance.
 */
public class SPUtils2 {
    private static final SPUtils2 INSTANCE = new SPUtils2();
    private SharedPreferences sp;

    private SPUtils2() {
    }

    public static SPUtils2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("sp_utils2", Context.MODE_PRIVATE);
    }
}
