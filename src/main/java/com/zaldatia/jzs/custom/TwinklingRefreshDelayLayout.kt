/*
 * Adds helpers that end a refresh or a load-more half a second later by posting the finish call to
 * this view's message queue.
 */
package com.zaldatia.jzs.custom

import android.content.Context
import android.util.AttributeSet
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

/**
 *功能：可延迟刷新的TwinklingRefreshLayout
 */
class TwinklingRefreshDelayLayout: TwinklingRefreshLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * 结束刷新
     */
    fun finishRefreshWithDelay() {
        // Each call posts its own runnable, so two calls within 500 ms finish the refresh twice.
        this.postDelayed({ this.finishRefreshing() }, 500)
    }

    /**
     * 结束加载更多
     */
    fun finishLoadMoreWithDelay() {
        this.postDelayed({ finishLoadmore() }, 500)
    }
}
