/*
 * Click handler for vocal course items that routes each tap by the item's column flag. Columns
 * open the column list screen with the column's details, and single videos open the vocal music
 * detail screen.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.bean.VocalCourseBean;
import com.zaldatia.jzs.ui.activity.main.ColumnListActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;

import java.util.List;

public class MainVocaClassListener implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;
    private List<VocalCourseBean> mRecommendedCoursesBeanList ;
    public MainVocaClassListener(Context context, List<VocalCourseBean> recommendedCoursesBeanList){
       mContext = context;
       mRecommendedCoursesBeanList = recommendedCoursesBeanList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Column items carry their extras directly on the intent, each with its getter's own type,
        // so ColumnListActivity must read them with matching getters. The name is sent twice,
        // under video_name and column_name.
        if(mRecommendedCoursesBeanList.get(position).isColumn()){
            Intent intent = new Intent(mContext, ColumnListActivity.class);
            intent.putExtra("column_id",mRecommendedCoursesBeanList.get(position).getId());
            intent.putExtra("detail_type",1);
            intent.putExtra("video_name",mRecommendedCoursesBeanList.get(position).getName());
            intent.putExtra("column_pic",mRecommendedCoursesBeanList.get(position).getPic());
            intent.putExtra("column_name",mRecommendedCoursesBeanList.get(position).getName());
            intent.putExtra("column_price",mRecommendedCoursesBeanList.get(position).getPrice());
            mContext.startActivity(intent);
        }else{
            // Non-column items send the video id as a String inside a bundle, with detail_type
            // fixed at 1, as in the column branch.
            Intent intent = new Intent(mContext, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id",mRecommendedCoursesBeanList.get(position).getVideo_id()+"");
            bundle.putInt("detail_type",1);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

    }
}
