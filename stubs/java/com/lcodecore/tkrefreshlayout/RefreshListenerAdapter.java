// Stand-in for TwinklingRefreshLayout (com.lcodecore:twinklingrefreshlayout): replaces
// RefreshListenerAdapter, the listener told when the user pulls to refresh or to load more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
