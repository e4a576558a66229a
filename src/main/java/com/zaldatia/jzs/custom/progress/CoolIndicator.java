/*
 * Draws a bar from the left edge whose width is the view's width times progress, a fraction that
 * ValueAnimators move. start() and complete() both go through animateTo, which replaces any
 * running animator, so only the latest call drives progress; complete() then chains a fade-out
 * that ends with the view hidden.
 */
package com.zaldatia.jzs.custom.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The thin page-loading bar over a web page: start() runs it towards 90 % while the page loads,
 * complete() fills it and fades it out.
 */
public class CoolIndicator extends View {
    private final Paint paint = new Paint();
    /**
     * Runs from 0 to 1; on a 1000px wide view, 0.45 draws a 450px bar.
     */
    private float progress;
    private ValueAnimator animator;

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1777FB"));
    }

    public void start() {
        // Stops a fade left over from complete(), so a restarted bar stays visible.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        animateTo(0f, 0.9f, 3000, null);
    }

    public void complete() {
        // Starts from the current value, so the bar doesn't jump back: at 0.7 it fills to 1 in
        // 300ms.
        animateTo(progress, 1f, 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                });
            }
        });
    }

    private void animateTo(float from, float to, long duration, AnimatorListenerAdapter end) {
        if (animator != null) {
            // Listeners go first because cancel() fires onAnimationEnd, which would otherwise
            // start an older complete()'s fade.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        if (end != null) {
            animator.addListener(end);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
