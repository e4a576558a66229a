package com.zaldatia.jzs.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaldatia.jzs.custom.RoundImageView;

/**
 * The performance list's cover: an image with rounded corners.
 */
public class ImageViewRound extends RoundImageView {

    public ImageViewRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
