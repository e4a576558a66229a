/*
 * Binds teacher cards with a photo, a name and identity text. It resizes each card from the screen
 * width so that three fit across at a fixed aspect ratio.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MingShiListBean;
import com.zaldatia.jzs.custom.RoundImageView;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zyp.cardview.YcCardView;

import java.util.List;

public class MingShiListAdpter extends BaseQuickAdapter<MingShiListBean.ListBean, BaseViewHolder> {
    public MingShiListAdpter(int layoutResId, List<MingShiListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MingShiListBean.ListBean item) {
        YcCardView card = holder.getView(R.id.item_mingshi_card);
        RoundImageView img = holder.getView(R.id.item_mingshi_img);
        TextView teacher_name = holder.getView(R.id.teacher_name);
        TextView teacher_jieshao = holder.getView(R.id.teacher_jieshao);
        // Concatenating with "" shows a null field as the text "null" instead of handing null to
        // setText.
        teacher_name.setText(item.getTeacher_name() + "");
        teacher_jieshao.setText(item.getTeacher_identity() + "");
        GlideUtil.ShowImage(mContext,item.getTeacher_face(),img);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) card.getLayoutParams();
        // Card width is the screen width minus 66dp, split three ways, and the height is that
        // width divided by the fixed ratio. For example, with screenWidth 1080 and dp2px(66) =
        // 198, w = 882/3 = 294 and h = (int)(294/0.71527…) = 411.
        double w = (MyApplication.screenWidth - SizeUtils.dp2px(66)) / 3.0;
        int h = (int) (w / 0.7152777777777778);
        linearParams.height = h;
        card.setLayoutParams(linearParams);


    }
}
