package com.zaldatia.jzs.ui.wiget;

import android.content.Context;

/**
 * The speed list for video playback.
 */
public class SpeedVideoDialog extends SpeedDialog {

    public SpeedVideoDialog(Context context, int themeResId) {
        super(context, themeResId, new float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f});
    }
}
