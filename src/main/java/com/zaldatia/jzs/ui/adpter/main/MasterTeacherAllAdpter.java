/*
 * Binds the full teacher list as rows with a rounded photo, a name and an identity line. It also
 * lets a letter side index jump into the list through getPositionForSelection, which scans the
 * adapter's current data.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MasterTeacherAllBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class MasterTeacherAllAdpter extends BaseQuickAdapter<MasterTeacherAllBean.ListBean,BaseViewHolder> {

    public MasterTeacherAllAdpter(int layoutResId, List<MasterTeacherAllBean.ListBean> data) {
        super(layoutResId, data);
    }


    /**
     * 字母索引：返回首字母与 section 相同的第一项的位置，没有则返回 -1
     */
    public int getPositionForSelection(int section) {
        // The scan runs in list order and returns at the first match, so the jump lands at the
        // start of a letter group only when the data is grouped by index.
        for (int i = 0; i < mData.size(); i++) {
            String sortStr = mData.get(i).getIndex();
            // Upper-casing before the compare lets a lowercase index match an uppercase section
            // char: index "abc" gives 'A' (65), which equals section 65. Every index must be
            // non-empty for charAt(0).
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterTeacherAllBean.ListBean item) {
        GlideUtil.ShowRoundCornerImg(mContext,item.getTeacher_face(),(ImageView)helper.getView(R.id.master_teacher_all_item_iv),5);
        helper.setText(R.id.master_teacher_all_item_teacher_name,item.getTeacher_name());
        helper.setText(R.id.master_teacher_all_item_teacher_identity,item.getTeacher_identity());
    }
}
