/*
 * Loads URLs into ImageViews through Glide. Each method builds a single request, plain or with
 * request options or transformations. The caller's context ties each load to that context's
 * lifecycle.
 */
package com.zaldatia.jzs.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into ImageViews: plain, circle-cropped, or with rounded corners (radius in dp).
 */
public class GlideUtil {

    public static void ShowImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The splash picture: loaded fresh each time, fitted into the view. */
    public static void ShowImageOne(Context context, String url, ImageView imageView) {
        // skipMemoryCache keeps this picture out of Glide's memory cache, and fitCenter fits the
        // whole image inside the view.
        Glide.with(context).load(url).apply(new RequestOptions().skipMemoryCache(true).fitCenter()).into(imageView);
    }

    public static void ShowCircleImg(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the image to a circle.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void ShowRoundCornerImg(Context context, String url, ImageView imageView, int radiusDp) {
        // Converts dp to pixels with rounding, e.g. 8 dp at density 3 gives 24.5, which becomes
        // 24.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // The picture is center-cropped first, so the corners are rounded on the image that
        // already fills the view.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
