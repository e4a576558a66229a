/*
 * Binds a SOUSUO_5 search result into item_read_music_list with its cover, lyricist, composer,
 * singer and track name. The label is chosen from track_sing_type. All four optional views
 * (download, price, discount and learner count) are collapsed, so these rows carry no action or
 * purchase details.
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

public class SouSuo5Provider  extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo5Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {
        GlideUtil.ShowImage(mContext, list.getCover(), (ImageView) helper.getView(R.id.read_music_list_item_cover));
        helper.setText(R.id.read_music_list_item_lyricist, String.format(mContext.getResources().getString(R.string.lyricist), list.getTrack_lyricist()));//作词
        helper.setText(R.id.read_music_list_item_composer, String.format(mContext.getResources().getString(R.string.composer), list.getTrack_composer()));//作曲

        // Only values 1 and 2 set the label. Any other value clears it.
        if (list.getTrack_sing_type()==(1)){
            helper.setText(R.id.readMuiscLable,"音频");
        }else if (list.getTrack_sing_type()==(2)){
            helper.setText(R.id.readMuiscLable,"视频");
        }else {
            helper.setText(R.id.readMuiscLable,"");
        }

        // The signature slot shows the singer through the singers template, not the item's
        // signature field.
        helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.singers), list.getTrack_singer()));
        helper.setText(R.id.read_music_list_item_name, list.getTrack_name()).setGone(R.id.read_music_list_item_xiazai, false).setGone(R.id.price,false).setGone(R.id.discount,false).setGone(R.id.read_music_list_item_learn,false);

    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_5;
    }

    @Override
    public int layout() {
        return R.layout.item_read_music_list;
    }

}
