package com.zaldatia.jzs.view.swip;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Ties a list inside a collapsing page to its app bar: when the list is flung back to its top and
 * stops there, the app bar opens again. The refresh layout keeps its own pull handling.
 */
public class SwipyAppBarScrollListener extends RecyclerView.OnScrollListener {
    private final AppBarLayout appBarLayout;
    private final RecyclerView recyclerView;

    public SwipyAppBarScrollListener(AppBarLayout appBarLayout, TwinklingRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            appBarLayout.setExpanded(true, true);
        }
    }
}
