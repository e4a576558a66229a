/*
 * Click handler for master class items that opens the vocal music detail screen for the tapped
 * item's video.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.bean.MasterClassBean;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;

import java.util.List;

public class MainMasterClassListener implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;
    private List<MasterClassBean> mMasterClassBeanList ;
    public MainMasterClassListener(Context context, List<MasterClassBean> masterClassBeanList){
       mContext = context;
       mMasterClassBeanList = masterClassBeanList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, VocalMusicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("video_id",mMasterClassBeanList.get(position).getVideo_id()+"");
        // detail_type is always 5 here, whatever the item. The course and vocal class listeners
        // send the bean's type or 1 to the same screen.
        bundle.putInt("detail_type",5);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
