/*
 * Shows one match's detail screen. initDate reads "match_id" from the launching intent and fetches
 * the match details. On success it fills the header views and builds two pages behind a sliding
 * tab bar: an introduction web page and a comment list. A receiver registered in initFindViewById
 * and unregistered in onDestroy copies broadcast comment counts into two labels. The comment
 * dialog calls back into callComment, which posts the comment and on success hands a locally built
 * comment item to the comment page at index 1 of fragmentList.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.CommentResultBean;
import com.zaldatia.jzs.bean.MatchDetaiBean;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
import com.zaldatia.jzs.ui.fragement.detail.CommentFragment;
import com.zaldatia.jzs.ui.fragement.detail.WebFragment;
import com.zaldatia.jzs.ui.fragement.dialog.CommentDialogFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Desc :比赛详情
 */
public class MatchDetailActivity extends BaseActivity implements View.OnClickListener, CommentDialogFragment.CommentListener {
    private AppBarLayout mAppBarlayout;
    private ImageView mMatchDetailCover;
    private TextView mMatchDetailStratTimeEndTime;
    private TextView mMatchDetailPlace;
    private TextView mMatchDetailStopTime;
    private TextView match_detail_praise;
    private SlidingTabLayout mMatchDetailTablayout;
    private ViewPager mMatchDetailViewpager;
    private Button mMatchDetailQuguangwang, mMatchDetailLijibaoming;
    private Bundle mBundle;
    /**
     * Tab labels, filled in initFindViewById; index 0 is the introduction page and index 1 the
     * comments page, matching the order pages are added to fragmentList.
     */
    String[] titles = new String[2];
    /**
     * Filled only by the detail success callback, so both pages exist only after that response;
     * callComment reads index 1 of this list.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * 比赛id
     */
    private String match_id;

    /**
     * Null until the detail request succeeds. The click handlers and sharing do nothing while it
     * is null.
     */
    private MatchDetaiBean matchDetaiBean;
    private LinearLayout lineBottom;
    private TextView mCardContent;
    private LinearLayout journalismCommentLinear;
    private TextView journalismCommentNumber;
    private TextView commendNumber;

    @Override
    public String setTitleText() {
        return "比赛详情";
    }

    @Override
    public boolean showTitle() {
        return true;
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_match_detail;
    }

    @Override
    protected void initFindViewById() {
        mAppBarlayout = (AppBarLayout) findViewById(R.id.appBarlayout);
        mMatchDetailCover = (ImageView) findViewById(R.id.match_detail_cover);
        mMatchDetailStratTimeEndTime = (TextView) findViewById(R.id.match_detail_strat_time_end_time);
        mMatchDetailPlace = (TextView) findViewById(R.id.match_detail_place);
        mMatchDetailStopTime = (TextView) findViewById(R.id.match_detail_stop_time);
        match_detail_praise = (TextView) findViewById(R.id.match_detail_praise);
        mMatchDetailTablayout = (SlidingTabLayout) findViewById(R.id.match_detail_tablayout);
        mMatchDetailViewpager = (ViewPager) findViewById(R.id.match_detail_viewpager);
        mMatchDetailQuguangwang = (Button) findViewById(R.id.match_detail_quguangwang);
        mMatchDetailLijibaoming = (Button) findViewById(R.id.match_detail_lijibaoming);
        lineBottom = (LinearLayout) findViewById(R.id.lineBottom);
        mCardContent = (TextView) findViewById(R.id.card_content);
        journalismCommentLinear = (LinearLayout) findViewById(R.id.journalismCommentLinear);
        journalismCommentNumber = (TextView) findViewById(R.id.journalismCommentNumber);
        commendNumber = (TextView) findViewById(R.id.commendNumber);


        // The bottom comment bar starts hidden and is shown by the tab listener only while the
        // comments tab, position 1, is selected.
        lineBottom.setVisibility(View.GONE);

        //注册广播接收器
        IntentFilter filter = new IntentFilter();
        // The receiver checks this same action string, so both must change together; registration
        // here is paired with unregisterReceiver in onDestroy.
        filter.addAction("com.zaldatia.jzs.commmentCount");
        registerReceiver(mReceiver, filter);

        titles[0] = "基本信息";
        titles[1] = "评论";
    }

    @Override
    public boolean showMoreImg() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected void onDestroy() {
        //注销广播接收器
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * On the comment-count broadcast, writes the "count" extra into both the comment-bar count and
     * the second count label so they always show the same value.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "收到的Action是：" + intent.getAction());
            if (intent.getAction().equals("com.zaldatia.jzs.commmentCount")) {
                // TextUtils.isEmpty is true for null as well, so a broadcast without a "count"
                // extra clears the label to an empty string.
                journalismCommentNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count")) ? "" : intent.getStringExtra("count"));
                commendNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count")) ? "" : intent.getStringExtra("count"));
            }
        }
    };

    @Override
    protected void initDate() {
        super.initDate();

        // Without extras no request is made, match_id stays null and the screen keeps its empty
        // layout.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            match_id = mBundle.getString("match_id");

            // The request carries the activity's TAG, so it can be addressed by that tag through
            // OkHttpUtils.
            OkHttpUtils.get()
                    .url("https://api.example/match/matchDetails")
                    .addParams("id", match_id)
                    .tag(TAG)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(e.getMessage());
                    // On failure only a toast is shown; matchDetaiBean stays null, so sharing and
                    // the data-dependent click cases do nothing.
                    NToast.shortToast(mActivity, "加载失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e(response);
                    matchDetaiBean = JSON.parseObject(response, MatchDetaiBean.class);
                    GlideUtil.ShowImage(mActivity, matchDetaiBean.getCover(), mMatchDetailCover);
                    // Start and end times are joined with a dash, for example start "A" and end
                    // "B" display as "A—B".
                    mMatchDetailStratTimeEndTime.setText(matchDetaiBean.getStrat_time() + "—" + matchDetaiBean.getEnd_time());
                    mMatchDetailPlace.setText(matchDetaiBean.getPlace());
                    // The stop time is inserted into the match_detail_stop_time string resource
                    // used as a format template.
                    mMatchDetailStopTime.setText(String.format(getResources().getString(R.string.match_detail_stop_time), matchDetaiBean.getStop_time()));

                    // Page order here must match titles: the introduction HTML goes to page 0, and
                    // the comment list below goes to page 1.
                    fragmentList.add(WebFragment.newInstance(null, matchDetaiBean.getIntroduction(), null));
                    // The comment page gets the match id, the type value 4 and the app bar layout.
                    fragmentList.add(CommentFragment.newInstance(match_id, 4, mAppBarlayout));
                    // The tab layout pairs titles and fragmentList by index, so both arrays must
                    // keep two entries in the same order.
                    mMatchDetailTablayout.setViewPager(mMatchDetailViewpager, titles, MatchDetailActivity.this, fragmentList);
                    mMatchDetailTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            lineBottom.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });

                    //比赛状态为"1"时显示报名按钮
                    mMatchDetailLijibaoming.setVisibility(!matchDetaiBean.getStatus().equals("1") ? View.GONE : View.VISIBLE);
                    //阅读量
                    match_detail_praise.setText(matchDetaiBean.getLook());

                }
            });
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        mMatchDetailQuguangwang.setOnClickListener(this);
        mMatchDetailLijibaoming.setOnClickListener(this);
        mMatchDetailCover.setOnClickListener(this);
        lineBottom.setOnClickListener(this);
        journalismCommentLinear.setOnClickListener(this);
        mCardContent.setOnClickListener(this);
    }

    /**
     * Shares the match's share link with the match name as title, the cover as image, and the
     * place and start time on two lines as description; does nothing until the details have
     * loaded.
     */
    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        if (matchDetaiBean == null) {
            return;
        }
        UMImage image = new UMImage(mActivity, matchDetaiBean.getCover());
        ShareMannager.getInstance(mActivity).ShareUMWeb(matchDetaiBean.getShare(), matchDetaiBean.getMatch_name(), image, matchDetaiBean.getPlace() + "\n" + matchDetaiBean.getStrat_time());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_detail_quguangwang:
                //去官网
                if (matchDetaiBean == null) break;
                UtilBox.openWeb(mActivity, matchDetaiBean.getLink());
                break;
            case R.id.match_detail_lijibaoming:
                if (matchDetaiBean == null) break;
                // A code of "0" means sign-up has closed, so a toast replaces opening the sign-up
                // screen.
                if (matchDetaiBean.getCode().equals("0")) {
                    NToast.shortToast(mActivity, "该比赛已经停止报名");
                } else {
                    //去报名
                    Intent intent = new Intent(mActivity, MatchSignUpNewActivity.class);
                    Bundle bundle = new Bundle();
                    // The sign-up screen receives the same id under the same "match_id" key this
                    // activity reads.
                    bundle.putString("match_id", match_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // These three views all open the comment dialog; this case does not check
            // matchDetaiBean, so the dialog can open before the details load.
            case R.id.journalismCommentLinear:
            case R.id.lineBottom:
            case R.id.card_content:
                //弹出评论框
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment(mActivity);
                commentDialogFragment.setCommentListener(this);
                commentDialogFragment.show();
                break;

            case R.id.match_detail_cover:
                if (matchDetaiBean == null) break;
                // The image viewer gets a one-element array holding the cover URL and starts at
                // index 0.
                ViewPageImageActivity.launch(mActivity, new String[]{matchDetaiBean.getCover()}, 0, "");
                break;
        }
    }

    @Override
    public void callComment(float grade, String message) {
        OkHttpUtils.post()
                .url("https://api.example/api/video/videoDetailsMessage")
                .addParams("match_id", match_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("message", message)
                .addParams("grade", grade + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommentResultBean commentResultBean = JSON.parseObject(response, CommentResultBean.class);
                        // Only a result code of 1 updates the list; any other code leaves the
                        // comment page unchanged.
                        if (commentResultBean.getCode() == 1) {
                            // Builds the new list item from the server's returned id, grade, time,
                            // message and status plus the locally stored avatar, name and uid, so
                            // the comment appears without reloading the list.
                            BaseCommendBean.MessBean messBean = new BaseCommendBean.MessBean();
                            messBean.setId(commentResultBean.getData().getMess_id());
                            messBean.setFace(PreferencesUtil.getString("head"));
                            messBean.setGrade(commentResultBean.getData().getGrade());
                            messBean.setM_time(commentResultBean.getData().getM_time());
                            messBean.setMessage(commentResultBean.getData().getMessage());
                            messBean.setNickname(PreferencesUtil.getString("Name"));
                            messBean.setUid(PreferencesUtil.getString("uid"));
                            messBean.setStatus(commentResultBean.getData().getStatus());

                            //刷新UI
                            ((CommentFragment) fragmentList.get(1)).commentResult(messBean);
                        }
                    }
                });
    }
}
