/*
 * Clips an ImageView's drawing to a rounded rectangle covering the whole view, recomputing the
 * radius on every draw from the screen density and the current size.
 */
package com.zaldatia.jzs.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners (8dp, at most half the shorter side).
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With density 3, 8dp is 24px; a 30×40 view caps it at 15px.
        float r = Math.min(8 * getResources().getDisplayMetrics().density, Math.min(getWidth(), getHeight()) / 2f);
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save/restore limits the clip to super.onDraw's drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
