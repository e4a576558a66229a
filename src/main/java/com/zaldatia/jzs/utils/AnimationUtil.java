package com.zaldatia.jzs.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for views that enter or leave (500 ms, relative to the view itself).
 */
public class AnimationUtil {
    private static final long DURATION = 500;

    /** Slides the view down out of its place. */
    public static TranslateAnimation moveToViewBottom() {
        return slide(0, 0, 0, 1);
    }

    /** Slides the view up from below into its place. */
    public static TranslateAnimation moveToViewLocation() {
        return slide(0, 0, 1, 0);
    }

    /** Slides the view in from the right. */
    public static TranslateAnimation rightmoveToLeft() {
        return slide(1, 0, 0, 0);
    }

    private static TranslateAnimation slide(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
