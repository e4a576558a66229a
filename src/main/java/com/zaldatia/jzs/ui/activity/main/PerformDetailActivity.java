/*
 * Shows one performance, identified by the "perform_id" extra. initDate fetches its details and
 * fills the blurred and plain cover, time, title, place, praise badge and a WebFragment built from
 * the introduction and attention text. It then calls getCount to set the comment badge. A receiver
 * registered in initFindViewById and unregistered in onDestroy updates that badge when a
 * comment-count broadcast arrives. Sharing and clicks on the cover or comments do nothing until
 * the details have loaded.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.PerformDetaiBean;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
import com.zaldatia.jzs.ui.fragement.detail.WebFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.glide.BlurTransformation;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 演出详情
 */
public class PerformDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mPerformDetailCover;
    private ImageView mPerformDetailCoverBackground;
    private TextView mPerformDetailStratTimeEndTime;
    private ImageView iv_perform_detail_praise;
    private ImageView iv_perform_detail_comment;
    private TextView mPerformDetailPlace;
    private TextView perform_title;
    // 标题栏
    private AppBarLayout mAppBarlayout;
    /**
     * Intent extras; initDate sends a request only when this is non-null.
     */
    private Bundle mBundle;
    private String perform_id;

    // Intent跳转
    public static void start(Context context, String performId) {
        // Builds the intent with the "perform_id" extra, the key initFindViewById reads back.
        Intent intent = new Intent(context, PerformDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("perform_id", performId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private PerformDetaiBean performDetaiBean;
    /**
     * Comment-count badge on the comment frame, created in getCount's response.
     */
    private Badge badge;
    private FrameLayout perform_detail_comment;
    private FrameLayout perform_detail_praise;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    @Override
    protected void initFindViewById() {
        mAppBarlayout = findViewById(R.id.appBarlayout);
        mPerformDetailCoverBackground = findViewById(R.id.performDetailCoverBackground);
        mPerformDetailCover = findViewById(R.id.perform_detail_cover);
        mPerformDetailStratTimeEndTime = findViewById(R.id.perform_detail_strat_time_end_time);
        iv_perform_detail_praise = findViewById(R.id.iv_perform_detail_praise);
        iv_perform_detail_comment = findViewById(R.id.iv_perform_detail_comment);
        mPerformDetailPlace = findViewById(R.id.perform_detail_place);
        perform_title = findViewById(R.id.perform_title);
        perform_detail_comment = findViewById(R.id.perform_detail_comment);
        perform_detail_praise = findViewById(R.id.perform_detail_praise);
        // Only the comment frame gets a click listener here; the cover gets one in setListener,
        // and the praise frame has none.
        perform_detail_comment.setOnClickListener(this);
        //接收评论数更新的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldatia.jzs.commmentCount");
        // Paired with unregisterReceiver in onDestroy; Android throws if a receiver that was never
        // registered is unregistered, so the two must stay balanced.
        registerReceiver(mReceiver, filter);
        mBundle = getIntent().getExtras();
        perform_id = mBundle.getString("perform_id");


    }
    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected void initDate() {
        super.initDate();
        if (mBundle != null) {
            OkHttpUtils
                    .get()
                    .url("https://api.example/perform/performDetails")
                    .addParams("id", perform_id)
                    .addParams("uid", PreferencesUtil.getString("uid"))
                    .tag(TAG)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors are only logged, so the page stays empty and performDetaiBean
                            // stays null.
                            LogUtil.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // performDetaiBean stays null until this response arrives. The share
                            // button and onClick do nothing until then.
                            performDetaiBean = JSON.parseObject(response, PerformDetaiBean.class);
                            //设置封面
                            Glide.with(mActivity).load(performDetaiBean.getList().getCover())
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(mActivity, 10, 30)))
                                    .into(mPerformDetailCoverBackground);
                            // The cover is loaded twice: blurred into the background view and
                            // unblurred into the foreground view.
                            GlideUtil.ShowImage(mActivity, performDetaiBean.getList().getCover(), mPerformDetailCover);
                            //演出时间
                            mPerformDetailStratTimeEndTime.setText(performDetaiBean.getList().getPlaytime());
                            //主题
                            perform_title.setText(performDetaiBean.getList().getPerform_name());
                            //点赞数
                            if (performDetaiBean.getList().getPraise().equals("0")) {
                                // A praise value of "0" gives a zero badge; any other value is
                                // parsed, e.g. "25" shows 25.
                                new QBadgeView(PerformDetailActivity.this).bindTarget(perform_detail_praise).setBadgeNumber(0).setExactMode(true);
                            } else {
                                new QBadgeView(PerformDetailActivity.this).bindTarget(perform_detail_praise).setBadgeNumber(Integer.parseInt(performDetaiBean.getList().getPraise())).setExactMode(true);
                            }

                            //演出地点
                            mPerformDetailPlace.setText(performDetaiBean.getList().getPlace());

                            // Replacing the fragment rather than adding it keeps a single
                            // WebFragment in the container even if the details load again.
                            getSupportFragmentManager().beginTransaction().replace(R.id.perform_detail, WebFragment.newInstance(null,
                                    performDetaiBean.getList().getIntroduction(),
                                    performDetaiBean.getList().getAttention())).commit();

                            // The comment count is requested only after the details arrive, using
                            // the perform id from the response.
                            getCount(performDetaiBean.getList().getPerform_id());
                        }


                    });
        }


    }

    private void getCount(String performId) {

        // Asks only for page 1; only the response's "count" field is used.
        OkHttpUtils.post()
                .url("https://api.example/api/video/videoDetailsMess")
                .addParams("perform_id", performId)
                .addParams("page", "1")
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseCommendBean base = JSON.parseObject(response, BaseCommendBean.class);
                        // Mirrors the praise badge: "0" gives 0, and any other value is parsed,
                        // e.g. "4" shows 4.
                        if (!base.getCount().equals("0")) {
                            badge = new QBadgeView(PerformDetailActivity.this)
                                    .bindTarget(perform_detail_comment)
                                    .setBadgeNumber(Integer.parseInt(base.getCount()))
                                    .setExactMode(true);
                        } else {
                            badge = new QBadgeView(PerformDetailActivity.this)
                                    .bindTarget(perform_detail_comment)
                                    .setBadgeNumber(0)
                                    .setExactMode(true);
                        }

                    }
                });

    }


    @Override
    protected void setListener() {
        super.setListener();

        //图片点击事件
        mPerformDetailCover.setOnClickListener(this);
    }

    /**
     * 分享演出
     */
    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // The share button is ignored until performDetaiBean has loaded.
        if (performDetaiBean == null) {
            return;
        }
        // Shares the performance link with its name as the title, the cover as the image and the
        // time and place as two description lines.
        UMImage image = new UMImage(mActivity, performDetaiBean.getList().getCover());
        //友盟分享
        ShareMannager.getInstance(mActivity).ShareUMWeb(performDetaiBean.getShare(),
                performDetaiBean.getList().getPerform_name(), image, "时间：" + performDetaiBean.getList().getPlaytime() +
                        "\n地点：" + performDetaiBean.getList().getPlace());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK receives the result of the share
        // screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_perform_detail;
    }

    @Override
    public String setTitleText() {
        return "演出详情";
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return true;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    //View 点击事件
    @Override
    public void onClick(View v) {

        // Clicks are ignored until the details have loaded, because both branches read
        // performDetaiBean.
        if (performDetaiBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.perform_detail_cover:
                // The image viewer takes an array, so the single cover URL is wrapped in a
                // one-element array opened at index 0.
                String[] cover = new String[1];
                cover[0] = performDetaiBean.getList().getCover();
                ViewPageImageActivity.launch(mActivity, cover, 0, "");
                break;
            case R.id.perform_detail_comment:
                //跳转到评论界面
                CommtentActivity.launch(mActivity, performDetaiBean.getList().getPerform_id(), 3);
                break;
        }

    }
    /**
     * badge is assigned only in getCount's response, so a broadcast before then is ignored. A
     * missing or empty "count" extra sets the badge to 0.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "收到的Action是：" + intent.getAction());
            // The action is checked again even though the filter has only this action; e.g. a
            // "count" extra of "7" sets the badge to 7.
            if (intent.getAction().equals("com.zaldatia.jzs.commmentCount") && badge != null) {
                badge.setBadgeNumber(TextUtils.isEmpty(intent.getStringExtra("count")) ? 0 : Integer.parseInt(intent.getStringExtra("count")));
            }
        }
    };
}
