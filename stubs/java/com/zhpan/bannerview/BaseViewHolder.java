// Stand-in for the library BannerViewPager (com.zhpan.bannerview): the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Returns a plain View, so Kotlin callers cast it (`as ImageView`). */
    public View findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }
}
