/*
 * Binds MatchListBean.ListBean items to home match cards through BaseQuickAdapter. For each bound
 * row, convert sets the cover image, the match name and the start time text.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MatchListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Home "声乐赛事" cards: cover, match name and start time.
 */
public class HomeSaiShiAdpter extends BaseQuickAdapter<MatchListBean.ListBean, BaseViewHolder> {

    public HomeSaiShiAdpter(int layoutResId, List<MatchListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchListBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.home_saishi_img));
        helper.setText(R.id.home_saishi_name, item.getMatch_name());
        // The start time is shown exactly as getStrat_time returns it. No date formatting is done
        // here.
        helper.setText(R.id.home_saishi_time, item.getStrat_time());
    }
}
