/*
 * Lists orders by name and offers an order-detail button. Its click passes that row's order to a
 * callback the host registers, and clicks are ignored while no callback is set.
 */
package com.zaldatia.jzs.ui.adpter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.my.OrderBean;

import java.util.List;

public class OrderAdpter extends BaseQuickAdapter<OrderBean.ListBean,BaseViewHolder> {
    public interface onBtnOrderDetail {
        void toActivtiy(OrderBean.ListBean data);
    }
    private onBtnOrderDetail mOnBtnOrderDetail;

    public void setOnBtnOrderDetail(onBtnOrderDetail onBtnOrderDetail) {
        mOnBtnOrderDetail = onBtnOrderDetail;
    }

    public OrderAdpter(int layoutResId, List<OrderBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ListBean item) {
        helper.setText(R.id.orderName,item.getName());
        // A new listener is set on each bind, so the lambda captures the item this recycled row
        // now shows rather than an earlier one.
        helper.setOnClickListener(R.id.lookOrder, v -> {
            if (mOnBtnOrderDetail != null){
                mOnBtnOrderDetail.toActivtiy(item);
            }
        });
        helper.addOnClickListener(R.id.down_item_delete);
    }
}
