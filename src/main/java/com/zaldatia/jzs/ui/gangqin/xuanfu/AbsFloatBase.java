package com.zaldatia.jzs.ui.gangqin.xuanfu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A view shown in its own floating window over other apps. Subclasses inflate their layout, may
 * set the window's gravity, vertical offset (mAddY) and mode (mViewMode: 3 leaves the keyboard
 * focus to the app below, other modes let the window take focus), then show() and remove() it.
 */
public abstract class AbsFloatBase {
    protected final Context mContext;
    protected final WindowManager mWindowManager;
    protected WindowManager.LayoutParams mLayoutParams;
    protected View mInflate;
    protected int mViewMode;
    protected int mGravity = Gravity.CENTER;
    protected int mAddY;
    private boolean mShowing;

    public AbsFloatBase(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void inflate(int layoutId) {
        mInflate = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) mInflate.findViewById(id);
    }

    public void show() {
        if (mShowing) {
            return;
        }
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | (mViewMode == 3 ? WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE : 0);
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, flags, PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = mGravity;
        mLayoutParams.y = mAddY;
        try {
            mWindowManager.addView(mInflate, mLayoutParams);
            mShowing = true;
        } catch (Exception e) {
            onAddWindowFailed(e);
        }
    }

    public void remove() {
        if (mShowing) {
            mWindowManager.removeView(mInflate);
            mShowing = false;
        }
    }

    /** The window could not be added, e.g. the overlay permission is missing. */
    protected abstract void onAddWindowFailed(Exception e);
}
