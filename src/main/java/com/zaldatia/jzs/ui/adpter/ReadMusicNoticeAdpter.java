/*
 * Binds each notice entry's content text to its single row view.
 */
package com.zaldatia.jzs.ui.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.ReadMusicBean;

import java.util.List;

public class ReadMusicNoticeAdpter extends BaseQuickAdapter<ReadMusicBean.NoticeBean, BaseViewHolder> {


    public ReadMusicNoticeAdpter(int layoutResId, List<ReadMusicBean.NoticeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadMusicBean.NoticeBean item) {

        helper.setText(R.id.read_music_notice_content, item.getContent());
    }
}
