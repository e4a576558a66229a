/*
 * Binds course video entries into rows that show a cover, name, short introduction, a rating bar
 * set from the recommend value, and a learner count.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class OpenraRecyclerAdpter extends BaseQuickAdapter<VocalMusicClassRecyclerBean.ListBean, BaseViewHolder> {

    public OpenraRecyclerAdpter(int layoutResId, List<VocalMusicClassRecyclerBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocalMusicClassRecyclerBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.openra_iv));
        helper.setText(R.id.openra_video_name, item.getVideo_name());
        helper.setText(R.id.openra_teacher_short_introduction, item.getShort_introduction());
        helper.setRating(R.id.openra_recommend, item.getRecommend());
        // Appending "" makes the count text. If getLearning returns an int, passing it bare would
        // pick the setText overload that expects a string resource id.
        helper.setText(R.id.openra_learn, item.getLearning() + "");
    }
}
