/*
 * Binds an image-picker grid with two item types: type 1 uses the add tile layout and binds
 * nothing, and type 2 loads the chosen image path into its view with corner radius 5. This grid
 * registers no delete click on its items.
 */
package com.zaldatia.jzs.ui.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.UImageBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class ReleaseCoverAdpter extends BaseMultiItemQuickAdapter<UImageBean, BaseViewHolder>  {

    public ReleaseCoverAdpter(List<UImageBean> data) {

        super(data);
        addItemType(1, R.layout.image_jia_select_item);
        addItemType(2, R.layout.image_select_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, UImageBean item) {
        switch (item.getItemType()) {

            case 1:
                break;
            case 2:
                GlideUtil.ShowRoundCornerImg(mContext, item.getPath(), (ImageView) helper.getView(R.id.image_select_item), 5);
                break;
        }
    }
}
