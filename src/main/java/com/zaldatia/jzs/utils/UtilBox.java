package com.zaldatia.jzs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Small helpers of the Java screens: open a link, format a play time, sp to px, password and
 * identity-card checks.
 */
public class UtilBox {
    private static final Pattern PSW = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,12}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** Opens the link in the browser; an empty link does nothing. */
    public static void openWeb(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Formats a play position in milliseconds, e.g. formatTime("mm:ss", 65000) is "01:05". */
    public static String formatTime(String pattern, long millis) {
        return TimeUtil.format(pattern, millis);
    }

    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** A password of 6 to 12 letters and digits holding at least one of each. */
    public static boolean isPsw(String psw) {
        return psw != null && PSW.matcher(psw).matches();
    }

    /** An 18-character mainland identity-card number whose last character matches its checksum. */
    public static boolean IDCardValidate(String id) {
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
