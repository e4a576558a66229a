/*
 * Binds MasterClassBean items to BaseQuickAdapter rows. convert loads the cover and sets the
 * course name, a teacher line and a learner count.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MasterClassBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Home master-class rows: cover, course name and the teacher with his title.
 */
public class MasterClassAdpter extends BaseQuickAdapter<MasterClassBean, BaseViewHolder> {

    public MasterClassAdpter(int layoutResId, List<MasterClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterClassBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.master_class_iv));
        helper.setText(R.id.master_class_name, item.getVideo_name());
        helper.setText(R.id.master_class_teacher, item.getTeacher_name() + "  " + item.getTeacher_identity());
        helper.setText(R.id.master_class_learning, String.format(mContext.getString(R.string.learnNumber), item.getLearning()));
    }
}
