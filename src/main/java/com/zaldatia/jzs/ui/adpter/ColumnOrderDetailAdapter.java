/*
 * Binds each video of a column order into a row. GlideUtil loads the cover into orderImg, and the
 * video name goes into orderName.
 */
package com.zaldatia.jzs.ui.adpter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ColumnListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 *  专栏订单详情
 */

public class ColumnOrderDetailAdapter extends BaseQuickAdapter<ColumnListBean.VideoInfoBean, BaseViewHolder> {
    public ColumnOrderDetailAdapter(int layoutResId, @Nullable List<ColumnListBean.VideoInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnListBean.VideoInfoBean item) {
        // The holder's view is cast to ImageView, so the row layout must declare orderImg as an
        // image view.
        GlideUtil.ShowImage(mContext,item.getCover(),(ImageView) helper.getView(R.id.orderImg));
        helper.setText(R.id.orderName,item.getVideo_name());
    }
}
