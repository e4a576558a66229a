/*
 * Reads Android system properties through reflection: android.os.SystemProperties.get(String) is
 * looked up once when the class loads and cached in a static field, and both public get methods
 * invoke it statically. If the class or method can't be found, the field stays null and lookups
 * return the empty or default value instead of throwing; invocation errors are swallowed the same
 * way.
 */
package com.zaldatia.jzs.custom.xuanfu;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties {
    private static final Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));
    /**
     * Tries Class.forName first and falls back to the system class loader, returning null when
     * both fail.
     */
    private static Class<?> getClass(String className) {
        try {
            Class<?> clz = Class.forName(className);
            if (clz == null) {
                throw new ClassNotFoundException();
            }
            return clz;
        } catch (ClassNotFoundException e) {
            try {
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e1) {
                return null;
            }
        }
    }
    private static Method getMethod(Class<?> clz) {
        Method method = null;
        if (clz == null) {
            return method;
        }
        try {
            // Any failure, not only a missing method, leaves the result null.
            method = clz.getMethod("get", String.class);
        } catch (Exception e) {
            method = null;
        }
        return method;
    }

    /**
     * @param key The key to lookup.
     * @return An empty string if the {@code key} isn't found.
     */
    public static String get(String key) {
        String ret = "";
        if (getStringProperty != null) {
            try {
                // A null receiver works because get is static; the result is trimmed, and a null
                // result becomes the empty string.
                Object obj = getStringProperty.invoke(null, key);
                ret = trimToEmpty(obj == null ? null : obj.toString());
            } catch (Exception e) {}
        }
        return ret;
    }

    /**
     * @param key The key to lookup.
     * @param def A default value to return.
     * @return {@code def} if the {@code key} isn't found or its value is blank.
     */
    public static String get(String key, String def) {
        String ret = def;
        if (getStringProperty != null) {
            try {
                // If the result is not a String, the cast throws before assignment, so ret keeps
                // def; a whitespace-only value such as "  " trims to empty, becomes null and also
                // yields def.
                ret = (String) getStringProperty.invoke(null, key);
                ret = defaultString(trimToNull(ret), def);
            } catch (Exception e) {}
        }
        return ret;
    }
    private static String trimToNull(String str) {
        String ts = trim(str);
        return TextUtils.isEmpty(ts) ? null : ts;
    }
    private static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }
    private static String trim(String str) {
        return str == null ? null : str.trim();
    }
    private static String defaultString(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }
}
