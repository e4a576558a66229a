/*
 * Converts between Date and String with a SimpleDateFormat built per call from the caller's
 * pattern, turning empty input or a parse failure into null and a null date into "".
 */
package com.zaldatia.jzs.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parse(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date;
        try {
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            // A string that does not match the pattern prints the stack trace and yields null
            // instead of throwing.
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    public static String format(Date date, String pattern) {
        String dateStr = "";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            dateStr = dateFormat.format(date);
        }
        return dateStr;
    }
}
