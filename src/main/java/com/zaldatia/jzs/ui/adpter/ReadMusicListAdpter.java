/*
 * Binds a mixed list of read-music entries, choosing how each row is filled from its item type.
 * Types 1 to 4 share one row layout and go through setView for the cover, lyricist and composer.
 * Each type then sets its own name, label and signature line, and decides which of the download,
 * price, discount and learn-count views are visible. Type 6 uses a separate works layout.
 */
package com.zaldatia.jzs.ui.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ReadMusicListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class ReadMusicListAdpter extends BaseMultiItemQuickAdapter<ReadMusicListBean.ListBean, BaseViewHolder> {

    public ReadMusicListAdpter(Context context, List data) {
        super(data);
        // Types 1 to 4 map to the same layout, so holders are recycled across these types. That is
        // why every branch below sets the visibility of all four optional views.
        addItemType(1, R.layout.item_read_music_list);
        addItemType(2, R.layout.item_read_music_list);
        addItemType(3, R.layout.item_read_music_list);
        addItemType(4, R.layout.item_read_music_list);
        addItemType(6, R.layout.item_list_read_work);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReadMusicListBean.ListBean item) {
        // The view type comes from the item type registered above; a type with no case here leaves
        // the row unbound.
        switch (helper.getItemViewType()) {

            case 1:

                setView(helper, item);
                helper.setText(R.id.read_music_list_item_name, item.getTrack_name());
                helper.setText(R.id.readMuiscLable,"PDF");

                helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.signature), item.getSignature()));

                // setGone(id, true) shows the view and false hides it: type 1 shows only the
                // download view.
                helper.setGone(R.id.read_music_list_item_xiazai, true)
                        .setGone(R.id.price, false)
                .setGone(R.id.discount, false)
                .setGone(R.id.read_music_list_item_learn, false);
                break;
            case 2:
                setView(helper, item);
                // A non-empty id selects the video name and label; an empty or null id falls back
                // to the track name and the other label.
                if(!TextUtils.isEmpty(item.getId())){
                    helper.setText(R.id.read_music_list_item_name, item.getVideo_name());
                    helper.setText(R.id.readMuiscLable,"视频");
                }else{
                    helper.setText(R.id.read_music_list_item_name, item.getTrack_name());
                    helper.setText(R.id.readMuiscLable,"音频");
                }
                helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.language), item.getSignature()));
                // Type 2 is the only type that shows price, discount and learn count, and each is
                // filled through its own resource format string.
                helper.setText(R.id.price, String.format(mContext.getString(R.string.money), item.getTrack_price()))
                .setText(R.id.discount, String.format(mContext.getString(R.string.discount), item.getDiscount()))
                .setText(R.id.read_music_list_item_learn, String.format(mContext.getString(R.string.learnNumber), item.getBuy_num()))
                .setGone(R.id.read_music_list_item_xiazai, false)
                .setGone(R.id.price, true)
                .setGone(R.id.discount, true)
                .setGone(R.id.read_music_list_item_learn, true);
                break;
            case 3:

                setView(helper, item);
                // Any track_sing_type other than 1 or 2 clears the label.
                if(item.getTrack_sing_type()==1){
                    helper.setText(R.id.readMuiscLable,"音频");
                }else  if(item.getTrack_sing_type()==2){
                    helper.setText(R.id.readMuiscLable,"视频");
                }else{
                    helper.setText(R.id.readMuiscLable,"");
                }


                // The signature slot shows the singer line here, and type 3 hides all four
                // optional views.
                helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.singers), item.getTrack_singer()));
                helper.setText(R.id.read_music_list_item_name, item.getTrack_name())
                .setGone(R.id.read_music_list_item_xiazai, false)
                .setGone(R.id.price, false)
                .setGone(R.id.discount, false)
                        .setGone(R.id.read_music_list_item_learn, false);
                break;
            case 4:

                setView(helper, item);
                helper.setText(R.id.read_music_list_item_name, item.getTrack_name());
                helper.setText(R.id.readMuiscLable,"音频");
                helper.setText(R.id.read_music_list_item_signature, String.format(mContext.getResources().getString(R.string.signature), item.getSignature()));
                // Type 4 shows the same views as type 1 but sets a different fixed label.
                helper.setGone(R.id.price, false)
                .setGone(R.id.discount, false)
                        .setGone(R.id.read_music_list_item_xiazai, true)
                        .setGone(R.id.read_music_list_item_learn, false);
                break;
            case 6:

                GlideUtil.ShowImage(mContext, item.getFace(), (ImageView) helper.getView(R.id.item_works_face));
                // The works row fills the author through the lyricist format and the introduction
                // through the composer format.
                helper.setText(R.id.item_works_title, item.getTitle())
                .setText(R.id.item_works_author, String.format(mContext.getResources().getString(R.string.lyricist), item.getAuthor()))
                .setText(R.id.item_works_introduce, String.format(mContext.getResources().getString(R.string.composer), item.getIntroduce()));
                break;
        }
    }

    /**
     * Fills the cover, lyricist and composer views that types 1 to 4 have in common from the track
     * fields.
     */
    private void setView(BaseViewHolder helper, ReadMusicListBean.ListBean item){
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.read_music_list_item_cover));

        helper.setText(R.id.read_music_list_item_lyricist, String.format(mContext.getResources().getString(R.string.lyricist), item.getTrack_lyricist()));
        helper.setText(R.id.read_music_list_item_composer, String.format(mContext.getResources().getString(R.string.composer), item.getTrack_composer()));
    }
}
