/*
 * Binds vocal course cards that are either a column or a single video. The column flag picks which
 * image and title fields are shown and whether the price gets a "起" suffix. Each card is then
 * sized from the screen width, with the image kept square at the card width.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.VocalCourseBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class VocalClassAdpter extends BaseQuickAdapter<VocalCourseBean, BaseViewHolder> {

    public VocalClassAdpter(int layoutResId, List<VocalCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocalCourseBean item) {
        // Columns use pic and name, while single videos use cover and video_name; the learner
        // count below is the same for both kinds.
        if (item.isColumn()) {
            GlideUtil.ShowImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.vocal_class_iv));
            helper.setText(R.id.vocal_class_name, item.getName());
        } else {
            GlideUtil.ShowImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.vocal_class_iv));
            helper.setText(R.id.vocal_class_name, item.getVideo_name());
        }
        helper.setText(R.id.vocal_class_number_of_people, String.format(mContext.getString(R.string.learnNumber), item.getLearning()));

        TextView tvPrice = helper.getView(R.id.vocal_class_money);

        Log.e("kkkkkkkkkkkkk", item.getPrice() + "");
        // The null check comes first so short-circuiting skips parseDouble. A non-null price must
        // parse as a number, and both "0" and "0.00" count as free.
        if (item.getPrice() == null || Double.parseDouble(item.getPrice()) == 0) {
            tvPrice.setText(mContext.getResources().getString(R.string.free));
        } else {
            if (item.isColumn()) {
                // Only columns get the "起" suffix after the formatted price.
                tvPrice.setText(String.format(mContext.getResources().getString(R.string.money), Double.parseDouble(item.getPrice())) + "起");
            } else {
                tvPrice.setText(String.format(mContext.getResources().getString(R.string.money), Double.parseDouble(item.getPrice())));
            }
        }

        RelativeLayout picLayout = helper.getView(R.id.root_layout);
        ImageView imageView = helper.getView(R.id.vocal_class_iv);
        ViewGroup.LayoutParams layoutParams = picLayout.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // With screenWidth 1080 and dp2px(35) = 105, w = 975/2.4 = 406.25. The card becomes 406
        // wide and (int)(406.25/0.68) = 597 tall, and the image height is set to 406.
        double w = ((double) (MyApplication.screenWidth - SizeUtils.dp2px(35))) / 2.4;
        double h = w / 0.68;

        layoutParams.height = (int) h;
        layoutParams.width = (int) w;
        picLayout.setLayoutParams(layoutParams);

        params.height = (int) w;
        imageView.setLayoutParams(params);
    }
}
