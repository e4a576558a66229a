/*
 * Click handler for perform items. Depending on the item's id, it opens either one performance's
 * detail screen or the full performance list.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.bean.PerformListBean;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.PerformListActivity;

import java.util.List;

public class MainPerFormListener implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private List<PerformListBean.ListBean> mJournalismBeanList;

    public MainPerFormListener(Context context, List<PerformListBean.ListBean> concertBeanList) {
        mContext = context;
        mJournalismBeanList = concertBeanList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An item whose perform_id is -1 opens PerformListActivity with no extras. Any other id,
        // such as 12, opens PerformDetailActivity with perform_id set to the string "12".
        if (mJournalismBeanList.get(position).getPerform_id() != -1) {
            Intent intent = new Intent(mContext, PerformDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("perform_id", mJournalismBeanList.get(position).getPerform_id() + "");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PerformListActivity.class);
            mContext.startActivity(intent);
        }
    }
}
