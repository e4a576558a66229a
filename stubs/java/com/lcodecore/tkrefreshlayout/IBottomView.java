// Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout): replaces IBottomView,
// the view shown below the content while pulling up and loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** fraction is the pulled distance over the footer height (1 or more: release to load). */
    void onPullingUp(float fraction);

    void startAnim();

    void reset();
}
