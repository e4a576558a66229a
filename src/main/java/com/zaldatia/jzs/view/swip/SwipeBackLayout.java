/*
 * Closes its activity when the user drags the content away. A ViewDragHelper captures any child
 * the user touches, and the clamp and range callbacks confine the drag to the axis of the chosen
 * mode. On release, the layout picks either the finishing edge or the origin and settles the child
 * there through computeScroll. Each position change reports both fractions to the listener, and
 * once the release chose finishing and the child reaches the edge, the activity finishes with no
 * transition.
 */
package com.zaldatia.jzs.view.swip;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets the user drag its content away (up/down or sideways) to close the activity. Released past
 * a quarter of the size it slides out and finishes the activity; otherwise it springs back. The
 * listener hears the drag fraction as it moves.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * VERTICAL allows dragging up or down; HORIZONTAL allows only rightward drags, since left is
     * clamped to 0..width.
     */
    public enum DragDirectMode {
        VERTICAL, HORIZONTAL
    }

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor  drag distance over the finish distance, 0..1
         * @param fractionScreen  drag distance over the layout's size, 0..1
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    /**
     * On a 2000 px tall layout, a release beyond 500 px finishes the activity.
     */
    private static final float FINISH_FRACTION = 0.25f;
    private final ViewDragHelper helper;
    private DragDirectMode mode = DragDirectMode.VERTICAL;
    private SwipeBackListener listener;
    /**
     * Set on each release and read while the view settles, so the activity finishes only when a
     * finishing release reaches the edge.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return true;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // In vertical mode, top is kept within ±height: with height 2000, a drag to 2300
                // stays at 2000. The other mode pins it to 0.
                return mode == DragDirectMode.VERTICAL ? Math.max(-getHeight(), Math.min(getHeight(), top)) : 0;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return mode == DragDirectMode.HORIZONTAL ? Math.max(0, Math.min(getWidth(), left)) : 0;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return mode == DragDirectMode.VERTICAL ? getHeight() : 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mode == DragDirectMode.HORIZONTAL ? getWidth() : 0;
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The screen fraction uses the size along the drag axis: top 300 of height 2000
                // gives 0.15, and 0.15 / 0.25 gives an anchor fraction of 0.6.
                float screen = mode == DragDirectMode.VERTICAL ? Math.abs(top) / (float) getHeight() : left / (float) getWidth();
                if (listener != null) {
                    listener.onViewPositionChanged(Math.min(1f, screen / FINISH_FRACTION), screen);
                }
                // The context must be an Activity, because the cast fails otherwise.
                if (finishing && (Math.abs(top) >= getHeight() || left >= getWidth())) {
                    ((Activity) getContext()).finish();
                    ((Activity) getContext()).overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int top = child.getTop(), left = child.getLeft();
                // Velocity is ignored; only the distance at release decides, and it must be
                // strictly beyond the quarter.
                finishing = mode == DragDirectMode.VERTICAL ? Math.abs(top) > getHeight() * FINISH_FRACTION
                        : left > getWidth() * FINISH_FRACTION;
                // A finishing vertical drag slides out in the direction it was moved: upward drags
                // go to -height, downward drags to +height.
                int finalTop = mode == DragDirectMode.VERTICAL && finishing ? (top > 0 ? getHeight() : -getHeight()) : 0;
                int finalLeft = mode == DragDirectMode.HORIZONTAL && finishing ? getWidth() : 0;
                helper.settleCapturedViewAt(finalLeft, finalTop);
                // Invalidation starts computeScroll, which drives the settle animation frame by
                // frame.
                invalidate();
            }
        });
    }

    public void setDragDirectMode(DragDirectMode mode) {
        this.mode = mode;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Pointer errors thrown while deciding whether to intercept count as not intercepting,
            // instead of crashing.
            return helper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Repeats each frame until the helper reports the settle finished.
        if (helper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
