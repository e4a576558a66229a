/*
 * Binds a list of music-type entries to recycler rows: the quick adapter calls convert once for
 * each row it binds, and convert puts the entry's icon drawable and name into that row.
 */
package com.zaldatia.jzs.ui.adpter.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.VolcalMusicTypeBean;

import java.util.List;

public class VocalMusicTypeAdpter extends BaseQuickAdapter<VolcalMusicTypeBean,BaseViewHolder> {
    public VocalMusicTypeAdpter(int layoutResId, List<VolcalMusicTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolcalMusicTypeBean item) {
        helper.setImageResource(R.id.ivIcon,item.getIconId())
                .setText(R.id.tvIcon,item.getName());
    }

}
