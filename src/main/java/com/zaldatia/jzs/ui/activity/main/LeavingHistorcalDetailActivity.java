/*
 * Shows one feedback item in detail. initDate reads the "feedback_id" extra that the list screen
 * puts there, requests that item by id, and on success fills the title, registration time,
 * feedback text, reply time and reply text views from the parsed bean. The views must already be
 * bound by initFindViewById, because the response callback writes straight into those fields. The
 * reply container stays visible only for types 1 and 4.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.LeavingHistorcalDetailBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LeavingHistorcalDetailActivity extends BaseActivity {
    private TextView mLeavingHistoricalDetailTitle;
    private TextView mLeavingHistoricalDetailRegtime;
    private TextView mLeavingHistoricalDetailFeedbackContent;
    private TextView mLeavingHistoricalDetailBacktime;
    private TextView mLeavingHistoricalDetailBackContent;
    private LinearLayout huifuLin;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).
                navigationBarColor(R.color.black)
                .fitsSystemWindows(true).
                init();
    }

    @Override
    protected void initFindViewById() {
        // huifuLin wraps the reply part of the layout; it is the only view the response handler
        // hides rather than fills.
        huifuLin = (LinearLayout)findViewById(R.id.xiaoxi_huifu_lin);
        mLeavingHistoricalDetailTitle = (TextView) findViewById(R.id.leaving_historical_detail_title);
        mLeavingHistoricalDetailRegtime = (TextView) findViewById(R.id.leaving_historical_detail_regtime);
        mLeavingHistoricalDetailFeedbackContent = (TextView) findViewById(R.id.leaving_historical_detail_feedback_content);
        mLeavingHistoricalDetailBacktime = (TextView) findViewById(R.id.leaving_historical_detail_backtime);
        mLeavingHistoricalDetailBackContent = (TextView) findViewById(R.id.leaving_historical_detail_back_content);
    }

    @Override
    protected void initDate() {
        super.initDate();
        mBundle = getIntent().getExtras();
        // Without extras, no request is sent and every view keeps its layout default.
        if (mBundle != null) {
            feedback_id = mBundle.getString("feedback_id");

            // The request is tagged with this activity instance, so OkHttpUtils can match it by
            // that tag.
            OkHttpUtils.get()
                    .url("https://app.example/feedback/proposalDetails")
                    .addParams("id",feedback_id)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {
                        // Failures are only logged; the screen keeps its empty layout and nothing
                        // is retried.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e(response);
                            // fastjson maps the JSON fields onto the bean by property name, so the
                            // getters below return whatever the server sent under title, regtime
                            // and the other names.
                            LeavingHistorcalDetailBean leavingHistorcalDetailBean = JSON.parseObject(response,LeavingHistorcalDetailBean.class);
                            mLeavingHistoricalDetailTitle.setText(leavingHistorcalDetailBean.getTitle());
                            mLeavingHistoricalDetailRegtime.setText(leavingHistorcalDetailBean.getRegtime());
                            mLeavingHistoricalDetailFeedbackContent.setText(leavingHistorcalDetailBean.getFeedback_content());
                            mLeavingHistoricalDetailBacktime.setText(leavingHistorcalDetailBean.getBacktime());
                            mLeavingHistoricalDetailBackContent.setText(leavingHistorcalDetailBean.getBack_content());
                            // Types 1 and 4 fall through the empty branch and leave the reply
                            // block as laid out; any other type, for example 2, hides it with
                            // GONE, so it also takes no space.
                            if (leavingHistorcalDetailBean.getType()==1||leavingHistorcalDetailBean.getType()==4){

                            }else{
                                huifuLin.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Holds the id string exactly as received in the extras; it is sent unchanged as the "id"
     * query parameter.
     */
    private String feedback_id;

    private Bundle mBundle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leaving_historcal_detail;
    }

    @Override
    public String setTitleText() {
        return "详情页";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showBack() {
        return true;
    }


}
