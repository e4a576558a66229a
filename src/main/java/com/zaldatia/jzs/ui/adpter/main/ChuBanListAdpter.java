/*
 * Binds each publication to its cell and sets the cover height from the screen width, so every
 * cover gets the same height whatever its image size.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ChuBanListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

/**
 * Two-column publication cells (item_zuixinchuban): square cover, title, source and price.
 */
public class ChuBanListAdpter extends BaseQuickAdapter<ChuBanListBean.ListBean, BaseViewHolder> {
    public ChuBanListAdpter(int layoutResId, List<ChuBanListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuBanListBean.ListBean item) {
        ImageView img = helper.getView(R.id.item_gaoxiao_iv);
        GlideUtil.ShowImage(mContext, item.getCover(), img);
        helper.setText(R.id.item_gaoxiao_name, item.getTitle());
        helper.setText(R.id.item_gaoxiao_xiaoname, item.getSource());
        // Price goes through MyApplication.twoD only, with no currency string added.
        helper.setText(R.id.item_gaoxiao_qian, MyApplication.twoD.format(item.getPrice()));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Screen width minus 40dp, halved; for example, 1080 px with 40dp at 120 px gives (1080 −
        // 120) / 2 = 480 px.
        layoutParams.height = (int) ((MyApplication.screenWidth - SizeUtils.dp2px(40)) / 2.0);
        img.setLayoutParams(layoutParams);
    }
}
