/*
 * Shows recommended search terms, one name per row: the quick adapter calls convert for each row
 * as it is bound, and clicks go to whatever listeners the owner sets.
 */
package com.zaldatia.jzs.ui.adpter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SearchBean;

import java.util.List;

public class RecommendationSearchAdpter extends BaseQuickAdapter<SearchBean.ListBean,BaseViewHolder> {
    public RecommendationSearchAdpter(int layoutResId, List<SearchBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ListBean item) {
        helper.setText(R.id.rearch_recommendation_tv,item.getName());
    }
}
