package com.zaldatia.jzs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In a full-screen (immersive) window adjustResize does nothing, so the soft keyboard covers the
 * inputs. This keeps the content's height equal to the part of the window the keyboard leaves.
 */
public class AndroidBug5497Workaround {
    private final View mChild;
    private final FrameLayout.LayoutParams mParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = (FrameLayout.LayoutParams) mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int usable = r.bottom;
        if (usable != mUsableHeightPrevious) {
            int full = mChild.getRootView().getHeight();
            mParams.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
            mChild.requestLayout();
            mUsableHeightPrevious = usable;
        }
    }
}
