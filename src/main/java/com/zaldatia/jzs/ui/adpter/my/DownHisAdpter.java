/*
 * Shows download-history entries with name, lyricist and composer, and a signature line that
 * appears only when the signature is non-empty. The delete button is hidden in every row, so these
 * entries cannot be removed from this list.
 */
package com.zaldatia.jzs.ui.adpter.my;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.my.DownListBean;

import java.util.List;

public class DownHisAdpter extends BaseQuickAdapter<DownListBean.ListBean,BaseViewHolder> {
    public DownHisAdpter(int layoutResId, List<DownListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownListBean.ListBean item) {
        helper.setText(R.id.down_item_name,item.getName());
        helper.setText(R.id.down_item_lyricist,String.format(mContext.getResources().getString(R.string.lyricist),item.getLyricist()));
        helper.setText(R.id.down_item_composer,String.format(mContext.getResources().getString(R.string.composer),item.getComposer()));
        // Both branches set visibility explicitly, because a recycled row may arrive with the line
        // still hidden by an earlier item that had an empty signature.
        if (item.getSignature().equals("")) {
            helper.getView(R.id.down_item_signature).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.down_item_signature).setVisibility(View.VISIBLE);
            helper.setText(R.id.down_item_signature,String.format(mContext.getResources().getString(R.string.signature),item.getSignature()));
        }
        helper.setGone(R.id.down_item_delete,false);
    }
}
