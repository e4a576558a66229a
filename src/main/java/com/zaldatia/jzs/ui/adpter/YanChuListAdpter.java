/*
 * Binds performance entries to rows showing a cover, a name, a program and a praise count, each
 * with a delete button that is shown or hidden per row.
 */
package com.zaldatia.jzs.ui.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.PerformListBean;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class YanChuListAdpter extends BaseQuickAdapter<PerformListBean.ListBean, BaseViewHolder> {


    public YanChuListAdpter(int layoutResId, List<PerformListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformListBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.item_gaoxiao_iv));
        // Concatenating with an empty string turns each value into text, so a null field shows the
        // literal text "null".
        helper.setText(R.id.item_gaoxiao_name,""+item.getPerform_name());
        helper.setText(R.id.item_gaoxiao_xiaoname,""+item.getProgram());
        helper.setText(R.id.item_gaoxiao_dianzanshu,""+item.getPraise());

        TextView shanchu= (TextView) helper.getView(R.id.item_shanchu);
        // The click is registered on every row, but a hidden view gets no taps.
        helper.addOnClickListener(R.id.item_shanchu);
        // Only the owner of the entry may delete it
        String uid=""+item.getUid();
        String users=PreferencesUtil.getString("uid");
        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous item's state.
        if(uid.equals(users)){
            shanchu.setVisibility(View.VISIBLE);
        }else {
            shanchu.setVisibility(View.GONE);
        }
    }
}
