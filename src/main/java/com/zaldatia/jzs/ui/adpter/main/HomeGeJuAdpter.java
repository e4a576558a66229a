/*
 * Binds VocalMusicClassRecyclerBean.ListBean items to home cards that show only the cover and the
 * video name. It uses the same bean type as the famous-singer list.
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
 * Home "歌剧音乐会" cards: cover and name.
 */
public class HomeGeJuAdpter extends BaseQuickAdapter<VocalMusicClassRecyclerBean.ListBean, BaseViewHolder> {

    public HomeGeJuAdpter(int layoutResId, List<VocalMusicClassRecyclerBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocalMusicClassRecyclerBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.home_geju_img));
        // The card title is the bean's video_name. The teacher and learner fields of the bean are
        // not shown on this card.
        helper.setText(R.id.home_geju_name, item.getVideo_name());
    }
}
