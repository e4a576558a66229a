/*
 * Binds notification rows through one of four item types. Type 2 uses the image layout and fills
 * date, title, time and a rounded cover. Types 1, 3 and 4 share the text layout and fill time,
 * title, date and content.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.NewsBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class NewsAdpter extends BaseMultiItemQuickAdapter<NewsBean.ListBean, BaseViewHolder> {
    public NewsAdpter(List<NewsBean.ListBean> data) {
        super(data);
        //添加多个item需要的不同布局 item
        addItemType(1, R.layout.item_news_push_text); //推送文本
        // Only type 2 maps to the image layout, and the other three types reuse
        // item_news_push_text. A row's view ids therefore depend on its type.
        addItemType(2, R.layout.item_news_push_im); //推送图文
        addItemType(3, R.layout.item_news_push_text);
        addItemType(4, R.layout.item_news_push_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.ListBean item) {
        switch (item.getItemType()) {
            case 1://推送文本
                break;
            case 2://推送图文
                helper.setText(R.id.news_push_date,item.getDayTime());
                helper.setText(R.id.news_push_title,item.getTitle());
                helper.setText(R.id.news_push_time,item.getHourTime());
                GlideUtil.ShowRoundCornerImg(mContext,item.getCover(),(ImageView) helper.getView(R.id.news_push_iv),5);

                break;
            case 3:
                break;
            case 4:
                break;
        }
        // Fills the text-layout fields for types 1, 3 and 4 in one place. Type 2 skips it because
        // its layout has no news_remind views.
        switch (item.getItemType()) {
            case 1://推送文本
            case 3:
            case 4:
                helper.setText(R.id.news_remind_time,item.getHourTime());
                helper.setText(R.id.news_remind_title,item.getTitle());//提醒标题
                helper.setText(R.id.news_remind_date,item.getDayTime());

                helper.setText(R.id.news_remind_content,item.getBack_content());//内容
        }
    }
}
