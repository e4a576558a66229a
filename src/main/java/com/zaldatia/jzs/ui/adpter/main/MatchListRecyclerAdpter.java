/*
 * Binds match entries into rows with a cover, name, start time, place and a sign-up button. The
 * button shows only when status is 1. A tap either opens the sign-up screen with the match id or
 * shows a toast, depending on the item's code string.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MatchListBean;
import com.zaldatia.jzs.ui.activity.main.MatchSignUpNewActivity;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.glide.GlideUtil;

import java.util.List;

public class MatchListRecyclerAdpter extends BaseQuickAdapter<MatchListBean.ListBean, BaseViewHolder> {

    public MatchListRecyclerAdpter(int layoutResId, List<MatchListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchListBean.ListBean matchListBean) {
        GlideUtil.ShowImage(mContext, matchListBean.getCover(), (ImageView) helper.getView(R.id.match_list_item_cover));
        helper.setText(R.id.match_list_item_name, matchListBean.getMatch_name());
        helper.setText(R.id.match_list_item_strat_time, matchListBean.getStrat_time());
        helper.setText(R.id.match_list_item_place, matchListBean.getPlace());
        // Two separate fields are used: status decides whether the button is visible, and code
        // decides what a tap does.
        helper.setVisible(R.id.match_list_item_btn, (matchListBean.getStatus() == 1));
        // A new listener is set on every bind and captures the final item parameter, so a recycled
        // row acts on the item it currently shows.
        helper.setOnClickListener(R.id.match_list_item_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchListBean.getCode().equals("1")) {
                    Intent intent = new Intent(mContext, MatchSignUpNewActivity.class);
                    Bundle bundle = new Bundle();
                    // Appending "" turns the id into a String for putString under the key
                    // "match_id".
                    bundle.putString("match_id", matchListBean.getMatch_id() + "");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    NToast.shortToast(mContext, "该比赛已经停止报名");
                }
            }
        });

    }
}
