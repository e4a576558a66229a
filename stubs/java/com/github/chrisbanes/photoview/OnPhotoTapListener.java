// Stand-in for the PhotoView library (com.github.chrisbanes.photoview): a tap on the photo, with
// its position as fractions (0..1) of the shown image's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
