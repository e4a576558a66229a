package com.zaldatia.jzs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's main key-value store (session, profile and flags), one SharedPreferences file opened
 * by init from MyApplication. A missing string reads as "", a missing boolean as false.
 */
public class PreferencesUtil {
    private static final String FILE = "preferences";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void saveInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
