/*
 * Binds a SOUSUO_4 course result into item_vocal_music_class, which serves two kinds of item under
 * one view type. isColumn() selects the branch. Column items use pic, name and nums, and hide the
 * label and registration time. Other items use cover, video_name, label and learning, and show
 * those views. Both branches show the free string for a price of 0 and otherwise the money
 * template, with columns appending 起. Rows are reused across both kinds, so each branch sets every
 * view it depends on.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.glide.GlideUtil;

public class SouSuo4Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo4Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {


        TextView name = (TextView) helper.getView(R.id.jiaoshimingzi);
        // Concatenation turns a null teacher name into the text "null". The isEmpty check below
        // then hides the view, as it also does for an empty name.
        name.setText("" + list.getTeacher_name());
        if (TextUtils.isEmpty(list.getTeacher_name())) {
            name.setVisibility(View.GONE);

        } else {
            name.setVisibility(View.VISIBLE);


        }
        if (list.isColumn()) {

            GlideUtil.ShowImage(mContext, list.getPic(), (ImageView) helper.getView(R.id.vocal_music_class_iv));
            helper.setText(R.id.vocal_music_class_learning, String.format(mContext.getString(R.string.learnNumber), list.getNums()));
            helper.setText(R.id.vocal_music_class_video_name, list.getName());
            // setVisible(false) makes these views INVISIBLE, so they keep their space in the row
            // instead of collapsing.
            helper.setVisible(R.id.vocal_music_label, false).setVisible(R.id.vocal_music_regtime, false);
            // A price of 0 shows the free string. Any other value, for example 30, goes through
            // the money template with 起 appended.
            if (list.getPrice() == 0) {
                helper.setText(R.id.vocal_music_class_price, mContext.getResources().getString(R.string.free));
            } else {
                helper.setText(R.id.vocal_music_class_price, String.format(mContext.getResources().getString(R.string.money), list.getPrice()) + "起");

            }
        } else {

            GlideUtil.ShowImage(mContext, list.getCover(), (ImageView) helper.getView(R.id.vocal_music_class_iv));
            String regtime = list.getRegtime();
            TextView regtimes = helper.getView(R.id.vocal_music_regtime);
            regtimes.setVisibility(View.GONE);
            // The label and registration time are made visible again here because a reused row may
            // last have shown a column item, which hid them.
            helper.setText(R.id.vocal_music_class_video_name, list.getVideo_name()).setText(R.id.vocal_music_label, list.getLabel()).setVisible(R.id.vocal_music_label, true).setVisible(R.id.vocal_music_regtime, true);
            helper.setText(R.id.vocal_music_class_learning, String.format(mContext.getString(R.string.learnNumber), list.getLearning()));
            if (list.getPrice() == 0) {
                helper.setText(R.id.vocal_music_class_price, mContext.getResources().getString(R.string.free));
            } else {
                helper.setText(R.id.vocal_music_class_price, String.format(mContext.getResources().getString(R.string.money), list.getPrice()));
            }
        }


    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_4;
    }

    @Override
    public int layout() {
        return R.layout.item_vocal_music_class;
    }


}
