/*
 * Binds a SOUSUO_2 search result into item_read_music_list with the same fields as the PDF type:
 * cover, lyricist, composer, track name and signature. Only the label differs, reading 音频. As in
 * the PDF type, the download view is shown and the price, discount and learner-count views are
 * collapsed.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.glide.GlideUtil;

/**
 * 音乐
 */
public class SouSuo2Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo2Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {
        GlideUtil.ShowImage(mContext, list.getCover(), (ImageView) helper.getView(R.id.read_music_list_item_cover));
        helper.setText(R.id.read_music_list_item_lyricist, String.format(mContext.getResources().getString(R.string.lyricist), list.getTrack_lyricist()));//作词
        helper.setText(R.id.read_music_list_item_composer, String.format(mContext.getResources().getString(R.string.composer), list.getTrack_composer()));//作曲
        helper.setText(R.id.read_music_list_item_name, list.getTrack_name());
        // The label is fixed for this type; unlike SOUSUO_3, no field of the item decides it.
        helper.setText(R.id.readMuiscLable, "音频");
        helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.signature), list.getSignature()));
        // setGone(id, false) collapses a view to GONE without keeping its space, so only the
        // download view of the four stays VISIBLE here.
        helper.setGone(R.id.price,false).setGone(R.id.discount,false).setGone(R.id.read_music_list_item_xiazai,true).setGone(R.id.read_music_list_item_learn,false);

    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_2;
    }

    @Override
    public int layout() {
        return R.layout.item_read_music_list;
    }
}
