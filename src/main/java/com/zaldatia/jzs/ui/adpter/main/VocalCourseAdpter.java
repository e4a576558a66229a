/*
 * Binds vocal course rows that are either columns or single videos. Columns show pic, name and a
 * count from nums, hide the label and registration time, and add "起" to a non-zero price. Single
 * videos show cover, video_name, label, a trimmed registration time and a count from learning.
 * Both kinds show the free text when price is null or parses to zero.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.VocalCourseBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class VocalCourseAdpter extends BaseQuickAdapter<VocalCourseBean,BaseViewHolder> {
    public VocalCourseAdpter(int layoutResId, List<VocalCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocalCourseBean item) {
        if (item.isColumn()){
            GlideUtil.ShowImage(mContext,item.getPic(),(ImageView)helper.getView(R.id.vocal_music_class_iv));
            // Label and regtime are hidden here and shown again in the other branch, because
            // recycled rows keep the visibility set by their last bind.
            helper.setText(R.id.vocal_music_class_learning, String.format(mContext.getString(R.string.learnNumber),item.getNums()))
                    .setText(R.id.vocal_music_class_video_name,item.getName())
                    .setVisible(R.id.vocal_music_label,false)
                    .setVisible(R.id.vocal_music_regtime,false);
            // Price must be a numeric string here, or null, which is treated as free.
            if (item.getPrice() == null || Double.parseDouble(item.getPrice())== 0){
                helper.setText(R.id.vocal_music_class_price,mContext.getResources().getString(R.string.free));
            }else {
                helper.setText(R.id.vocal_music_class_price,String.format(mContext.getResources().getString(R.string.money),Double.parseDouble(item.getPrice()))+"起");
            }
        }else {
            GlideUtil.ShowImage(mContext,item.getCover(),(ImageView)helper.getView(R.id.vocal_music_class_iv));
            // regtime needs at least eight characters. The substring drops the first five and the
            // last three, so a 19-character value keeps characters 5 to 15.
            String regtime = item.getRegtime();
            helper.setText(R.id.vocal_music_class_video_name,item.getVideo_name())
                    .setText(R.id.vocal_music_label,item.getLabel())
                    .setText(R.id.vocal_music_regtime,regtime.substring(5,regtime.length()-3))
                    .setVisible(R.id.vocal_music_label,true)
                    .setVisible(R.id.vocal_music_regtime,true);

            helper.setText(R.id.vocal_music_class_learning,String.format(mContext.getString(R.string.learnNumber),item.getLearning()));
            // This is the same free-or-price rule as the column branch, but without the "起"
            // suffix.
            if (item.getPrice() == null || Double.parseDouble(item.getPrice())==0){
                helper.setText(R.id.vocal_music_class_price,mContext.getResources().getString(R.string.free));
            }else {
                helper.setText(R.id.vocal_music_class_price,String.format(mContext.getResources().getString(R.string.money),Double.parseDouble(item.getPrice())));
            }
        }


    }
}
