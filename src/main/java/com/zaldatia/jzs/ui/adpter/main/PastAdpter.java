/*
 * Binds past-review video entries into rows. Cover, label and name are set directly, while
 * lyricist, composer, signature, price, discount and learner count are each inserted into their
 * own format string resource.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.WangQiHuiGuBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class PastAdpter extends BaseQuickAdapter<WangQiHuiGuBean.ListBean,BaseViewHolder> {
    public PastAdpter(int layoutResId, List<WangQiHuiGuBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WangQiHuiGuBean.ListBean item) {
        GlideUtil.ShowImage(mContext,item.getCover(),(ImageView) helper.getView(R.id.past_item_cover));
        helper.setText(R.id.pastLable,item.getLabel());
        helper.setText(R.id.pastName,item.getVideo_name());
        // Each String.format fills its resource's placeholder with one item field, so each
        // specifier must suit that field's type. For example, a %d placeholder given a String
        // throws IllegalFormatConversionException.
        helper.setText(R.id.pastLyricist,String.format(mContext.getResources().getString(R.string.lyricist),item.getTrack_lyricist()));
        helper.setText(R.id.pastComposer,String.format(mContext.getResources().getString(R.string.composer),item.getTrack_composer()));
        helper.setText(R.id.pastSignature,String.format(mContext.getResources().getString(R.string.signature),item.getSignature()));
        helper.setText(R.id.price,String.format(mContext.getResources().getString(R.string.money),item.getPrice()));
        helper.setText(R.id.discount,String.format(mContext.getResources().getString(R.string.discount),item.getDiscount()));
        // Context.getString returns the same text as the getResources().getString calls above.
        helper.setText(R.id.pastLFearning,String.format(mContext.getString(R.string.learnNumber),item.getLearning()));
    }

}
