package com.zaldatia.jzs.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SchoolListBeanDetail;

import java.util.List;

public class SchoolPerformAllAdpter extends BaseQuickAdapter<SchoolListBeanDetail, BaseViewHolder> {
    public SchoolPerformAllAdpter( int layoutResId, @Nullable List<SchoolListBeanDetail> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the index of the first item whose getFc, uppercased, starts with the section
     * character, for example 'B'. Returns -1 when no item matches.
     */
    public int getPositionForSelection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String sortStr = mData.get(i).getFc();
            // A null or empty getFc throws here.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListBeanDetail item) {
        Glide.with(mContext)
                .load(item.getBadge())
                .into((ImageView) helper.getView(R.id.school_perform_all_item_iv));
        helper.setText(R.id.school_perform_all_item_name,item.getSchool_name());
    }
}
