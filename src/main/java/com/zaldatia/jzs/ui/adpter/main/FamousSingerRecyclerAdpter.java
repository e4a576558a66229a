/*
 * Binds each VocalMusicClassRecyclerBean.ListBean to one row of a BaseQuickAdapter list. The
 * caller passes in the layout, and convert fills its four views every time a row is bound.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Famous-singer video rows: cover, name, singer and learners.
 */
public class FamousSingerRecyclerAdpter extends BaseQuickAdapter<VocalMusicClassRecyclerBean.ListBean, BaseViewHolder> {
    /**
     * layoutResId must contain all four view ids that convert looks up. Data becomes the list the
     * adapter shows.
     */
    public FamousSingerRecyclerAdpter(int layoutResId, List<VocalMusicClassRecyclerBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocalMusicClassRecyclerBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.famous_singer_iv));
        helper.setText(R.id.famous_singer_video_name, item.getVideo_name());
        helper.setText(R.id.famous_singer_teacher, item.getTeacher_name());
        // getLearning() goes through String.format with the learnNumber pattern, so that resource
        // needs a specifier that fits the value's type.
        helper.setText(R.id.famous_singer_learning, String.format(mContext.getString(R.string.learnNumber), item.getLearning()));
    }
}
