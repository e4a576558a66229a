/*
 * A View holding one checked flag and drawing it as a rounded track with a white knob at the
 * matching end. Taps are handled by a click listener that the constructor installs.
 */
package com.zaldatia.jzs.ui.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drawn on/off switch. A tap flips it and tells the listener; setCheck only shows a state and
 * tells no one.
 */
public class MySwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChange listener;

    public interface OnCheckedChange {
        void onCheckChange(boolean isCheck);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the view installs its own click listener, a later setOnClickListener call on it
        // would replace the toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                invalidate();
                if (listener != null) {
                    listener.onCheckChange(checked);
                }
            }
        });
    }

    public void setCheck(boolean check) {
        checked = check;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChange listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 46 x 26 dp unless the parent's spec decides otherwise, which is 138 x 78 px at
        // density 3.
        setMeasuredDimension(resolveSize((int) (46 * d), widthMeasureSpec), resolveSize((int) (26 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#1777FB") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // When checked, the knob centre sits r from the right end, and otherwise r from the left.
        // Its radius is r minus 2 dp, which leaves a 2 dp rim of track colour.
        canvas.drawCircle(checked ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
