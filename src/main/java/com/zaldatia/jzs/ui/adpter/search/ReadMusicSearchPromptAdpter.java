/*
 * Fills each row of the read-music search suggestion list with the suggested track name. The
 * adapter holds no other state, and row clicks are left to listeners its owner sets on it.
 */
package com.zaldatia.jzs.ui.adpter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ReadMusicSearchPromptBean;

import java.util.List;

public class ReadMusicSearchPromptAdpter extends BaseQuickAdapter<ReadMusicSearchPromptBean.ListBean,BaseViewHolder> {
    public ReadMusicSearchPromptAdpter(int layoutResId, List<ReadMusicSearchPromptBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadMusicSearchPromptBean.ListBean item) {
    helper.setText(R.id.rearching_tv,item.getTrack_name());
    }
}
