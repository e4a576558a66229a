/*
 * Fills a BaseQuickAdapter card from each ChuBanListBean.ListBean. convert loads the cover through
 * GlideUtil into home_chuban_img and sets the title text.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ChuBanListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Home "最新出版" cards: cover and title.
 */
public class HomeChuBanAdpter extends BaseQuickAdapter<ChuBanListBean.ListBean, BaseViewHolder> {

    public HomeChuBanAdpter(int layoutResId, List<ChuBanListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuBanListBean.ListBean item) {
        // Both views are set on every bind because BaseQuickAdapter reuses rows. Skipping one
        // would leave an earlier item's value showing.
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.home_chuban_img));
        helper.setText(R.id.home_chuban_name, item.getTitle());
    }
}
