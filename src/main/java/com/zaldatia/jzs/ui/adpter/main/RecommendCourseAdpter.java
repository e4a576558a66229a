/*
 * Binds recommended course cards with a cover, name, learner count and price. Each card is sized
 * from the screen width so that about 2.3 cards span the width minus 35dp.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.RecommendedCoursesBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class RecommendCourseAdpter extends BaseQuickAdapter<RecommendedCoursesBean, BaseViewHolder> {
    public RecommendCourseAdpter(int layoutResId, List<RecommendedCoursesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendedCoursesBean item) {
        GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) holder.getView(R.id.recommend_course_iv));
        holder.setText(R.id.recommend_course_name, item.getVideo_name());
        holder.setText(R.id.recommend_course_number_of_people, String.format(mContext.getString(R.string.learnNumber), item.getLearning()));
        TextView tvprice = holder.getView(R.id.recommend_course_money);
        // Only a price of exactly 0 shows the free text; any other value is formatted with the
        // shared twoD formatter from MyApplication.
        if (item.getPrice() == 0) {
            tvprice.setText(mContext.getResources().getString(R.string.free));
        } else {

            tvprice.setText(MyApplication.twoD.format(item.getPrice()) + "" );
        }

        RelativeLayout picLayout = holder.getView(R.id.root_layout);
        ViewGroup.LayoutParams layoutParams = picLayout.getLayoutParams();
        // Height reuses the unrounded width expression divided by the fixed ratio. For example,
        // screenWidth 1080 with dp2px(35) = 105 gives width (int)(975/2.3) = 423 and height
        // (int)(975/2.3/0.79487…) = 533.
        layoutParams.width = (int) ((MyApplication.screenWidth - SizeUtils.dp2px(35)) / 2.3);
        layoutParams.height = (int) ((MyApplication.screenWidth - SizeUtils.dp2px(35)) / 2.3 / 0.7948717948717948);
        picLayout.setLayoutParams(layoutParams);
    }
}
