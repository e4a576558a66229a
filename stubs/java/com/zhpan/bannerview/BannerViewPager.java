// Stand-in for the library BannerViewPager (com.zhpan.bannerview): a banner on an androidx ViewPager2 with its own
// dot indicator. create(list) shows the pages; with auto play on (the default) it turns to the next page every
// interval ms, sliding over scrollDuration ms, and from the last page back to the first; a touch pauses it.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicatorView;
    private BaseBannerAdapter<T> mAdapter;
    private boolean mAutoPlay = true;
    private int mInterval = 3000;
    private int mScrollDuration;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            turnPage();
            postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(mIndicatorView, lp);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicatorView.onPageSelected(position);
            }
        });
    }

    public BaseBannerAdapter<T> getAdapter() {
        return mAdapter;
    }

    /**
     * The setters return void in this stub, while the library's setAdapter, setAutoPlay,
     * setInterval, setScrollDuration and similar setters return the BannerViewPager, so calls
     * there can be chained up to create().
     */
    public void setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public void setIndicatorVisibility(int visibility) {
        mIndicatorView.setVisibility(visibility);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
    }

    public void create(List<T> data) {
        mAdapter.setData(data);
        mViewPager.setAdapter(mAdapter);
        mIndicatorView.setPageSize(mAdapter.getItemCount());
        mIndicatorView.notifyDataChanged();
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(mTurn);
        if (mAutoPlay && mAdapter != null && mAdapter.getItemCount() > 1) postDelayed(mTurn, mInterval);
    }

    private void turnPage() {
        int count = mAdapter.getItemCount();
        if (count < 2) return;
        final int next = (mViewPager.getCurrentItem() + 1) % count;
        if (next == 0 || mScrollDuration <= 0 || mViewPager.getWidth() == 0 || !mViewPager.beginFakeDrag()) {
            // When the last page is reached, this stub jumps straight back to the first page
            // without animation. The library loops by default and slides on to the first page
            // instead.
            mViewPager.setCurrentItem(next, next != 0);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, mViewPager.getWidth());
        animator.setDuration(mScrollDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mViewPager.fakeDragBy(-(value - dragged));
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewPager.endFakeDrag();
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mTurn);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
