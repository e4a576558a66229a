/*
 * Binds message rows: avatar, nickname, time, message text and a rating bar set from the grade.
 * The like area is hidden, tv_sta shows only when status is 1, and the delete button shows only on
 * messages whose uid matches the stored uid. Delete clicks go to the adapter's child click
 * listener.
 */
package com.zaldatia.jzs.ui.adpter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class CommentAdpter extends BaseQuickAdapter<BaseCommendBean.MessBean, BaseViewHolder> {
    public CommentAdpter(int layoutResId, @Nullable List<BaseCommendBean.MessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCommendBean.MessBean item) {
        GlideUtil.ShowCircleImg(mContext, item.getFace(), (ImageView) helper.getView(R.id.commend_item_face));

        helper.setText(R.id.commend_item_nickname, item.getNickname()).
                setText(R.id.commend_item_from_time, item.getM_time()).
                setText(R.id.commend_item_content, item.getMessage()).setRating(R.id.commend_item_ratingbar,item.getGrade());
        helper.setVisible(R.id.commend_item_linear, false)
                .setVisible(R.id.commend_item_ratingbar, true).
                        addOnClickListener(R.id.tv_delete).
                        setGone(R.id.tv_sta, item.getStatus() == 1)
                .setGone(R.id.tv_delete, (item.getUid().equals(PreferencesUtil.getString("uid")) ? true : false));
    }

    public static void set() {
    }
}
