/*
 * Binds a SOUSUO_11 search result into the item_zuixinchuban row with its cover, title, source and
 * formatted price. It then sets the cover's height to half of the screen width less 40dp, so the
 * image size follows the device width.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.glide.GlideUtil;

public class SouSuo11Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

    Context context;

    public SouSuo11Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(final BaseViewHolder helper, final SouSuoAllListBean.ListBean list, int position) {

        ImageView img = (ImageView) helper.getView(R.id.item_gaoxiao_iv);
        // The + "" turns the cover into a String even when it is null, so the text "null" is
        // passed rather than a null reference.
        GlideUtil.ShowImage(mContext, list.getCover() + "", img);
        helper.setText(R.id.item_gaoxiao_name, list.getTitle());
        helper.setText(R.id.item_gaoxiao_xiaoname, list.getSource());
        helper.setText(R.id.item_gaoxiao_qian, MyApplication.twoD.format(list.getPrice()) + "");

        // The cast requires the image's parent in item_zuixinchuban to be a LinearLayout; any
        // other parent throws ClassCastException. Example: a screenWidth of 1080 and 40dp at
        // density 3 (120px) give (1080 - 120) / 2.0 = 480, cast to an int height of 480.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.height = (int) (((MyApplication.screenWidth - SizeUtils.dp2px(40)) / 2.0));
        img.setLayoutParams(layoutParams);


    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_11;
    }

    @Override
    public int layout() {
        return R.layout.item_zuixinchuban;
    }
}
