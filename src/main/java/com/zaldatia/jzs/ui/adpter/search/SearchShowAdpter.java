/*
 * Renders search results as course rows. Each row shows a cover image with rounded corners, the
 * title, the teacher's name and identity joined by a comma, the learner count with a suffix, and a
 * price that uses the free label when it is zero.
 */
package com.zaldatia.jzs.ui.adpter.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SearchShowBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class SearchShowAdpter extends BaseQuickAdapter<SearchShowBean.ListBean,BaseViewHolder> {

    public SearchShowAdpter(int layoutResId, List<SearchShowBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShowBean.ListBean item) {

        GlideUtil.ShowRoundCornerImg(mContext,item.getCover(),(ImageView) helper.getView(R.id.search_show_iv_2),5);
        helper.setText(R.id.search_show_title_2,item.getVideo_name());
        helper.setText(R.id.search_show_teacher_name_identity_2,item.getTeacher_name()+","+ item.getTeacher_identity());
        helper.setText(R.id.search_show_learning_2,item.getLearning()+"人");
        // An exact zero price, such as 0.0, takes the free label; any other value, such as 19.9,
        // is formatted through the money resource string.
        if (item.getPrice() == 0.00) {
            helper.setText(R.id.search_show_price_2, mContext.getResources().getString(R.string.free));
        }else {
            helper.setText(R.id.search_show_price_2, String.format(mContext.getResources().getString(R.string.money),item.getPrice()));
        }

    }
}
