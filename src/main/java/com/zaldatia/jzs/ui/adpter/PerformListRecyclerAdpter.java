/*
 * Binds performance entries to card rows and sizes every card from the screen width. An entry
 * whose perform id is -1 shows a fixed local icon in place of a loaded cover.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.PerformListBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.ImageViewRound;
import com.zyp.cardview.YcCardView;

import java.util.List;

public class PerformListRecyclerAdpter extends BaseQuickAdapter<PerformListBean.ListBean, BaseViewHolder> {


    public PerformListRecyclerAdpter(int layoutResId, List<PerformListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformListBean.ListBean item) {
        RelativeLayout.LayoutParams layoutParams;
        YcCardView ycCardView=helper.getView(R.id.item_mingshi_card);
        ImageViewRound ivRound=helper.getView(R.id.perform_list_item_cover);
         // The cast requires the card's parent to be a RelativeLayout; any other parent makes it
         // throw ClassCastException.
         layoutParams= (RelativeLayout.LayoutParams) ycCardView.getLayoutParams();
        // Width is (screenWidth − 35dp) / 2.7 and height is that width / 0.65, so about 2.7 cards
        // span the row. For example, 1080px wide at density 3 gives 975 / 2.7 ≈ 361px wide and ≈
        // 555px tall.
        layoutParams.height=(int)(((MyApplication.screenWidth-SizeUtils.dp2px(35)))/2.7/0.65);
        layoutParams.width= (int) ((MyApplication.screenWidth-SizeUtils.dp2px(35))/2.7);
        ycCardView.setLayoutParams(layoutParams);
        // The image is set in both branches, so a recycled card never keeps the previous item's
        // picture.
        if(item.getPerform_id()!=-1){
            GlideUtil.ShowImage(mContext, item.getCover(), ivRound);
        }else {
            ivRound.setImageResource(R.mipmap.icon_gaoxiao_more);
        }
        helper.setText(R.id.perform_list_item_name, item.getPerform_name());
        helper.setText(R.id.perform_list_item_place, item.getPlace());
        helper.setText(R.id.perform_list_item_playtime, item.getPlaytime());
        helper.setText(R.id.perform_list_item_program, item.getProgram());



    }
}
