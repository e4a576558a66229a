// Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout): replaces IHeaderView,
// the view shown above the content while pulling down and refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** fraction is the pulled distance over the header height (1 or more: release to refresh). */
    void onPullingDown(float fraction);

    void startAnim();

    void reset();
}
