package com.zaldatia.jzs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Duration formatting and the phone-number check of the bind-phone screen.
 */
public class TimeUtil {

    /** Formats a duration in milliseconds with a pattern such as "mm:ss" (no time-zone shift). */
    public static String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static boolean isPhoneNumber(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }
}
