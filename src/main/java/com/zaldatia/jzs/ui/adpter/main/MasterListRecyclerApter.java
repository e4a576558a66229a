/*
 * Binds MasterListBean.ListBean items to BaseQuickAdapter rows. convert sets the cover, video
 * name, teacher line and learner count, plus a price text that depends on whether the price is
 * zero.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MasterListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Master-class video rows: cover, name, teacher, learners and price (0 shows the free label).
 */
public class MasterListRecyclerApter extends BaseQuickAdapter<MasterListBean.ListBean, BaseViewHolder> {
    public MasterListRecyclerApter(int layoutResId, List<MasterListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterListBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.master_recycler_iv));
        helper.setText(R.id.master_recycler_video_name, item.getVideo_name());
        // Here teacher and identity are joined by a single comma, whereas MasterClassAdpter uses
        // two spaces.
        helper.setText(R.id.master_recycler_teacher, item.getTeacher_name() + "," + item.getTeacher_identity());
        helper.setText(R.id.master_recycler_learning, String.format(mContext.getString(R.string.learnNumber), item.getLearning()));
        // Only a price of exactly 0 shows the free string. Any other value, negative included, is
        // put into the money pattern's specifier, so 30 is formatted through that pattern.
        if (item.getPrice() == 0) {
            helper.setText(R.id.master_recycler_price, mContext.getResources().getString(R.string.free));
        } else {
            helper.setText(R.id.master_recycler_price, String.format(mContext.getResources().getString(R.string.money), item.getPrice()));
        }
    }
}
