/*
 * Binds each concert to a card: the cover image loads from its URL and the name comes from the
 * video name field.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ConcertBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Home concert cards: cover and name.
 */
public class ConcertAdpter extends BaseQuickAdapter<ConcertBean, BaseViewHolder> {

    public ConcertAdpter(int layoutResId, List<ConcertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcertBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.concert_iv));
        helper.setText(R.id.concert_name, item.getVideo_name());
    }
}
