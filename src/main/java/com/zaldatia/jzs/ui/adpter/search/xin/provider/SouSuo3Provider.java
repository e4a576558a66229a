/*
 * Binds a SOUSUO_3 search result, which may be a video or an audio track, into
 * item_read_music_list. Whether the item has an id decides which name and label are shown. The
 * signature is formatted with the language template. Price, discount and learner count are filled
 * in and shown, and the download view is collapsed.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.glide.GlideUtil;

/**
 * 音频，视频 用的同一种类型
 */
public class SouSuo3Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo3Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {
        GlideUtil.ShowImage(mContext, list.getCover(), (ImageView) helper.getView(R.id.read_music_list_item_cover));
        helper.setText(R.id.read_music_list_item_lyricist, String.format(mContext.getResources().getString(R.string.lyricist), list.getTrack_lyricist()));//作词
        helper.setText(R.id.read_music_list_item_composer, String.format(mContext.getResources().getString(R.string.composer), list.getTrack_composer()));//作曲

        //有id时为视频，否则为音频
        if (!TextUtils.isEmpty(list.getId())) {
            // Video items take their title from video_name; track_name is used only in the audio
            // branch.
            helper.setText(R.id.read_music_list_item_name, list.getVideo_name());
            helper.setText(R.id.readMuiscLable, "视频");
        } else {

            helper.setText(R.id.read_music_list_item_name, list.getTrack_name());
            helper.setText(R.id.readMuiscLable, "音频");
        }

        // The signature value is formatted with R.string.language here, not with the signature
        // template used by the PDF and audio types.
        helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.language), list.getSignature()));
        // Each setText returns the holder, so three values are chained: the track price into the
        // money template, the discount into the discount template and the buy count into the
        // learner-count template.
        helper.setText(R.id.price, String.format(mContext.getString(R.string.money), list.getTrack_price())).setText(R.id.discount, String.format(mContext.getString(R.string.discount), list.getDiscount())).setText(R.id.read_music_list_item_learn, String.format(mContext.getString(R.string.learnNumber), list.getBuy_num()));

        // This is the reverse of the other music-list types: download is GONE, while price,
        // discount and learners are VISIBLE.
        helper.setGone(R.id.read_music_list_item_xiazai, false).setGone(R.id.price, true).setGone(R.id.discount, true).setGone(R.id.read_music_list_item_learn, true);
    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_3;
    }

    @Override
    public int layout() {
        return R.layout.item_read_music_list;
    }
}
