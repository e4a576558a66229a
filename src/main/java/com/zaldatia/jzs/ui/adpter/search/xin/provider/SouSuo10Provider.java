/*
 * Binds one SOUSUO_10 search result into the item_main_journalism row, filling in the cover image,
 * news name, registration time and reading count. The adapter uses this provider for items whose
 * type matches viewType(). It inflates layout() for each row and calls convert every time a row is
 * bound.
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

public class SouSuo10Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    //图文
    Context context;

    public SouSuo10Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(final BaseViewHolder helper, final SouSuoAllListBean.ListBean list, int position) {

        GlideUtil.ShowImage(mContext, list.getCover(), (ImageView) helper.getView(R.id.journalism_iv));
        helper.setText(R.id.journalism_title, list.getNews_name());
        helper.setText(R.id.journalism_time, list.getRegtime());
        // The reading count is concatenated with the unit 人, so a reading of 25 shows as "25人".
        helper.setText(R.id.journalism_NumberOfReaders, list.getReading() + "人");
    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_10;
    }

    @Override
    public int layout() {
        return R.layout.item_main_journalism;
    }
}
