package com.zaldatia.jzs.custom.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picture selector; the picked paths come back to the activity's onActivityResult
 * under the config's request code, as the string list "select_result".
 */
public class YancyImageSelector {
    static YancyImageConfig config;

    public static void open(Activity activity, YancyImageConfig config) {
        YancyImageSelector.config = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), config.requestCode);
    }
}
