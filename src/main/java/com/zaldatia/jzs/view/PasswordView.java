/*
 * An EditText limited to six digits whose own text and background are transparent, so only what
 * onDraw paints is seen. On every draw it reads the current text and paints one square per
 * position, with the entered digit in each filled square and a highlighted outline on the square
 * where the next digit goes.
 */
package com.zaldatia.jzs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry for the 6-digit verification code, drawn as six boxes with one digit in each.
 */
public class PasswordView extends EditText {
    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input past six characters is dropped, so code.length() in onDraw stays between 0 and 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.TRANSPARENT);
    }

    public String getPassword() {
        return getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, gap = 8 * d;
        // The box is the width left after five gaps, split six ways, capped at the view's height.
        // Example: width 360px at density 2 gives gap 16 and (360 - 80) / 6 ≈ 46.7; with height 60
        // the box stays 46.7.
        float box = Math.min((getWidth() - gap * (LENGTH - 1)) / LENGTH, getHeight());
        // Centres the row and the boxes. With the example above, left = (360 - 280 - 80) / 2 = 0.
        float left = (getWidth() - box * LENGTH - gap * (LENGTH - 1)) / 2, top = (getHeight() - box) / 2;
        String code = getPassword();
        paint.setTextSize(box / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (box + gap);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(d);
            // The box whose index equals the text length is the next one to fill. Once all six
            // digits are entered, no index matches and no box is highlighted.
            paint.setColor(i == code.length() ? Color.parseColor("#1777FB") : Color.parseColor("#CCCCCC"));
            canvas.drawRect(x, top, x + box, top + box, paint);
            if (i < code.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#333333"));
                // Shifting the baseline by half of descent + ascent centres the glyph vertically
                // in its box.
                canvas.drawText(code.substring(i, i + 1), x + box / 2, top + box / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }
}
