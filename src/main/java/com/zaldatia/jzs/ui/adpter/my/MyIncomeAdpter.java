/*
 * Lists income records: each row shows the order number, creation time, paid amount and earned
 * income. Both amounts are prefixed with the yen sign and printed in the values' own string form,
 * without number formatting.
 */
package com.zaldatia.jzs.ui.adpter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.INCOMEBean;

import java.util.List;

public class MyIncomeAdpter extends BaseQuickAdapter<INCOMEBean.DataBeanX.DataBean,BaseViewHolder> {

    public MyIncomeAdpter(int layoutResId, List<INCOMEBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, INCOMEBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_order_number,item.getOrder_no());
        helper.setText(R.id.tv_time,item.getCreate_time());
        helper.setText(R.id.tv_order_money,"\u00A5" + item.getPay_money());
        helper.setText(R.id.tv_shouyi,"\u00A5" + item.getIncome());

    }
}
