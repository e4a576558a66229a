package com.zaldatia.jzs.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatia.jzs.R;

/**
 * The divider of utils.SimpleDividerDecoration for the androidx RecyclerView of the Kotlin
 * screens (that one decorates the support-library RecyclerView): a bar of the given height in
 * pixels under every item, inset on both sides, drawn under all but the last visible item.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public SimpleDividerDecoration(Context context, int height) {
        this.height = height;
        paint.setColor(context.getResources().getColor(R.color.linesColor));
        inset = context.getResources().getDimensionPixelSize(R.dimen.divider_height_left);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset, right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
