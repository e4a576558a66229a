/*
 * Binds each image URL into a cover cell as a rounded image with radius 8. MusicLifeListAdpter
 * uses it for the grid of multi-image posts.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class MusicLifeCoverAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MusicLifeCoverAdpter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.ShowRoundCornerImg(mContext, item, (ImageView) helper.getView(R.id.music_life_cover_item), 8);
    }
}
