/*
 * Click handler for recommended courses that opens the vocal music detail screen with the tapped
 * item's video id and type.
 */
package com.zaldatia.jzs.OnClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.bean.RecommendedCoursesBean;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;

import java.util.List;

public class MainCourseListener implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;
    private List<RecommendedCoursesBean> mRecommendedCoursesBeanList ;
    public MainCourseListener(Context context, List<RecommendedCoursesBean> recommendedCoursesBeanList){
       mContext = context;
       mRecommendedCoursesBeanList = recommendedCoursesBeanList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, VocalMusicDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the constructor's list, which must match the adapter's data. The id
        // goes as a String, while detail_type carries the bean's own type value as an int.
        bundle.putString("video_id",mRecommendedCoursesBeanList.get(position).getVideo_id()+"");
        bundle.putInt("detail_type",mRecommendedCoursesBeanList.get(position).getType());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
