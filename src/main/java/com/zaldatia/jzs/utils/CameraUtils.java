package com.zaldatia.jzs.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zaldatia.jzs.bean.CameraImageBean;

import java.io.File;

/**
 * Opens the camera for one photo. The photo goes to a new file in the app's "photo" folder, whose
 * file Uri is kept in CameraImageBean for onActivityResult (RequestCodes.TAKE_PHOTO).
 */
public class CameraUtils {
    public static void takePhone(Activity activity) {
        File file = new File(FileUtils.dir("photo"), System.currentTimeMillis() + ".jpg");
        CameraImageBean.getInstance().setPath(Uri.fromFile(file));
        Uri output = FileProvider.getUriForFile(activity, FileUtils.AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, RequestCodes.TAKE_PHOTO);
    }
}
