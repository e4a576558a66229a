// Stand-in for the JPush SDK (cn.jpush.android): replaces JPushInterface. No push service is
// joined, so the device never gets a registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** "" as the real SDK answers before registration has finished. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
