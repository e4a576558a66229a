/*
 * Shows stored search-history terms, each row with a remove icon. A tap on that icon deletes the
 * entry from the in-memory list and from the database, then redraws the list.
 */
package com.zaldatia.jzs.ui.adpter.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.HistoryBean;
import com.zaldatia.jzs.bean.SearchSqlBean;
import com.zaldatia.jzs.utils.DBHelpUtil;

import java.util.List;

public class HistorySearchAdpter extends BaseQuickAdapter<SearchSqlBean,BaseViewHolder> {

    public HistorySearchAdpter(int layoutResId, List<SearchSqlBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchSqlBean searchHistoryBean) {
        helper.setText(R.id.rearch_history_tv, searchHistoryBean.getName());
        helper.setOnClickListener(R.id.rearch_history_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(searchHistoryBean);
                // The database record is addressed through a HistoryBean built from the row's ID,
                // name, type and creation time.
                DBHelpUtil.delete(new HistoryBean(Long.valueOf(searchHistoryBean.getID()),searchHistoryBean.getName(),searchHistoryBean.getType(),searchHistoryBean.getCreate_time()));
                // Redraws all rows, because the position of the removed row is not tracked here.
                notifyDataSetChanged();
            }
        });
    }
}
