// Stand-in for the library marqueen (com.gongwen.marqueen): a ViewFlipper that shows its factory's item views one
// after another, each sliding up over the last every three seconds. A tap on the marquee (one its item view does
// not take itself) goes to the OnItemClickListener with the shown item.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> mFactory;

    public interface OnItemClickListener<V extends View, D> {
        void onItemClickListener(V mView, D mData, int mPosition);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        mFactory = factory;
        factory.attach(this);
        refresh();
    }

    void refresh() {
        removeAllViews();
        for (T view : mFactory.getMarqueeViews()) {
            if (view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    @Override
    public void startFlipping() {
        if (getChildCount() > 1) super.startFlipping();
    }

    public void setOnItemClickListener(final OnItemClickListener<T, E> listener) {
        setOnClickListener(new OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                int position = getDisplayedChild();
                if (mFactory == null || position >= mFactory.getData().size()) return;
                listener.onItemClickListener((T) getCurrentView(), mFactory.getData().get(position), position);
            }
        });
    }
}
