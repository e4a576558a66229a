/*
 * Blurs a picture by drawing it into a pooled bitmap reduced by sampling. The pixels are copied
 * into an int array, box-blurred in place and written back. The small bitmap itself is returned,
 * and Glide's view scaling enlarges it. Equality and the cache key both depend on radius and
 * sampling, so Glide can reuse cached results for the same settings.
 */
package com.zaldatia.jzs.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture: it is scaled down by sampling, box-blurred with the
 * given radius (a horizontal and a vertical pass, done twice) and drawn back at the small size.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // A sampling below 1 is raised to 1, so the divisions in transform never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 400x300 source with sampling 4 gives a 100x75 bitmap. Each side is kept at
        // least 1 pixel.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled by 1/sampling, so drawing the full-size source at 0,0 fills the
        // small bitmap exactly. The filter flag smooths the reduction.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // The first call blurs each row (neighbours 1 apart, rows w apart). The second call
            // swaps the roles to blur each column (neighbours w apart, columns 1 apart).
            boxBlur(pixels, w, h, 1, w);
            boxBlur(pixels, h, w, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with radius neighbours along lines of length len (step apart), for count lines (lineStep apart). */
    private void boxBlur(int[] px, int len, int count, int step, int lineStep) {
        // Averages go into a separate buffer, so every average in a line uses the original pixels
        // and not values already blurred.
        int[] line = new int[len];
        for (int l = 0; l < count; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int n = 0;
                // At the edges the window is clipped and n counts only the pixels actually summed.
                // With radius 2, i=0 averages indices 0..2 with n=3. A radius of 0 leaves each
                // pixel unchanged.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = px[base + k * step];
                    // The unsigned shift keeps alpha from going negative; the other channels are
                    // masked to 0..255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                line[i] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
            for (int i = 0; i < len; i++) {
                px[base + i * step] = line[i];
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BlurTransformation" + radius + sampling).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation" + radius + sampling).hashCode();
    }
}
