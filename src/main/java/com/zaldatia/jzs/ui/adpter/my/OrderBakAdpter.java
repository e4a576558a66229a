/*
 * Shows order records with number, end time, formatted amount and registration time, plus a
 * membership label picked from the order's type code.
 */
package com.zaldatia.jzs.ui.adpter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.my.OrderBean;

import java.util.List;

public class OrderBakAdpter extends BaseQuickAdapter<OrderBean.ListBean,BaseViewHolder>{
    public OrderBakAdpter(int layoutResId, List<OrderBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ListBean item) {
        helper.setText(R.id.order_number,item.getOrder_number());
        helper.setText(R.id.order_qixian,item.getEnd_time());
        helper.setText(R.id.order_price,String.format(mContext.getResources().getString(R.string.money),item.getMoney()));
        helper.setText(R.id.order_time,item.getRegtime());
        // Type codes 1, 2 and 3 get their own membership labels, and any other code, such as 0,
        // falls to the generic label. The label is therefore rewritten on every bind, so no stale
        // text survives recycling.
        switch (item.getTypes()){
            case 1:
                helper.setText(R.id.order_label,"歌谱会员");
                break;
            case 2:
                helper.setText(R.id.order_label,"范读会员");
                break;
            case 3:
                helper.setText(R.id.order_label,"伴奏会员");
                break;
            default:
                helper.setText(R.id.order_label,"会员");
                break;
        }
    }
}
