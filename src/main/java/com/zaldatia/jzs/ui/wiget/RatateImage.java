package com.zaldatia.jzs.ui.wiget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spins a view (the record cover) one turn every 20 s while music plays; stopping keeps the angle
 * so the next start goes on from there.
 */
public class RatateImage {
    private final ObjectAnimator animator;

    public RatateImage(Context context, View view) {
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void startSpin() {
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopSpin() {
        animator.pause();
    }
}
