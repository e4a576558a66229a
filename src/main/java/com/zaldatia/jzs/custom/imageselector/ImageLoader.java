package com.zaldatia.jzs.custom.imageselector;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one picture of the selector grid (the caller brings its image library).
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
