/*
 * The Builder creates a plain Dialog at construction, inflates content into it and records window
 * settings. show() applies those settings to the dialog's window and hands the same Dialog to a
 * new BaseDialogFragment, whose onCreateDialog returns it instead of building one. The fragment
 * manager then shows it, tagged with the Builder subclass's class name. setContentView must come
 * before findViewById, and the size, gravity and animation setters must come before show(),
 * because they are applied only there.
 */
package com.zaldatia.jzs.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A DialogFragment that shows the dialog its {@link Builder} made. Subclasses of Builder set the
 * content view, the window's animation, gravity and size, find their views and then call show().
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set by Builder.show(). A fragment instance created any other way has it null, and
     * onCreateDialog then falls back to the default dialog.
     */
    private Dialog mDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mDialog != null ? mDialog : super.onCreateDialog(savedInstanceState);
    }

    /**
     * B is the concrete builder type, so setters return it and subclass methods stay chainable.
     * The unchecked casts of this to B are what the suppression covers.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private final Dialog mDialog;
        private View mContentView;
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private BaseDialogFragment mFragment;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mDialog = new Dialog(activity);
            // A window feature must be requested before any content is added, which is why this
            // happens here rather than in setContentView.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout with attachToRoot false resolves the
            // root's layout params without attaching the view anywhere.
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, new android.widget.FrameLayout(mActivity), false);
            mDialog.setContentView(mContentView);
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            // mContentView is null until setContentView runs, so this fails if called earlier.
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mActivity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public Resources getResources() {
            return mActivity.getResources();
        }

        public Dialog getDialog() {
            return mDialog;
        }

        public BaseDialogFragment show() {
            Window window = mDialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout draw its own shape instead of
                // the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                // 0 means no animation style was given, so the window keeps its default
                // animations.
                if (mAnimStyle != 0) params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            mFragment = new BaseDialogFragment();
            mFragment.mDialog = mDialog;
            // The tag is the runtime class name of the Builder subclass, not of
            // BaseDialogFragment.
            mFragment.show(mActivity.getSupportFragmentManager(), getClass().getName());
            return mFragment;
        }

        public void dismiss() {
            if (mFragment != null) {
                // After show(), dismissal goes through the fragment; allowing state loss avoids
                // the exception a plain dismiss throws once the activity's state is saved. Before
                // show() there is no fragment, so the bare dialog is dismissed.
                mFragment.dismissAllowingStateLoss();
            } else {
                mDialog.dismiss();
            }
        }
    }
}
