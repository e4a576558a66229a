/*
 * Binds teacher entries into rows that show a circular photo and a name, using BaseQuickAdapter's
 * convert callback for each row as it is bound.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MasterListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class MasterTeacherAdpter extends BaseQuickAdapter<MasterListBean.TeacherBean,BaseViewHolder> {

    public MasterTeacherAdpter(int layoutResId, List<MasterListBean.TeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterListBean.TeacherBean item) {
        // An entry whose name equals "更多" is a placeholder tile that shows the bundled drawable
        // instead of a remote photo, so getTeacher_name must be non-null here.
        if (item.getTeacher_name().equals("更多")){
            helper.setImageResource(R.id.ivIcon,R.drawable.gengduo);
        }else {
            GlideUtil.ShowCircleImg(mContext,item.getTeacher_face(), (ImageView) helper.getView(R.id.ivIcon));
        }
        helper.setText(R.id.tvName,item.getTeacher_name());
    }
}
