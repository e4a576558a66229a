/*
 * Turns each MingShiListBean.ListBean into a home teacher card through BaseQuickAdapter. convert
 * loads teacher_face into the image view and writes the name and identity into two text views.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MingShiListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Home "名师有约" cards: teacher photo, name and title.
 */
public class HomeMingShiAdpter extends BaseQuickAdapter<MingShiListBean.ListBean, BaseViewHolder> {

    public HomeMingShiAdpter(int layoutResId, List<MingShiListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MingShiListBean.ListBean item) {
        // The photo comes from teacher_face rather than a cover field, unlike the other home
        // adapters.
        GlideUtil.ShowImage(mContext, item.getTeacher_face(), (ImageView) helper.getView(R.id.home_mingshi_img));
        helper.setText(R.id.home_mingshi_name, item.getTeacher_name());
        helper.setText(R.id.home_mingshi_identity, item.getTeacher_identity());
    }
}
