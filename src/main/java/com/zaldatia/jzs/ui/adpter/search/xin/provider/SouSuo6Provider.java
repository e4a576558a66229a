/*
 * Binds a SOUSUO_6 search result into the item_list_read_work row. It loads the face image, then
 * fills title, author and introduction in one chained call.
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

public class SouSuo6Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo6Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean list, int position) {
        GlideUtil.ShowImage(mContext, list.getFace(), (ImageView) helper.getView(R.id.item_works_face));
        // The author and introduction are formatted through the lyricist and composer templates,
        // so the text those templates hold frames the values.
        helper.setText(R.id.item_works_title, list.getTitle()).setText(R.id.item_works_author, String.format(mContext.getResources().getString(R.string.lyricist), list.getAuthor())).setText(R.id.item_works_introduce, String.format(mContext.getResources().getString(R.string.composer), list.getIntroduce()));
    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_6;
    }

    @Override
    public int layout() {
        return R.layout.item_list_read_work;
    }
}
