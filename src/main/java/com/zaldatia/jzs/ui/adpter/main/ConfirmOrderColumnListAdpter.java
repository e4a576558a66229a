/*
 * Binds each lesson of an order to a row with its cover, video name and price. Unlike the column
 * list, it has no check mark or bought state.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.GetListByIdBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * The lessons being ordered: cover, name and price.
 */
public class ConfirmOrderColumnListAdpter extends BaseQuickAdapter<GetListByIdBean.DataBean.ListBean, BaseViewHolder> {
    public ConfirmOrderColumnListAdpter(int layoutResId, List<GetListByIdBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetListByIdBean.DataBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.confirm_order_iv));
        helper.setText(R.id.confirm_order_video_name, item.getVideo_name());
        // The raw price goes straight into the money format string, so the format alone decides
        // the decimal places.
        helper.setText(R.id.confirm_order_price, String.format(mContext.getResources().getString(R.string.money), item.getPrice()));
    }
}
