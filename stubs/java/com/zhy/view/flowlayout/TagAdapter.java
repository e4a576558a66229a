// Stand-in for the library flowlayout (com.zhy.view.flowlayout): gives a TagFlowLayout one view per item;
// notifyDataChanged rebuilds the tags from the (changed) list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }
}
