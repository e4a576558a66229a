/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Both touch hooks
 * feed every event to a gesture detector. The detector's listener finds the child under the touch
 * point and passes its view holder to the abstract onItemClick or onItemLongClick. Child lookups
 * use the RecyclerView passed to the constructor, not the one passed to the touch hooks.
 */
package com.zaldatia.jzs.ui.pdf;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener{
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so the list keeps scrolling and its children
        // still receive touches while the detector only observes.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    /**
     * 单击事件
     * @param vh
     */
    abstract public void onItemClick(RecyclerView.ViewHolder vh);

    /**
     * 长按事件
     * @param vh
     */
    abstract public void onItemLongClick(RecyclerView.ViewHolder vh);

    //内部类
    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        //单击
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space between or after items finds no child and fires no callback.
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            return true;
        }

        //长按
        @Override
        public void onLongPress(MotionEvent e) {
            // Coordinates are relative to the RecyclerView, matching what findChildViewUnder
            // expects.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }
    }
}
