/*
 * Builds the views for a scrolling marquee of match notices: each notice becomes one TextView,
 * left-aligned and vertically centred, showing the notice content.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.zaldatia.jzs.bean.MatchListBean;

/**
 * The type bound lets the factory accept NoticeBean or any subclass of it.
 */
public class SimpleMF<E extends MatchListBean.NoticeBean> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context mContext) {
        super(mContext);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView mView = new TextView(mContext);
        mView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mView.setText(data.getContent());
        return mView;
    }
}
