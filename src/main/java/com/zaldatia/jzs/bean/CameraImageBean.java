package com.zaldatia.jzs.bean;

import android.net.Uri;

/**
 * Holds the Uri of the last photo taken with the camera, written when the capture starts and read
 * back in onActivityResult (one shared instance).
 */
public class CameraImageBean {

    private static final CameraImageBean INSTANCE = new CameraImageBean();

    private Uri path;

    public static CameraImageBean getInstance() {
        return INSTANCE;
    }

    public Uri getPath() {
        return path;
    }

    public void setPath(Uri path) {
        this.path = path;
    }
}
