/*
 * Adapter that shows one swatch per color string, painting each item's image background with the
 * parsed color.
 */
package com.zaldatia.jzs.ui.pdf;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;

import java.util.List;

public class ColorListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    List<String> list;

    public ColorListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_colors, data);
        mContext = context;
        list = data;

    }


    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, giving 0 when it is null.
        return list == null ? 0 : list.size();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView colorImg = helper.getView(R.id.item_color_img);

        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
        // strings it cannot parse.
        colorImg.setBackgroundColor(Color.parseColor(""+item));
    }
}
