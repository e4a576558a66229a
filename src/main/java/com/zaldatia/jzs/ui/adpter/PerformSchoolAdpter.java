/*
 * Binds school entries to an icon and a short name. One fixed shortname value shows a local
 * drawable, and every other entry loads its badge with rounded corners.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SchoolListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class PerformSchoolAdpter extends BaseQuickAdapter<SchoolListBean.SchoolBean, BaseViewHolder> {


    public PerformSchoolAdpter(int layoutResId, List<SchoolListBean.SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListBean.SchoolBean item) {

        // equals is called on the shortname, so a null shortname throws NullPointerException.
        if(item.getSchool_shortname().equals("更多院校")){
            helper.setImageResource(R.id.ivIcon,R.drawable.gengduo);
        }else {
            GlideUtil.ShowRoundCornerImg(mContext,item.getBadge(),(ImageView) helper.getView(R.id.ivIcon),5);
        }

        helper.setText(R.id.tvName, item.getSchool_shortname());
    }
}
