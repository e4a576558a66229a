/*
 * Binds the full school list as rows with a rounded badge image and the school name. It supports
 * letter index jumps through getPositionForSelection, which returns the first row whose index
 * starts with the given letter, or -1.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SchoolPerformAllBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class SchoolPerformAllAdpter extends BaseQuickAdapter<SchoolPerformAllBean.ListBean,BaseViewHolder> {

    public SchoolPerformAllAdpter(int layoutResId, List<SchoolPerformAllBean.ListBean> data) {
        super(layoutResId, data);
    }


    /**
     * 字母索引：返回首字母与 section 相同的第一项的位置，没有则返回 -1
     */
    public int getPositionForSelection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String sortStr = mData.get(i).getIndex();
            // The upper-cased first character of the index is compared with section, so "b…"
            // matches section 'B' (66). charAt(0) requires every index to be non-empty.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolPerformAllBean.ListBean item) {
        GlideUtil.ShowRoundCornerImg(mContext,item.getBadge(),(ImageView)helper.getView(R.id.school_perform_all_item_iv),5);
        helper.setText(R.id.school_perform_all_item_name,item.getSchool_name());
    }
}
