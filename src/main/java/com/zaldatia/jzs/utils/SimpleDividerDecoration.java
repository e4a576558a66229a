/*
 * Draws horizontal divider bars between RecyclerView rows in the linesColor color. getItemOffsets
 * reserves dividerHeight pixels below every item. onDraw paints a bar in that gap under each
 * attached child except the last. Each bar is inset on both sides by divider_height_left beyond
 * the parent's padding.
 */
package com.zaldatia.jzs.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldatia.jzs.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Paint dividerPaint; //用来绘制分割线的画笔
    private int dividerHeight;

    public SimpleDividerDecoration(Context context) {
        this.mContext = context;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.linesColor)); //分割线颜色
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
    }

    public SimpleDividerDecoration(Context context, int dividerHeight) {
        this.mContext = context;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.linesColor)); //分割线颜色
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item gets this gap as well, even though onDraw leaves that gap unpainted.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        //分割线的左右边距
        int left = parent.getPaddingLeft()+mContext.getResources().getDimensionPixelSize(R.dimen.divider_height_left);    //左边距
        // For example, a width of 1080, zero padding and a 30 px inset give left 30 and right
        // 1050.
        int right = parent.getWidth() - parent.getPaddingRight()-mContext.getResources().getDimensionPixelSize(R.dimen.divider_height_left);   //右边距
        // The bound childCount - 1 skips the last attached child, so with 0 or 1 children nothing
        // is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            // Each bar starts at the child's layout bottom and spans dividerHeight, exactly
            // filling the offset reserved in getItemOffsets.
            int top = view.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, dividerPaint);
        }

    }
}
