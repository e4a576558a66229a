/*
 * Shows downloaded songs: each row gets the name plus the lyricist, composer and signature placed
 * into their format strings. The delete button is routed to the adapter's child-click listener.
 */
package com.zaldatia.jzs.ui.adpter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.DBDownBean;

public class DownAdpter extends BaseQuickAdapter<DBDownBean,BaseViewHolder> {

    /**
     * No list is passed, so the adapter starts empty and rows appear only once data is supplied
     * through the adapter's data setters.
     */
    public DownAdpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DBDownBean item) {
        helper.setText(R.id.down_item_name,item.getName())
                .setText(R.id.down_item_lyricist,String.format(mContext.getString(R.string.lyricist), item.getLyricist()))
                .setText(R.id.down_item_composer, String.format(mContext.getString(R.string.composer), item.getComposer()))
                .setText(R.id.down_item_signature, String.format(mContext.getResources().getString(R.string.signature), item.getSignature()))
                .addOnClickListener(R.id.down_item_delete);

    }
}
