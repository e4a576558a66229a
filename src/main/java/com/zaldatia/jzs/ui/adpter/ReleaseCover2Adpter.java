/*
 * Binds an image-picker grid with two item types: type 1 uses the add tile layout and binds
 * nothing, and type 2 shows a chosen image path with rounded corners.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.UImageBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class ReleaseCover2Adpter extends BaseMultiItemQuickAdapter<UImageBean, BaseViewHolder> {

    public ReleaseCover2Adpter(List<UImageBean> data) {

        super(data);
        addItemType(1, R.layout.image_jia_select_item2);
        addItemType(2, R.layout.image_select_item2);

    }

    @Override
    protected void convert(BaseViewHolder helper, UImageBean item) {
        switch (item.getItemType()) {

            case 1:
                break;
            case 2:
                // Registering the delete view sends its taps to the adapter's child-click
                // listener, which tells it apart from a tap on the whole row.
                helper.addOnClickListener(R.id.image_delete);
                // The corner radius passed is 5.
                GlideUtil.ShowRoundCornerImg(mContext, item.getPath(), (ImageView) helper.getView(R.id.image_select_item), 5);
                break;
        }
    }

}
