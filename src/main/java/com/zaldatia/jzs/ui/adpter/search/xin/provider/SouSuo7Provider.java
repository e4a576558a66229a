/*
 * Binds a SOUSUO_7 match result into item_match_list_recycler and wires up its sign-up button. The
 * button is visible only when status is 1. Tapping it checks code: only "1" opens
 * MatchSignUpNewActivity with the match id, and any other value shows a toast saying sign-up has
 * closed.
 */
package com.zaldatia.jzs.ui.adpter.search.xin.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.activity.main.MatchSignUpNewActivity;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.glide.GlideUtil;

/**
 * 赛事的provider
 */
public class SouSuo7Provider extends BaseItemProvider<SouSuoAllListBean.ListBean, BaseViewHolder> {

   Context context;

    public SouSuo7Provider(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(BaseViewHolder helper, final SouSuoAllListBean.ListBean matchListBean, int position) {
        GlideUtil.ShowImage(mContext, matchListBean.getCover(),(ImageView)helper.getView(R.id.match_list_item_cover));
        helper.setText(R.id.match_list_item_name,matchListBean.getMatch_name());
        helper.setText(R.id.match_list_item_strat_time, matchListBean.getStrat_time());
        helper.setText(R.id.match_list_item_place, matchListBean.getPlace());
        // setVisible uses INVISIBLE, so a hidden button still keeps its place in the row.
        helper.setVisible(R.id.match_list_item_btn,matchListBean.getStatus()==(1));


        // A new listener is set on every bind, so a reused row's button acts on the current
        // matchListBean. The bean is final so that the anonymous class can capture it.
        helper.setOnClickListener(R.id.match_list_item_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断报名没截止才会跳转
                if(matchListBean.getCode().equals("1")){

                    Intent intent=new Intent(mContext, MatchSignUpNewActivity.class);
                    Bundle b=new Bundle();
                    // The id is prefixed with "" so it is passed as a String extra under match_id,
                    // whatever its type.
                    b.putString("match_id",""+matchListBean.getMatch_id());
                    intent.putExtras(b);
                    mContext.startActivity(intent);


                }else {

                    //弹框提示
                    NToast.shortToast(mContext, "该比赛已经停止报名");
                }
            }
        });


    }

    @Override
    public int viewType() {
        return SouSuoAllAdapter.SOUSUO_7;
    }

    @Override
    public int layout() {
        return R.layout.item_match_list_recycler;
    }

}
