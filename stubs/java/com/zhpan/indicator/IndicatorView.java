// Stand-in for the library IndicatorView (com.zhpan.indicator): a row of page marks, one per page, the current one in
// the checked colour and width; the checked mark slides with onPageScrolled. Style 4 (round rect) and 0 (circle)
// draw rounded marks, 2 (dash) square ones.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private static final int STYLE_DASH = 2;

    private int mStyle;
    private float mGap, mNormalWidth, mCheckedWidth, mHeight;
    private int mNormalColor = 0x88FFFFFF, mCheckedColor = 0xFFFFFFFF;
    private int mPageSize, mCurrent;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mGap = mNormalWidth = mCheckedWidth = mHeight = 8 * density;
    }

    public void setIndicatorStyle(int style) {
        mStyle = style;
    }

    public void setSliderGap(float gap) {
        mGap = gap;
    }

    public void setSliderWidth(float width) {
        setSliderWidth(width, width);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
    }

    public void setSliderHeight(float height) {
        mHeight = height;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void notifyDataChanged() {
        if (mCurrent >= mPageSize) mCurrent = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * This stub has no slide modes: the checked mark always slides with positionOffset, except
     * from the last page, where it jumps on wrap; the real view chooses normal, smooth, worm,
     * scale or colour sliding through setSlideMode.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPageSize == 0) return;
        mCurrent = position % mPageSize;
        mOffset = mCurrent == mPageSize - 1 ? 0 : positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        if (mPageSize == 0) return;
        mCurrent = position % mPageSize;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageSize == 0 ? 0 : (int) Math.ceil((mPageSize - 1) * (mNormalWidth + mGap) + mCheckedWidth);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(mHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Left edge of mark i when the checked (wider) mark sits at position checked. */
    private float left(int i, int checked) {
        return getPaddingLeft() + i * (mNormalWidth + mGap) + (i > checked ? mCheckedWidth - mNormalWidth : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        float radius = mStyle == STYLE_DASH ? 0 : mHeight / 2;
        mPaint.setColor(mNormalColor);
        for (int i = 0; i < mPageSize; i++) {
            if (i == mCurrent) continue;
            float left = left(i, mCurrent);
            mRect.set(left, top, left + mNormalWidth, top + mHeight);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        if (mPageSize == 0) return;
        float left = left(mCurrent, mCurrent) + mOffset * (mNormalWidth + mGap);
        mPaint.setColor(mCheckedColor);
        mRect.set(left, top, left + mCheckedWidth, top + mHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
