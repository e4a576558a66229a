/*
 * Shows the given count after a 共 prefix; the caller supplies the number and its unit, so "12首" is
 * shown as "共12首".
 */
package com.zaldatia.jzs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "共 N场/首/课" line above a list.
 */
public class CourseCountView extends TextView {

    public CourseCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCourseCount(String count) {
        setText("共" + count);
    }
}
