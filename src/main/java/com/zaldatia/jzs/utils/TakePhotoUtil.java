package com.zaldatia.jzs.utils;

import android.net.Uri;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.zaldatia.jzs.MyApplication;

import java.io.File;

/**
 * Starts a gallery pick on a screen's TakePhoto; the images reach the screen's takeSuccess.
 */
public class TakePhotoUtil {
    private final TakePhoto mTakePhoto;

    private TakePhotoUtil(TakePhoto takePhoto) {
        mTakePhoto = takePhoto;
    }

    public static TakePhotoUtil getInstance(TakePhoto takePhoto) {
        return new TakePhotoUtil(takePhoto);
    }

    /**
     * Picks up to limit images. With crop, one image is picked and cropped square. The picked
     * images are always compressed (default limits) before they are reported, as every caller
     * shows and uploads getCompressPath(); showDialog shows a progress dialog meanwhile.
     */
    public void setOnPickMultiple(int limit, boolean crop, boolean showDialog) {
        mTakePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), showDialog);
        if (crop) {
            File out = new File(MyApplication.getInstance().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            mTakePhoto.onPickFromGalleryWithCrop(Uri.fromFile(out), new CropOptions.Builder().setAspectX(1).setAspectY(1).create());
        } else {
            mTakePhoto.onPickMultiple(limit);
        }
    }
}
