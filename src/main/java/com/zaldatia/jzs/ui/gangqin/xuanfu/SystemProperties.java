/*
 * Reads Android system properties by reflection: the static get(String) method of
 * android.os.SystemProperties is looked up once when the class loads. Both get overloads call it
 * when it was found, turning a missing method, an invocation error or an empty result into a
 * default value instead of an exception.
 */
package com.zaldatia.jzs.ui.gangqin.xuanfu;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties {
    /**
     * Null when either the class or its get(String) method cannot be found; every lookup then
     * returns its default.
     */
    private static final Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    @Nullable
    private static Class<?> getClass(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
            if (clazz == null) {
                throw new ClassNotFoundException();
            }
        } catch (ClassNotFoundException e) {
            // Falls back to the system class loader when Class.forName fails, and yields null if
            // that fails too.
            try {
                clazz = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e2) {
                clazz = null;
            }
        }
        return clazz;
    }

    @Nullable
    private static Method getMethod(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        Method method;
        try {
            method = clazz.getMethod("get", new Class[]{String.class});
        } catch (Exception e) {
            method = null;
        }
        return method;
    }

    public static String get(String key) {
        String def = "";
        if (getStringProperty != null) {
            try {
                // The static method is invoked with a null receiver.
                Object object = getStringProperty.invoke(null, new Object[]{key});
                if (object == null) {
                    return def;
                }
                // The value is trimmed, so " x " yields "x"; a null result or any exception yields
                // the empty string.
                return trimToEmpty(object.toString());
            } catch (Exception ignored) {
                return def;
            }
        }
        return def;
    }

    public static String get(String key, String def) {
        if (getStringProperty != null) {
            try {
                // A value that is null, blank after trimming or not a String falls back to def;
                // for example "  " trims to empty, becomes null and returns def.
                return defaultString(trimToNull((String) getStringProperty.invoke(null, new Object[]{key})), def);
            } catch (Exception ignored) {
                return def;
            }
        }
        return def;
    }

    @Nullable
    private static String trimToNull(String value) {
        String ts = trim(value);
        return TextUtils.isEmpty(ts) ? null : ts;
    }

    private static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    @Nullable
    private static String trim(String value) {
        return value == null ? null : value.trim();
    }

    private static String defaultString(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
