/*
 * Binds each price tier to a cell showing its lesson count and price. Nothing else in the tier is
 * used.
 */
package com.zaldatia.jzs.ui.adpter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.GetColumnMealBean;

import java.util.List;

/**
 * Price tiers of a column: number of lessons and the tier price.
 */
public class ColumnFunctionAdpter extends BaseQuickAdapter<GetColumnMealBean.DataBean, BaseViewHolder> {
    public ColumnFunctionAdpter(int layoutResId, List<GetColumnMealBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetColumnMealBean.DataBean item) {
        // A count of 5 shows as "5门课".
        helper.setText(R.id.column_function_nums, item.getNums() + "门课");
        // The price is passed unformatted to the money format string.
        helper.setText(R.id.column_function_price, String.format(mContext.getResources().getString(R.string.money), item.getPrice()));
    }
}
