/*
 * Shows one video lesson: it plays the video, fills in the teacher and price panel, and builds
 * four pager tabs (knowledge, previous lessons, teacher, comments). It also handles praise,
 * collection, sharing, commenting and paying through WeChat or Alipay. Setup reads video_id and
 * detail_type from a launch URI or the extras, then initDate calls formBuider, which fetches the
 * comment count and passes it to initResume. initResume sets the tab titles and loads the detail.
 * The detail response fills mVocalMusicDetailBean, and most click handlers return early until it
 * is set. initResume runs again after a reload broadcast or a successful Alipay payment, but only
 * the first detail response creates the fragments and adapter.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.CommentResultBean;
import com.zaldatia.jzs.bean.VocalMusicDetailBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.adpter.ClassFragmentPagerAdapter;
import com.zaldatia.jzs.ui.fragement.detail.CommentFragment;
import com.zaldatia.jzs.ui.fragement.detail.IntroductionFragemnt;
import com.zaldatia.jzs.ui.fragement.detail.PreviousCourseFragment;
import com.zaldatia.jzs.ui.fragement.detail.TeacherFragement;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.ui.fragement.dialog.CommentDialogFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.dialog.BuyColumnDialogPaymentDialog;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zaldatia.jzs.view.play.TxVideoPlayerController;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the click listener for its own views, the payment callback for
 * BottomDialogPaymentFragment, and the comment callback for CommentDialogFragment, so the dialogs
 * report back to this instance.
 */
public class VocalMusicDetailActivity extends BaseActivity implements View.OnClickListener, BottomDialogPaymentFragment.PaymentButton, CommentDialogFragment.CommentListener {

    private NiceVideoPlayer mVocalClassPlayer;
    private ImageView mVocalClassTeacherFace;
    private TextView mVocalClassTeacherName;
    private TextView mVocalClassTeacherIdentity;
    private TextView mVocalClassVideoName;
    private TextView mVocalClassPraiseTv;
    private RelativeLayout mVocalClassShikanGoumai;
    private TextView mVocalClassLearning;
    private TextView mVocalClassPrice;
    private RatingBar mVocalClassRecommend;
    private TextView mView9;
    private TextView mVocalClassGoumai;
    private SlidingTabLayout mVocalClassTablayout;
    private ViewPager mVocalClassViewpager;
    private LinearLayout mVocalClassPraiseLiner;
    private String video_id;
    /**
     * Holds the four tab titles and is handed to the pager adapter on the first build. initResume
     * rewrites the entries in place each time it runs.
     */
    private String[] titles = new String[4];
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ClassFragmentPagerAdapter mClassFragmentPagerAdapter;
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Request code passed with the storage permission request.
     */
    private int STORAGE_REQUEST_CODE = 100;
    private int detail_type;
    /**
     * Set to false after the first detail response builds the fragments and pager, so later
     * reloads only refresh the header views.
     */
    private Boolean isfirst = true;
    /**
     * Stored in msg.what for the Alipay result and matched by case 1 in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Bundle mBundle;
    private VocalMusicDetailBean.ListBean listBean;
    private double price;
    private BottomDialogPaymentFragment fullDialogFragment;
    /**
     * The column fields are filled only when the extras carry is_column=true. They supply the
     * purchase dialog and the displayed price in that case.
     */
    private String columnId;
    private String columnName;
    private String columnPic;
    private String columnPrice;
    /**
     * Chooses between buying the column and buying this video, and selects the order type "9" or
     * "6" in Payment.
     */
    private boolean is_column;
    // Whether mReceiver and mReloadReceiver were registered and so must be unregistered
    private boolean receiverRegistered;
    /**
     * Re-runs initResume with the cached count when OriginalSongDetailActivity.Action is
     * broadcast.
     */
    private BroadcastReceiver mReloadReceiver;

    /**
     * Packs video_id and detail_type as extras. It never sets is_column, so a launch through this
     * method always buys the single video.
     */
    public static void start(Context context, String video_id, int detail_type) {
        Intent intent = new Intent(context, VocalMusicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", video_id);
        bundle.putInt("detail_type", detail_type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vocal_music_detail;
    }

    @Override
    public String setTitleText() {
        return "详情界面";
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
    protected boolean showMoreShou() {
        return true;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .fitsSystemWindows(true).addTag(TAG).navigationBarColor(R.color.black).init();

    }

    /**
     * WeChat API handle, created in initFindViewById and passed to HttpClient.PayWeChat.
     */
    private IWXAPI api;

    @Override
    protected void initFindViewById() {

        // Without extras an empty bundle is used, so the ids come only from the launch URI and
        // is_column is false.
        mBundle = this.getIntent().getExtras();
        if (mBundle == null) {
            mBundle = new Bundle();
        }

        // Must exist before any payment, because Payment hands it to the WeChat path.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        mVocalClassPlayer = (NiceVideoPlayer) findViewById(R.id.vocal_class_player);
        mVocalClassTeacherFace = (ImageView) findViewById(R.id.vocal_class_teacher_face);
        mVocalClassTeacherName = (TextView) findViewById(R.id.vocal_class_teacher_name);
        mVocalClassTeacherIdentity = (TextView) findViewById(R.id.vocal_class_teacher_identity);
        mVocalClassVideoName = (TextView) findViewById(R.id.vocal_class_video_name);
        mVocalClassPraiseTv = (TextView) findViewById(R.id.vocal_class_praise_tv);
        mVocalClassShikanGoumai = (RelativeLayout) findViewById(R.id.vocal_class_shikan_goumai);
        mVocalClassLearning = (TextView) findViewById(R.id.vocal_class_learning);
        mVocalClassPrice = (TextView) findViewById(R.id.vocal_class_price);
        mVocalClassRecommend = (RatingBar) findViewById(R.id.vocal_class_recommend);
        mView9 = (TextView) findViewById(R.id.view9);
        mVocalClassGoumai = (TextView) findViewById(R.id.vocal_class_goumai);
        mVocalClassTablayout = (SlidingTabLayout) findViewById(R.id.vocal_class_tablayout);
        mVocalClassViewpager = (ViewPager) findViewById(R.id.vocal_class_viewpager);
        mVocalClassPraiseLiner = (LinearLayout) findViewById(R.id.vocal_class_praise_liner);
        // Repeats the lookup done a few lines above and gets the same view.
        mVocalClassPraiseTv = (TextView) findViewById(R.id.vocal_class_praise_tv);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        // The AppBarLayout is passed into PreviousCourseFragment and CommentFragment when the
        // pager is built.
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarlayout);
        lineBottom = (LinearLayout) findViewById(R.id.lineBottom);
        mCardContent = (TextView) findViewById(R.id.card_content);
        journalismCommentLinear = (LinearLayout) findViewById(R.id.journalismCommentLinear);
        journalismCommentNumber = (TextView) findViewById(R.id.journalismCommentNumber);
        commendNumber = (TextView) findViewById(R.id.commendNumber);

        // The bottom comment bar stays hidden until the comment tab is selected (see the tab
        // listener in initResume).
        lineBottom.setVisibility(View.GONE);
        // Without the storage permission it is requested, and setup continues while the
        // request is pending.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        }

        // A launch URI takes precedence over the extras. A missing or non-numeric detail_type
        // falls back to 0, which gets the same titles as 1.
        Uri uri = getIntent().getData();
        if (uri != null) {
            video_id = uri.getQueryParameter("video_id");
            try {
                detail_type = Integer.valueOf(uri.getQueryParameter("detail_type"));
            } catch (NumberFormatException e) {
                detail_type = 0;
            }
        } else {
            video_id = mBundle.getString("video_id");
            detail_type = mBundle.getInt("detail_type");
        }

        // is_column and the column fields always come from the extras, even when the ids came from
        // a URI.
        is_column = mBundle.getBoolean("is_column");
        if (is_column) {
            columnPic = mBundle.getString("column_pic");
            columnName = mBundle.getString("column_name");
            columnPrice = mBundle.getString("column_price");
            columnId = mBundle.getString("column_id");
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaldatia.jzs.commmentCount");
        // Registered here and unregistered in onDestroy. The flag lets onDestroy skip
        // unregistering when registration never happened.
        registerReceiver(mReceiver, intentFilter);
        receiverRegistered = true;

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(OriginalSongDetailActivity.Action);
        // The receiver is assigned and registered in one expression, so mReloadReceiver is
        // non-null from this point on.
        registerReceiver(mReloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initResume(count);
            }
        }, intentFilter1);
    }

    /**
     * Shows an explanation dialog first, and only its OK button triggers the system request.
     * Dismissing the dialog leaves the permission unrequested.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.require_permision_msg)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    STORAGE_REQUEST_CODE);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses a freshly reset bar configuration. Portrait re-applies the configuration
        // tagged in initImmersionBar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImmersionBar.reset().barColor(R.color.white).navigationBarColor(R.color.black).init();
        } else {
            mImmersionBar.getTag(TAG).init();
        }

    }

    @Override
    protected void initDate() {
        super.initDate();
        formBuider();
    }

    /**
     * Handles the count broadcast that formBuider sends, copying the count into both comment
     * counters. An empty or missing count clears them to "".
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "收到的Action是：" + intent.getAction());
            String aciton = intent.getAction();
            if (aciton.equals("com.zaldatia.jzs.commmentCount")) {
                journalismCommentNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count")) ? "" : intent.getStringExtra("count"));
                commendNumber.setText(TextUtils.isEmpty(intent.getStringExtra("count")) ? "" : intent.getStringExtra("count"));
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(mReceiver);
            if (mReloadReceiver != null) {
                unregisterReceiver(mReloadReceiver);
            }
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * 获得评论数量
     */
    private String count;

    /**
     * Requests page 1 of this video's comments only to read the total count. If the request fails,
     * initResume still runs with the cached count, which is null at first and so shows as "0".
     */
    private void formBuider() {
        OkHttpUtils
                .post()
                .url("https://api.example/api/video/videoDetailsMess")
                .addParams("page", "1")
                .addParams("vid", video_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        initResume(count);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, response);
                        BaseCommendBean baseCommendBean = JSON.parseObject(response, BaseCommendBean.class);
                        Intent intent = new Intent();
                        intent.setAction("com.zaldatia.jzs.commmentCount");
                        // The broadcast reaches mReceiver in this activity, so the counter views
                        // update even before the detail finishes loading.
                        intent.putExtra("count", baseCommendBean.getCount());
                        mActivity.sendBroadcast(intent);
                        // Cached so later reloads (reload broadcast, payment success) reuse the
                        // last known count without fetching it again.
                        count = baseCommendBean.getCount();
                        initResume(baseCommendBean.getCount());
                    }
                });
    }

    /**
     * A null count is treated as "0". A count of "0" gives the bare
     * label and "12" gives "评论12". detail_type 2 only renames the third tab; any other value gets
     * the same titles as 1.
     */
    private void initResume(String count) {
        if (count == null) count = "0";
        if (detail_type == 1) {
            titles[0] = "本课知识";
            titles[1] = "往期回顾";
            titles[2] = "老师介绍";
            titles[3] = "评论" + (count.equals("0") ? "" : count);
        } else if (detail_type == 2) {
            titles[0] = "本课知识";
            titles[1] = "往期回顾";
            titles[2] = "歌唱家介绍";
            titles[3] = "评论" + (count.equals("0") ? "" : count);
        } else {
            titles[0] = "本课知识";
            titles[1] = "往期回顾";
            titles[2] = "老师介绍";
            titles[3] = "评论" + (count.equals("0") ? "" : count);
        }

        // Sends the stored uid as well, because the response's purchase, praise and collection
        // codes depend on the user.
        OkHttpUtils.get()
                .url("https://api.example/video/videoDetails")
                .addParams("id", video_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("type", "6")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtil.e("详情：" + response);
                        // The activity keeps this bean. Sharing, purchasing and the pager adapter
                        // all read it, and each handler returns early while it is null.
                        mVocalMusicDetailBean = JSON.parseObject(response, VocalMusicDetailBean.class);
                        mVocalClassPlayer.setAliyunVidSts(mVocalMusicDetailBean.getList().getVideo());
                        TxVideoPlayerController controller = new TxVideoPlayerController(mActivity, mVocalMusicDetailBean);
                        controller.setTitle(mVocalMusicDetailBean.getList().getVideo_name());
                        Glide.with(mActivity)
                                .load(mVocalMusicDetailBean.getList().getCover())
                                .into(controller.imageView());
                        mVocalClassPlayer.setController(controller);


                        GlideUtil.ShowCircleImg(mActivity, mVocalMusicDetailBean.getList().getTeacher_face(), mVocalClassTeacherFace);
                        mVocalClassTeacherName.setText(mVocalMusicDetailBean.getList().getTeacher_name());
                        mVocalClassTeacherIdentity.setText(mVocalMusicDetailBean.getList().getTeacher_identity());
                        mVocalClassVideoName.setText(mVocalMusicDetailBean.getList().getVideo_name());
                        mVocalClassPraiseTv.setText(mVocalMusicDetailBean.getList().getPraise() + "");
                        mVocalClassLearning.setText(mVocalMusicDetailBean.getList().getLearning() + "学过");
                        // The recommend value goes through its string form into a float for the
                        // star bar, for example 4 becomes "4" and then 4.0f.
                        mVocalClassRecommend.setRating(Float.parseFloat(String.valueOf(mVocalMusicDetailBean.getList().getRecommend())));

                        // A praise code of 1 marks the praise button as already selected. onClick
                        // reads this state to decide whether to add or remove one.
                        mVocalClassPraiseLiner.setSelected(mVocalMusicDetailBean.getIsPraise().getCode() == 1);
                        // In column mode the price shows the parsed column price and its
                        // visibility is left as it is. Otherwise a video price of 0 hides the
                        // price text.
                        if (is_column) {
                            mVocalClassPrice.setText(String.format(getResources().getString(R.string.money), Double.parseDouble(columnPrice)));
                        } else {
                            mVocalClassPrice.setText(String.format(getResources().getString(R.string.money), mVocalMusicDetailBean.getList().getPrice()));
                            mVocalClassPrice.setVisibility(mVocalMusicDetailBean.getList().getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
                        }
                        // The preview/purchase row depends on the video's own price even in column
                        // mode. A price of 0 makes it invisible.
                        mVocalClassShikanGoumai.setVisibility(mVocalMusicDetailBean.getList().getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
                        // A status code of 1 means already bought: the button shows the yigoumai
                        // string, is disabled, and mView9 is hidden.
                        mVocalClassGoumai.setText(mVocalMusicDetailBean.getStatus().getCode() == 1 ? getString(R.string.yigoumai) : "购买");
                        mVocalClassGoumai.setEnabled(mVocalMusicDetailBean.getStatus().getCode() == 1 ? false : true);

                        mBaseActivityShou.setSelected(mVocalMusicDetailBean.getIsCollect().getCode() == 1);
                        mView9.setVisibility(mVocalMusicDetailBean.getStatus().getCode() == 1 ? View.INVISIBLE : View.VISIBLE);

                        // The fragments are created only once. The comment fragment is added
                        // fourth, at index 3, and callComment relies on that position.
                        if (isfirst) {
                            fragmentList.add(IntroductionFragemnt.newInstance(mVocalMusicDetailBean.getList().getVideo_id()));
                            fragmentList.add(PreviousCourseFragment.newInstance(mAppBarLayout, mVocalMusicDetailBean.getList().getTypeid() + "", mVocalMusicDetailBean.getList().getVideo_id(), mVocalMusicDetailBean.getList().getColumn() + "", mVocalMusicDetailBean.getList().getTid() + ""));
                            fragmentList.add(TeacherFragement.newInstance(mVocalMusicDetailBean.getList().getTid() + ""));
                            fragmentList.add(CommentFragment.newInstance(video_id, 1, mAppBarLayout));

                            mClassFragmentPagerAdapter = new ClassFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles, mVocalMusicDetailBean);
                            mVocalClassViewpager.setAdapter(mClassFragmentPagerAdapter);
                            // With a limit of 2, the pager keeps up to two pages on each side of
                            // the current page alive.
                            mVocalClassViewpager.setOffscreenPageLimit(2);
                            mVocalClassTablayout.setViewPager(mVocalClassViewpager);
                            mVocalClassTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    // Position 3 is the comment tab, so the bottom comment bar
                                    // shows only there.
                                    lineBottom.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }
                            });
                            isfirst = false;
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mVocalClassPraiseLiner.setOnClickListener(this);
        mVocalClassGoumai.setOnClickListener(this);
        lineBottom.setOnClickListener(this);
        journalismCommentLinear.setOnClickListener(this);
        mCardContent.setOnClickListener(this);
    }

    /**
     * Records the state the user just switched to, so the collection response can say whether
     * adding or removing succeeded or failed.
     */
    boolean isCollection = false;

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        if (mBaseActivityShou.isSelected()) {
            mBaseActivityShou.setSelected(false);
            PostoCollection(video_id);
            isCollection = false;
        } else {
            mBaseActivityShou.setSelected(true);
            PostoCollection(video_id);
            isCollection = true;
        }
    }

    private void PostoCollection(String id) {
        OkHttpUtils
                .post()
                .url("https://api.example/video/collection")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", id)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("收藏" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("收藏" + response);
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        if (isCollection) {
                            if (codeBean.getCode() == 1) NToast.shortToast(mActivity, "收藏成功");
                            else NToast.shortToast(mActivity, "收藏失败");
                        } else {
                            if (codeBean.getCode() == 1) NToast.shortToast(mActivity, "取消收藏成功");
                            else NToast.shortToast(mActivity, "取消收藏失败");
                        }
                    }
                });
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Does nothing until the detail has loaded, because the share URL, title, cover and author
        // all come from the bean.
        if (mVocalMusicDetailBean == null) return;

        UMImage imagelocal = new UMImage(mActivity, mVocalMusicDetailBean.getList().getCover());

        ShareMannager.getInstance(mActivity).ShareUMWeb(mVocalMusicDetailBean.getShare(), mVocalMusicDetailBean.getList().getVideo_name(), imagelocal, "作者：" + mVocalMusicDetailBean.getList().getTeacher_name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs as two separate switches. The first handles praise and purchase, the second opens the
     * comment dialog. The ids are distinct, so each click matches at most one case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vocal_class_praise_liner:
                // The count is updated on screen right away, for example "12" becomes "13" on
                // select and "11" on deselect. An empty label returns before any state change or
                // request.
                String number = mVocalClassPraiseTv.getText().toString();
                if (!v.isSelected()) {
                    if (number.equals("")) return;
                    v.setSelected(true);
                    int Allnumber = Integer.valueOf(number) + 1;
                    mVocalClassPraiseTv.setText(Allnumber + "");
                } else {
                    if (number.equals("")) return;
                    v.setSelected(false);
                    int Allnumber = Integer.valueOf(number) - 1;
                    mVocalClassPraiseTv.setText(Allnumber + "");
                }
                // One praise request is sent whether the user selects or deselects. The response
                // is only logged.
                DianZan(video_id);
                break;
            case R.id.vocal_class_goumai:
                if (mVocalMusicDetailBean == null) break;
                listBean = mVocalMusicDetailBean.getList();
                price = listBean.getPrice();

                // In column mode a dialog opens first. Its left button opens ColumnListActivity,
                // and its right button opens the payment sheet for the column id at the column
                // price.
                if (is_column) {
                    //购买当前音乐的专栏
                    new BuyColumnDialogPaymentDialog.Builder(this)
                            .setData(listBean.getVideo_id(), columnPic, columnName, PreferencesUtil.getString("Name"), Double.parseDouble(columnPrice))
                            .setListener(new BuyColumnDialogPaymentDialog.OnClickListener() {
                                @Override
                                public void onBuyColumnLeftClick(Dialog dialog) {
                                    Intent intent = new Intent(VocalMusicDetailActivity.this, ColumnListActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onBuyColumnRightClick(Dialog dialog) {
                                    fullDialogFragment = new BottomDialogPaymentFragment(columnId, columnPic, columnName, PreferencesUtil.getString("Name"), Double.parseDouble(columnPrice), VocalMusicDetailActivity.this);
                                    fullDialogFragment.show(getSupportFragmentManager(), "BottomDialogFragment");
                                }
                            })
                            .show();
                } else {
                    //购买当前音乐
                    fullDialogFragment = new BottomDialogPaymentFragment(listBean.getVideo_id(), listBean.getCover(), listBean.getVideo_name(), PreferencesUtil.getString("Name"), price, this);
                    fullDialogFragment.show(getSupportFragmentManager(), "BottomDialogFragment");
                }

                break;
        }
        switch (v.getId()) {
            case R.id.card_content:           //评论
            case R.id.journalismCommentLinear:
            case R.id.lineBottom:
                CommentDialogFragment fragment = new CommentDialogFragment(mActivity);
                fragment.setCommentListener(this);
                fragment.show();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the activity is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first. Only when it returns false does the
        // activity handle back normally.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    /**
     * Sends the praise request for the given video. The UI has already been updated by onClick,
     * and nothing is rolled back on failure.
     */
    private void DianZan(String id) {
        OkHttpUtils
                .post()
                .url("https://api.example/video/praise")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("点赞" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("点赞" + response);
                    }
                });
    }

    @Override
    public void Payment(final int payment, String video_id, double price, String video_name) {
        switch (payment) {
            case R.id.payment_weixin:
                // Stores false under "result" before the WeChat order is requested. The Alipay
                // path leaves this preference alone.
                PreferencesUtil.saveBoolean("result", false);
                if (is_column) {
                    HttpClient.PayWeChat(video_id, PreferencesUtil.getString("uid"), price, video_name, "9", api);
                } else {
                    HttpClient.PayWeChat(video_id, PreferencesUtil.getString("uid"), price, video_name, "6", api);
                }
                break;
            case R.id.payment_zhifubao:
                if (is_column) {
                    HttpClient.PayAliChat(video_id, PreferencesUtil.getString("uid"), price, video_name, "9", mStringCallback);
                } else {
                    HttpClient.PayAliChat(video_id, PreferencesUtil.getString("uid"), price, video_name, "6", mStringCallback);
                }
                break;
        }
    }

    /**
     * Receives the Alipay order string from HttpClient.PayAliChat and starts the SDK payment.
     * PayTask.payV2 blocks until the payment UI finishes, so it runs on a new thread, and the
     * result map is handed to mHandler.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            LogUtil.e("支付宝" + response);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(response, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    };

    /**
     * Created on the thread that builds the activity, so payment results are handled there. Only a
     * result status of "9000" counts as success, which toasts and re-runs initResume to refresh
     * the purchase state. Any other status only toasts a failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        NToast.shortToast(mActivity, "支付成功");
                        initResume(count);
                    } else {
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
            }
        }
    };

    private TextView mCardContent;
    private TextView journalismCommentNumber;
    private LinearLayout journalismCommentLinear;
    /**
     * Shared with the previous-lessons and comment fragments when the pager is built.
     */
    AppBarLayout mAppBarLayout;
    private LinearLayout lineBottom;
    /**
     * Null until the first detail response arrives.
     */
    private VocalMusicDetailBean mVocalMusicDetailBean;
    private TextView commendNumber;

    @Override
    public void callComment(float score, String mEtCommentText) {
        OkHttpUtils.post().url("https://api.example/api/video/videoDetailsMessage").addParams("vid", video_id).addParams("uid", PreferencesUtil.getString("uid")).addParams("message", mEtCommentText).addParams("grade", score + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CommentResultBean resultBean = JSON.parseObject(response, CommentResultBean.class);
                if (resultBean.getCode() == 1) {
                    BaseCommendBean.MessBean messBean = new BaseCommendBean.MessBean();
                    messBean.setFace(PreferencesUtil.getString("head"));
                    messBean.setId(resultBean.getData().getMess_id());
                    messBean.setGrade(resultBean.getData().getGrade());
                    messBean.setM_time(resultBean.getData().getM_time());
                    messBean.setMessage(resultBean.getData().getMessage());
                    messBean.setNickname(PreferencesUtil.getString("Name"));
                    messBean.setUid(PreferencesUtil.getString("uid"));
                    messBean.setStatus(resultBean.getData().getStatus());
                    ((CommentFragment) fragmentList.get(3)).commentResult(messBean);
                }
            }
        });
    }
}
