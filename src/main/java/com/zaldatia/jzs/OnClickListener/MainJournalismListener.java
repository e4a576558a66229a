/*
 * Click handler for news items that opens the news detail screen, passing the item's news id and
 * reading count.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.bean.JournalismBean;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;

import java.util.List;

public class MainJournalismListener implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;
    private List<JournalismBean> mJournalismBeanList;

    public MainJournalismListener(Context context, List<JournalismBean> concertBeanList){
        mContext = context;
        mJournalismBeanList = concertBeanList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext,JournalismDetailActivity.class);
        Bundle bundle = new Bundle();
        // Both values are sent as Strings built with +"", so the detail screen must read them with
        // getString. position indexes the constructor's list.
        bundle.putString("news_id",mJournalismBeanList.get(position).getNews_id()+"");
        bundle.putString("ReadCount", mJournalismBeanList.get(position).getReading()+"");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
