package com.zaldatia.jzs.utils;

import com.zaldatia.jzs.MyApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Input checks (mainland mobile numbers, passwords) and the parameters the web pages receive.
 */
public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 12 characters, letters and digits, at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,12}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean validatePassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** platform, token (the Kotlin version's login token) and app_version. */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("token", MyApplication.token);
        try {
            MyApplication app = MyApplication.getInstance();
            params.put("app_version", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("app_version", "");
        }
        return params;
    }
}
