/*
 * Binds a SOUSUO_8 concert result into the item_gaoxiaoyinyuehui row with its cover, performer
 * name, program and praise count.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.glide.GlideUtil;

/**
 * 高校音乐会
 */
public class SouSuo8Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo8Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {

        ImageView img = (ImageView) helper.getView(R.id.item_gaoxiao_iv);
        GlideUtil.ShowImage(mContext, list.getCover(), img);
        // Each value is prefixed with "" so setText always receives a String. A numeric count
        // therefore does not select the resource-id overload, and a null shows as "null".
        helper.setText(R.id.item_gaoxiao_name, "" + list.getPerform_name());
        helper.setText(R.id.item_gaoxiao_xiaoname, "" + list.getProgram());
        helper.setText(R.id.item_gaoxiao_dianzanshu, "" + list.getPraise());



    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_8;
    }

    @Override
    public int layout() {
        return R.layout.item_gaoxiaoyinyuehui;
    }
}
