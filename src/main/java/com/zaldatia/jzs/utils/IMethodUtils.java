/*
 * Hides the soft keyboard when a press lands outside the focused text field. disTouchEvent reacts
 * only to ACTION_DOWN. It asks isShouldHideInput whether the window's focused view is an EditText
 * and the touch falls outside both it and an optional extra view. If so, it clears that focus and
 * passes the view's window token to hideSoftInput.
 */
package com.zaldatia.jzs.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IMethodUtils {
    /**
     * 点击屏幕其他位置
     */
    public static void disTouchEvent(Context context, Window window, MotionEvent ev, View view) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = window.getCurrentFocus();
            if (isShouldHideInput(v, view, ev)) {
                v.clearFocus();
                // 隐藏键盘Keyboard
                IMethodUtils.hideSoftInput(context, v.getWindowToken());
            }
        }
    }

    /**
     * 是否该隐藏键盘
     */
    public static boolean isShouldHideInput(View v, View headerView, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前坐标值
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Bounds are the view's position in its window plus its size, and the tests are
            // strict, so a touch exactly on an edge counts as outside: for left 100 and width 200,
            // right is 300 and x = 300 hides the keyboard.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (headerView != null) {
                //获取文件头当前坐标
                int[] leftTop2 = {0, 0};
                headerView.getLocationInWindow(leftTop2);
                int left2 = leftTop2[0];
                int top2 = leftTop2[1];
                int bottom2 = top2 + headerView.getHeight();
                int right2 = left2 + headerView.getWidth();
                // 自己定义风格
                return !((ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) ||
                        (ev.getX() > left2 && ev.getX() < right2 && ev.getY() > top2 && ev.getY() < bottom2));
            } else {
                // 自己定义风格
                return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
            }
        }
        // No focus, or focus on a view that is not an EditText, never hides the keyboard.
        return false;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, IBinder token) {
        if (token != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager im = (InputMethodManager) context.getSystemService("input_method");
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
