/*
 * Binds JournalismBean news items to BaseQuickAdapter rows. convert writes the cover, the
 * news_name title, the regtime text and the reading count into the row's four views.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.JournalismBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * News rows: cover, title, time and reader count (item_main_journalism).
 */
public class JournalismAdpter extends BaseQuickAdapter<JournalismBean, BaseViewHolder> {
    public JournalismAdpter(int layoutResId, List<JournalismBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JournalismBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.journalism_iv));
        helper.setText(R.id.journalism_title, item.getNews_name());
        helper.setText(R.id.journalism_time, item.getRegtime());
        // The count is joined to a fixed suffix by string concatenation, so a reading of 35 shows
        // as "35人". The suffix is not taken from a string resource.
        helper.setText(R.id.journalism_NumberOfReaders, item.getReading() + "人");
    }
}
