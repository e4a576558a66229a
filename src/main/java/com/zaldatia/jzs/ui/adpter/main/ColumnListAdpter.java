package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.GetListByIdBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Lessons of a column with a check mark each. The check image and its area are child clicks;
 * a bought lesson shows "已购买" in place of its price.
 */
public class ColumnListAdpter extends BaseQuickAdapter<GetListByIdBean.DataBean.ListBean, BaseViewHolder> {
    public ColumnListAdpter(int layoutResId, List<GetListByIdBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetListByIdBean.DataBean.ListBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.column_list_iv));
        helper.setText(R.id.column_list_video_name, item.getVideo_name());
        if (item.getIs_buy() == 1) {
            helper.setText(R.id.column_list_price, "已购买");
        } else {
            helper.setText(R.id.column_list_price, String.format(mContext.getResources().getString(R.string.money), item.getPrice()));
        }
        helper.setImageResource(R.id.iv_check_music, item.isChecked() ? R.drawable.column_checked : R.drawable.column_uncheck);
        helper.addOnClickListener(R.id.iv_check_music);
        helper.addOnClickListener(R.id.rl_check_music);
    }
}
