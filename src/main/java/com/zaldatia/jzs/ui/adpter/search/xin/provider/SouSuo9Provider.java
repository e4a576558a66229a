/*
 * Binds a SOUSUO_9 teacher result into item_mingshiyouyue. It loads the teacher's face into the
 * rounded image, then derives the surrounding card's height from the screen width.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.custom.RoundImageView;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zyp.cardview.YcCardView;

/**
 * 名师友约
 */
public class SouSuo9Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo9Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {

        YcCardView ycCardView = (YcCardView) helper.getView(R.id.item_mingshi_card);
        RoundImageView imageview = (RoundImageView) helper.getView(R.id.item_mingshi_img);

        GlideUtil.ShowImage(mContext, list.getTeacher_face(), imageview);


        //设置卡片高度，三列按宽高比缩放
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ycCardView.getLayoutParams();
        // Example: a screenWidth of 1080 and 66dp at density 3 (198px) give (1080 - 198) / 3.0 =
        // 294. Then 294 / 0.7152777777777778 ≈ 411.03, which is cast to a card height of 411. The
        // cast requires the card's parent to be a LinearLayout.
        layoutParams.height = (int) (((MyApplication.screenWidth - SizeUtils.dp2px(66)) /3.0 )/0.7152777777777778);
        ycCardView.setLayoutParams(layoutParams);



    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_9;
    }

    @Override
    public int layout() {
        return R.layout.item_mingshiyouyue;
    }
}
