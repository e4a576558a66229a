// Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout): replaces the
// LoadingView footer, here a line of text that follows the pull.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Only text in this stub; the real footer draws an animated loading spinner instead of text.
 */
public class LoadingView extends TextView implements IBottomView {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction) {
        setText(fraction < 1 ? "上拉加载" : "释放加载");
    }

    @Override
    public void startAnim() {
        setText("正在加载...");
    }

    @Override
    public void reset() {
        setText("上拉加载");
    }
}
