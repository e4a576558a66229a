/*
 * Binds vocal music course rows with a cover, name, teacher name and identity joined by a comma, a
 * rating bar from the recommend value, a learner count and a price.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class VocalMusicClassRecyclerAdpter extends BaseQuickAdapter<VocalMusicClassRecyclerBean.ListBean, BaseViewHolder> {
    public VocalMusicClassRecyclerAdpter(int layoutResId, List<VocalMusicClassRecyclerBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocalMusicClassRecyclerBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.vocal_music_class_iv));
        helper.setText(R.id.vocal_music_class_video_name, item.getVideo_name());
        // String concatenation writes "null" for a missing teacher name or identity instead of
        // failing.
        helper.setText(R.id.vocal_music_class_teacher_name_identity, item.getTeacher_name()+","+item.getTeacher_identity());
        helper.setRating(R.id.vocal_music_class_recommend, item.getRecommend());
        helper.setText(R.id.vocal_music_class_learning, String.format(mContext.getString(R.string.learnNumber),item.getLearning()));
        // Unlike the VocalCourseBean adapters, price here is compared as a number with no parsing.
        // Exactly 0 shows the free text, and any other value goes through the money format
        // resource.
        if (item.getPrice() == 0){
            helper.setText(R.id.vocal_music_class_price, mContext.getResources().getString(R.string.free));
        }else {
            helper.setText(R.id.vocal_music_class_price, String.format(mContext.getResources().getString(R.string.money),item.getPrice()));
        }
    }
}
