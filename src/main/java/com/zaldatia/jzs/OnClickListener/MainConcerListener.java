/*
 * Click handler for a concert list. It opens the opera detail screen for the tapped item, passing
 * a fixed type title and the item's video id as strings.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.bean.ConcertBean;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;

import java.util.List;

public class MainConcerListener implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;
    private List<ConcertBean> mConcertBeanList;

    public MainConcerListener(Context context, List<ConcertBean> concertBeanList){
        mContext = context;
        mConcertBeanList = concertBeanList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext,OpearDetailActivtiy.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_title","音乐会");
        // position indexes the list passed to the constructor, so that list must be the same one
        // the adapter shows. Appending "" turns the id into a String.
        bundle.putString("video_id",mConcertBeanList.get(position).getVideo_id()+"");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
