package com.zaldatia.jzs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldatia.jzs.MyApplication;

/**
 * Typed access to the same preferences file PreferencesUtil writes ("preferences"), so "uid",
 * "Name" and "isMembers" read here are the ones login saved. A missing string reads as "", a
 * missing int as 0.
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }
}
