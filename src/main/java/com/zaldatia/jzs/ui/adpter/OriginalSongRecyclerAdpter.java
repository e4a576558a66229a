/*
 * Binds original-song list entries to their row views. Each row shows the cover, name and singer,
 * plus lyricist, composer and two prices, each filled into a format string taken from resources.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.OriginalSongListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class OriginalSongRecyclerAdpter extends BaseQuickAdapter<OriginalSongListBean.ListBean, BaseViewHolder> {


    public OriginalSongRecyclerAdpter(int layoutResId, List<OriginalSongListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OriginalSongListBean.ListBean item) {

        // The cover is loaded asynchronously through GlideUtil into the row's ImageView, so a
        // recycled row shows the new item's image once loading finishes.
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.orginalsong_item_cover));
        helper.setText(R.id.orginalsong_item_name, item.getOriginal_name());
        helper.setText(R.id.orginalsong_item_singer, item.getSinger());
        helper.setText(R.id.orginalsong_item_lyricist, String.format(mContext.getResources().getString(R.string.lyricist), item.getLyricist()));
        helper.setText(R.id.orginalsong_item_composer, String.format(mContext.getResources().getString(R.string.composer), item.getComposer()));
        // The score price and the music price use the same money format, so they differ only in
        // which view they fill.
        helper.setText(R.id.orginalsong_item_spectrum_price, String.format(mContext.getResources().getString(R.string.money), item.getSpectrum_price()));
        helper.setText(R.id.orginalsong_item_music_price, String.format(mContext.getResources().getString(R.string.money), item.getMusic_price()));
    }
}
