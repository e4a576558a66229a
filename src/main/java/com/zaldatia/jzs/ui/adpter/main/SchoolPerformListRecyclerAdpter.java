/*
 * Binds school performance rows with a cover, performance name, program and praise count. A delete
 * control is shown only on rows whose uid equals the uid saved in preferences. Taps on that
 * control go to the adapter's child click listener and are not handled in this class.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SchoolPerformBean;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class SchoolPerformListRecyclerAdpter extends BaseQuickAdapter<SchoolPerformBean.ListBean, BaseViewHolder> {
    public SchoolPerformListRecyclerAdpter(int layoutResId, List<SchoolPerformBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolPerformBean.ListBean item) {
        GlideUtil.ShowImage(mContext,item.getCover(),(ImageView)helper.getView(R.id.item_gaoxiao_iv));
        helper.setText(R.id.item_gaoxiao_name,item.getPerform_name()+"");
        helper.setText(R.id.item_gaoxiao_xiaoname,item.getProgram()+"");
        helper.setText(R.id.item_gaoxiao_dianzanshu,item.getPraise()+"");

        TextView tvdelect = helper.getView(R.id.item_shanchu);
        // The child click is registered on every bind. While the view is GONE it receives no taps,
        // and the owner tells it apart by the view id item_shanchu.
        helper.addOnClickListener(R.id.item_shanchu);
        if (item.getUid().equals(PreferencesUtil.getString("uid"))){
            tvdelect.setVisibility(View.VISIBLE);
        }else {
            tvdelect.setVisibility(View.GONE);
        }

    }
}
