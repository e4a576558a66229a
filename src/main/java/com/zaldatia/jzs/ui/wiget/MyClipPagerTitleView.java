/*
 * Draws a tab title as text on a plain View, driven by MagicIndicator's scroll callbacks. Each
 * callback goes through show, which stores a clip fraction and side, scales the view and redraws.
 * The getContent methods report the text's bounds so the indicator can fit itself to the text.
 */
package com.zaldatia.jzs.ui.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A tab title for the MagicIndicator strip. While the pager scrolls, the selected colour sweeps
 * across the text (the rest stays in the normal colour) and the title grows from minScale to full
 * size; the selected tab shows fully in the selected colour.
 */
public class MyClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float textSize;
    private int normalColor, selectedColor;
    private float minScale = 1f;
    private float clipPercent;
    private boolean clipFromLeft = true;

    public MyClipPagerTitleView(Context context) {
        super(context);
        setTextSize(16);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    /** @return the size in sp */
    public float getTextSize() {
        return textSize;
    }

    /** @param textSize size in sp */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // The sp value is turned into pixels with scaledDensity, so 16 sp at a scaledDensity of 3
        // gives a 48 px paint size.
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the text width plus 10 dp on each side, and height is the font's
        // ascent-to-descent span plus 10 dp. For example, at density 3 a 120 px text gives a view
        // 180 px wide.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        setMeasuredDimension(resolveSize((int) paint.measureText(text) + 2 * pad, widthMeasureSpec),
                resolveSize((int) (fm.descent - fm.ascent) + pad, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text horizontally. Because ascent is negative, (height - ascent - descent) /
        // 2 puts the baseline where the glyph box sits centred vertically.
        float x = (getWidth() - paint.measureText(text)) / 2, y = (getHeight() - fm.ascent - fm.descent) / 2;
        paint.setColor(normalColor);
        canvas.drawText(text, x, y, paint);
        // With clipPercent 0.5 on a 200 px view, w is 100, so the left or right 100 px are painted
        // again in the selected colour.
        float w = getWidth() * clipPercent;
        // save and restore limit the clip to this second draw, so later drawing on the canvas is
        // not clipped.
        canvas.save();
        if (clipFromLeft) {
            canvas.clipRect(0, 0, w, getHeight());
        } else {
            canvas.clipRect(getWidth() - w, 0, getWidth(), getHeight());
        }
        paint.setColor(selectedColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    private void show(float percent, boolean fromLeft) {
        clipPercent = percent;
        clipFromLeft = fromLeft;
        // Scale grows linearly with percent: minScale 0.8 at percent 0.5 gives 0.9. The default
        // minScale of 1 keeps the size fixed.
        float scale = minScale + (1f - minScale) * percent;
        setScaleX(scale);
        setScaleY(scale);
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(1f, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(0f, true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving tab keeps the part it has not yet left, clipped from the side opposite the
        // scroll. The entering tab fills in from the scroll side.
        show(1f - leavePercent, !leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        show(enterPercent, leftToRight);
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (getWidth() - (int) paint.measureText(text)) / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) ((getHeight() - (fm.descent - fm.ascent)) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (getWidth() + (int) paint.measureText(text)) / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) ((getHeight() + (fm.descent - fm.ascent)) / 2);
    }
}
