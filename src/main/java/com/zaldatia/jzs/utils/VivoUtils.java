package com.zaldatia.jzs.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Floating-window permission on vivo phones, read from vivo's permission provider: 0 = allowed.
 * Where the provider doesn't answer, the system overlay permission decides.
 */
public class VivoUtils {
    private static final Uri FLOAT_APPS = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");

    public static int getFloatPermissionStatus(Context context) {
        try (Cursor cursor = context.getContentResolver().query(FLOAT_APPS, null, "pkgname = ?",
                new String[]{context.getPackageName()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("currentmode"));
            }
        } catch (Exception ignored) {
            // not a vivo phone
        }
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context) ? 0 : 1;
    }
}
