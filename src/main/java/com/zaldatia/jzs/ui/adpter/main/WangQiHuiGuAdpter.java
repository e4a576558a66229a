/*
 * Fills each row of a past-replay course list with the item's cover, title, recommendation rating,
 * learner count and price. The price line shows the free label for a zero price and the formatted
 * money string otherwise.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.WangQiHuiGuBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class WangQiHuiGuAdpter extends BaseQuickAdapter<WangQiHuiGuBean.ListBean,BaseViewHolder> {

    public WangQiHuiGuAdpter(int layoutResId, List<WangQiHuiGuBean.ListBean> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, WangQiHuiGuBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) holder.getView(R.id.wangqihuigu_item_cover));
        holder.setText(R.id.wangqihuigu_item_video_name,item.getVideo_name());
        holder.setRating(R.id.wangqihuigu_item__recommend,item.getRecommend());
        // The learnNumber resource is a format string that receives the learner count, so its
        // placeholder must match the count's type or String.format throws.
        holder.setText(R.id.wangqihuigu_item_learning, String.format(mContext.getString(R.string.learnNumber),item.getLearning()));
        if (item.getPrice() == 0.00){
            holder.setText(R.id.wangqihuigu_item__price, mContext.getResources().getString(R.string.free));
        }else {
            holder.setText(R.id.wangqihuigu_item__price,String.format(mContext.getResources().getString(R.string.money),item.getPrice()));
        }
    }
}
