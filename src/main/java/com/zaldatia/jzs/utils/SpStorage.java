/*
 * Thin wrappers over SharedPreferences opened in MODE_PRIVATE, where sourceKey names the
 * preferences file and key names the entry. Every write uses commit(), so it finishes
 * synchronously before the method returns. The overloads that take a Context do nothing, or return
 * "" or false, when the context is null. The overloads without a Context use
 * MyApplication.getInstance().
 */
package com.zaldatia.jzs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldatia.jzs.MyApplication;

public class SpStorage {
    // 存储字符类型数据到SharedPreferences文件中
    public static void setStringValue(Context context, String soureKey, String key, String value) {
        if (null != context) {
            SharedPreferences.Editor spEditor = context.getSharedPreferences(soureKey, Context.MODE_PRIVATE).edit();
            spEditor.putString(key, value);
            spEditor.commit();
        }
    }

    // 存储字符类型数据到SharedPreferences文件中
    public static void setStringValue(String soureKey, String key, String value) {
        SharedPreferences.Editor spEditor = MyApplication.getInstance().getSharedPreferences(soureKey, Context.MODE_PRIVATE).edit();
        spEditor.putString(key, value);
        spEditor.commit();
    }

    // 从SharedPreferences文件中读取string类型的值
    public static String getStringValue(Context context, String sourceKey, String key) {
        if (null != context) {
            SharedPreferences pref = context.getSharedPreferences(sourceKey, Context.MODE_PRIVATE);
            // A missing key reads as "", the same as a stored empty string.
            return pref.getString(key, "");
        }
        return "";

    }

    // 从SharedPreferences文件中读取string类型的值
    public static String getStringValue(String sourceKey, String key) {
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences(sourceKey, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    // 从SharedPreferences文件中读取boolean类型的值
    public static boolean getBooleanValue(Context context, String sourceKey, String key) {
        if (null != context) {
            SharedPreferences pref = context.getSharedPreferences(sourceKey, Context.MODE_PRIVATE);
            // A missing key reads as false, the same as a stored false.
            return pref.getBoolean(key, false);
        }
        return false;
    }

    // 存储boolean类型到SharedPreferences文件中
    public static void setBooleanValue(Context context, String sourceKey, String key, boolean value) {
        if (null != context) {
            SharedPreferences.Editor spEditor = context.getSharedPreferences(sourceKey, Context.MODE_PRIVATE).edit();
            spEditor.putBoolean(key, value);
            spEditor.commit();
        }
    }

    @Deprecated
    // 从SharedPreferences文件中删除一个键值
    public static void removeValue(Context context, String sourceKey, String key) {
        if (null != context) {
            SharedPreferences.Editor spEditor = context.getSharedPreferences(sourceKey, Context.MODE_PRIVATE).edit();
            spEditor.remove(key);
            spEditor.commit();
        }
    }

    /**
     * @deprecated 清空文件
     */
    @Deprecated
    // 清空SharedPreferences文件中的数据
    public static void clearValues(Context context, String sourceKey) {
        if (null != context) {
            SharedPreferences.Editor spEditor = context.getSharedPreferences(sourceKey, Context.MODE_PRIVATE).edit();
            // Removes every entry in that file, not only the user fields.
            spEditor.clear();
            spEditor.commit();
        }
    }

    /**
     * 将userId和token置为空
     */
    public static void setUserInfoValueToEmpty(Context context, String sourceKey) {
        if (null != context) {
            SharedPreferences.Editor spEditor = context.getSharedPreferences(sourceKey, Context.MODE_PRIVATE).edit();
            spEditor.putString("userId", "");
            spEditor.putString("token", "");
            spEditor.commit();
        }
    }


}
