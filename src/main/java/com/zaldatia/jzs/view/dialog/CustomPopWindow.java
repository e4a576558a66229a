/*
 * The builder only collects settings; create() passes them all to one PopupWindow in the private
 * constructor, and later builder changes do not reach it. The defaults are wrap-content width and
 * height, focusable and outside-touchable. The wrapper exposes only showing below an anchor and
 * dismissing.
 */
package com.zaldatia.jzs.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in steps: PopupWindowBuilder(context).size(w, h).setView(v)
 * .setFocusable(..).setOutsideTouchable(..).create(), then showAsDropDown and dissmiss.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The window takes the view exactly as given by setView, so setView must be called before
        // create().
        mPopupWindow = new PopupWindow(builder.view, builder.width, builder.height);
        mPopupWindow.setFocusable(builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
        // a background is what lets a touch outside close the window
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        // Returns this so the call can be chained straight after create().
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        /**
         * -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
         */
        private int width = -2;
        private int height = -2;
        private boolean focusable = true;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
