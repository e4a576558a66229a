// Stand-in for the library BaseRecyclerViewAdapterHelper 2.x (com.chad.library): draws the rows of one view type
// for a MultipleItemRvAdapter; mContext is set before each convert.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
