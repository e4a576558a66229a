// Stand-in for the library marqueen (com.gongwen.marqueen): turns each data item into the view a MarqueeView shows;
// setData builds the views and refreshes the MarqueeView it is set on.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private List<E> mDatas = new ArrayList<>();
    private final List<T> mViews = new ArrayList<>();
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas = datas == null ? new ArrayList<E>() : datas;
        mViews.clear();
        for (E data : mDatas) mViews.add(generateMarqueeItemView(data));
        if (mMarqueeView != null) mMarqueeView.refresh();
    }

    public List<E> getData() {
        return mDatas;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    void attach(MarqueeView<T, E> marqueeView) {
        mMarqueeView = marqueeView;
    }
}
