// Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout): replaces the layout
// that wraps one scrolling view and adds pull-down refresh and pull-up load-more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Wraps its content view (the child from the layout). When the content is at its top, a pull down
 * moves it and shows the header above it; released past the header height it stays open and the
 * listener's onRefresh is called until finishRefreshing. Pulling up at the content's bottom does
 * the same with the footer, onLoadMore and finishLoadmore. The header and footer are made from
 * the class names set with setDefaultHeader/setDefaultFooter, or set with setHeaderView.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static String defaultHeader = SinaRefreshView.class.getName();
    private static String defaultFooter = LoadingView.class.getName();

    private IHeaderView header;
    private IBottomView footer;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean busy;
    private final int height;
    private final int touchSlop;
    private float downY;
    private float pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Header and footer height is fixed at 60dp here and XML attributes are ignored; the real
        // layout reads heights and enable switches from its styleable attributes and has setters
        // such as setHeaderHeight.
        height = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderView((IHeaderView) make(defaultHeader, context));
        footer = (IBottomView) make(defaultFooter, context);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        footer.getView().setTranslationY(height);
    }

    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    private static Object make(String className, Context context) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + className, e);
        }
    }

    /**
     * A null header throws here when getView is called; the real setHeaderView ignores null.
     */
    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        header.getView().setTranslationY(-height);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** This stand-in draws no over-scroll bounce, so there is nothing to switch. */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void finishRefreshing() {
        busy = false;
        moveTo(0, true);
        header.reset();
    }

    public void finishLoadmore() {
        busy = false;
        moveTo(0, true);
        footer.reset();
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) return child;
        }
        return null;
    }

    private void moveTo(float y, boolean animate) {
        pull = y;
        View content = content();
        if (animate) {
            if (content != null) content.animate().translationY(y).setDuration(200);
            header.getView().animate().translationY(Math.max(y, 0) - height).setDuration(200);
            footer.getView().animate().translationY(height + Math.min(y, 0)).setDuration(200);
        } else {
            if (content != null) content.setTranslationY(y);
            header.getView().setTranslationY(Math.max(y, 0) - height);
            footer.getView().setTranslationY(height + Math.min(y, 0));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) return true;
            if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull follows half the finger distance, capped at twice the header height;
                // the real layout eases the pull with an interpolator toward its maximum head
                // height.
                float dy = (ev.getY() - downY) / 2;
                if (dy > 0 && enableRefresh) {
                    moveTo(Math.min(dy, 2 * height), false);
                    header.onPullingDown(pull / height);
                } else if (dy < 0 && enableLoadmore) {
                    moveTo(Math.max(dy, -2 * height), false);
                    footer.onPullingUp(-pull / height);
                } else {
                    moveTo(0, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull >= height) {
                    busy = true;
                    moveTo(height, true);
                    header.startAnim();
                    if (listener != null) listener.onRefresh(this);
                } else if (pull <= -height) {
                    busy = true;
                    moveTo(-height, true);
                    footer.startAnim();
                    if (listener != null) listener.onLoadMore(this);
                } else {
                    moveTo(0, true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
