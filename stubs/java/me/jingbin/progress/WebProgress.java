// Stand-in for the WebProgress library (me.jingbin.progress): a thin bar across the top of a page
// that fills to the given percentage and fades out when hidden.
package me.jingbin.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a plain bar that jumps straight to the last percentage, clamped to 0 through 100; hide
 * fades it out over 300 ms, then hides it and resets the progress to zero.
 */
public class WebProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F51B5"));
        setVisibility(GONE);
    }

    public void setColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void setWebProgress(int newProgress) {
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    public void hide() {
        animate().alpha(0f).setDuration(300).withEndAction(() -> {
            setVisibility(GONE);
            progress = 0;
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
