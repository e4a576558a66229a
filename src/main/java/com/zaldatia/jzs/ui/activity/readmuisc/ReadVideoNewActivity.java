/*
 * Shows the detail screen for one follow-read video. It fetches the video's details by the id
 * passed in through start, then fills the player, teacher info, prices, purchase button and three
 * tabs from the parsed VocalMusicDetailBean. That bean, kept in mVocalMusicDetailBean, is read by
 * the share, membership and purchase handlers, and each of them returns early while it is still
 * null. Like and collect taps change the view state at once and then post to the server. Buying
 * opens BottomDialogPaymentFragment, which calls back Payment; the Alipay path runs the SDK on a
 * worker thread and reports to mHandler, which reloads the details after a successful payment.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.VocalMusicDetailBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.detail.PastFragment;
import com.zaldatia.jzs.ui.fragement.detail.TeacherFragement;
import com.zaldatia.jzs.ui.fragement.detail.WebFragment;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.videoplayer.DemoQSVideoView;
import com.zaldatia.jzs.videoplayer.PlayListener;
import com.zaldatia.jzs.videoplayer.media.IjkMedia;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 跟读详情
 */
public class ReadVideoNewActivity extends BaseActivity implements View.OnClickListener, BottomDialogPaymentFragment.PaymentButton {


    private DemoQSVideoView mVocalClassPlayer;
    private ImageView mVocalClassTeacherFace;
    private TextView mVocalClassTeacherName;
    private TextView mVocalClassTeacherIdentity;
    private TextView mVocalClassVideoName;
    private TextView mVocalClassLearning;
    private RatingBar mVocalClassRecommend;
    private TextView memberPermission;
    private Button mLijigoumai;
    private TabLayout mVocalClassTablayout;
    private ViewPager mVocalClassViewpager;
    private TextView mVocalClassPraiseTv;
    private LinearLayout mVocalClassPraiseLiner;
    private Bundle mBundle;
    /**
     * Tab titles. They are cleared and refilled on every initResume call, so the list stays at
     * three entries while the adapter keeps a reference to it.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Filled only once, on the first successful detail response. Its order must match titles:
     * lyric web page, past videos, then teacher.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    private VocalMusicDetailBean mVocalMusicDetailBean;
    /**
     * The three tab fragments are kept in fields so later detail responses can call refresh on
     * them instead of building new ones.
     */
    WebFragment mBenKenZhishiFragemnt;
    PastFragment mWangQiHuiGuFragment;
    TeacherFragement mKaoShiJieShaoFragement;

    /**
     * Request code passed to ActivityCompat.requestPermissions for the storage permission.
     */
    private int STORAGE_REQUEST_CODE = 100;
    /**
     * True until the first detail response has built the tabs. Later responses, such as the reload
     * after a payment, take the refresh branch instead.
     */
    private Boolean isfirst = true;
    /**
     * Read from the extras in initFindViewById. It is sent as the id for the detail, like and
     * collect requests.
     */
    private String video_id;
    private TextView mPrice;
    private TextView mDiscount;
    /**
     * WeChat API handle created in initFindViewById and handed to HttpClient.PayWeChat when the
     * user pays by WeChat.
     */
    private IWXAPI api;


    /**
     * Puts the display name under "name", which setTitleText reads back, and the item id under
     * "video_id", which initFindViewById reads.
     */
    public static void start(Context context, String itemName, String itemId) {
        Intent intent = new Intent(context, ReadVideoNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", itemName);
        bundle.putString("video_id", itemId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_read_video_new;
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
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .addTag(TAG)
                .init();
    }


    @Override
    protected void initFindViewById() {

        // Without extras the method returns before any view is looked up, so every view field and
        // video_id stay null.
        mBundle = getIntent().getExtras();
        if (mBundle == null) return;
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        mVocalClassPlayer = (DemoQSVideoView) findViewById(R.id.vocal_class_player);
        mVocalClassTeacherFace = (ImageView) findViewById(R.id.vocal_class_teacher_face);
        mVocalClassTeacherName = (TextView) findViewById(R.id.vocal_class_teacher_name);
        mVocalClassTeacherIdentity = (TextView) findViewById(R.id.vocal_class_teacher_identity);
        mVocalClassVideoName = (TextView) findViewById(R.id.vocal_class_video_name);
        mVocalClassPraiseTv = (TextView) findViewById(R.id.vocal_class_praise_tv);
        mVocalClassLearning = (TextView) findViewById(R.id.vocal_class_learning);
        memberPermission = (TextView) findViewById(R.id.memberPermission);
        mVocalClassRecommend = (RatingBar) findViewById(R.id.vocal_class_recommend);
        mLijigoumai = (Button) findViewById(R.id.lijigoumai);
        mVocalClassTablayout = (TabLayout) findViewById(R.id.vocal_class_tablayout);
        mVocalClassViewpager = (ViewPager) findViewById(R.id.vocal_class_viewpager);
        mVocalClassPraiseLiner = (LinearLayout) findViewById(R.id.vocal_class_praise_liner);
        mVocalClassPraiseTv = (TextView) findViewById(R.id.vocal_class_praise_tv);
        mCoordinatorLayout = findViewById(R.id.coordinator);
        mAppBarLayout = findViewById(R.id.appBarlayout);
        mPrice = findViewById(R.id.price);
        mDiscount = findViewById(R.id.discount);
        video_id = mBundle.getString("video_id");
        // The storage permission decides the member label. If the permission is missing, the user
        // is asked for it and the label keeps its layout text. If it is granted, the label gets
        // the member_offer string.
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            memberPermission.setText(getString(R.string.member_offer));
        }
    }

    /**
     * Checks the permission again and shows an explaining dialog first. The system request is made
     * only when the user presses OK, using STORAGE_REQUEST_CODE.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.require_permision_msg)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ActivityCompat.requestPermissions(mActivity, new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            STORAGE_REQUEST_CODE);
                                }
                            }).show();
        }
    }


    @Override
    protected void initDate() {
        super.initDate();
        // Detail loading starts here, after the views have been found in initFindViewById.
        initResume();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // All three views go to this activity's onClick, which tells them apart by view id.
        mVocalClassPraiseLiner.setOnClickListener(this);
        mLijigoumai.setOnClickListener(this);
        memberPermission.setOnClickListener(this);

    }

    /**
     * Posts the video id, the fixed type "8" and the stored uid. The request is tagged with this
     * activity. The response is parsed with fastjson into mVocalMusicDetailBean before any view is
     * filled.
     */
    private void initResume() {
        titles.clear();
        titles.add("歌词内容");
        titles.add("往期回顾");
        titles.add("老师介绍");
        OkHttpUtils
                .post()
                .url("https://app.example/api/video/videoDetailss")
                .addParams("id", video_id)
                .addParams("type", "8")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情：" + e.getMessage());
                        NToast.shortToast(mActivity, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("详情：" + response);
                        mVocalMusicDetailBean = JSON.parseObject(response, VocalMusicDetailBean.class);
                        // The player is set up first, from the video URL, cover and name in the
                        // list part of the bean.
                        playConfig(mVocalMusicDetailBean.getList().getVideo(), mVocalMusicDetailBean.getList().getCover(), mVocalMusicDetailBean.getList().getVideo_name());
                        GlideUtil.ShowCircleImg(mActivity, mVocalMusicDetailBean.getList().getTeacher_face(), mVocalClassTeacherFace);//老师头像
                        mVocalClassTeacherName.setText(mVocalMusicDetailBean.getList().getTeacher_name());
                        mVocalClassTeacherIdentity.setText(mVocalMusicDetailBean.getList().getTeacher_identity());
                        mVocalClassVideoName.setText(mVocalMusicDetailBean.getList().getVideo_name());
                        mVocalClassPraiseTv.setText(mVocalMusicDetailBean.getList().getPraise() + "");//点赞
                        mVocalClassLearning.setText(mVocalMusicDetailBean.getList().getBuy_num() + "学过");
                        mVocalClassRecommend.setRating(mVocalMusicDetailBean.getList().getRecommend());
                        // An isPraise code of 1 marks the like row as selected. onClick later
                        // reads that selected state to decide whether a tap adds or removes one
                        // like.
                        mVocalClassPraiseLiner.setSelected(mVocalMusicDetailBean.getIsPraise().getCode() == 1);
                        mPrice.setText(String.format(getString(R.string.money), mVocalMusicDetailBean.getList().getPrice()));
                        mDiscount.setText(String.format(getString(R.string.discount), mVocalMusicDetailBean.getList().getDiscount()));
                        // With a status code of 1 the button shows R.string.yigoumai and is
                        // disabled. Any other code shows R.string.lijigoumai and leaves it
                        // enabled.
                        mLijigoumai.setText(getString(mVocalMusicDetailBean.getStatus().getCode() == 1 ? R.string.yigoumai : R.string.lijigoumai));
                        mLijigoumai.setEnabled(mVocalMusicDetailBean.getStatus().getCode() != 1);
                        // The collect icon from the base activity starts selected when the
                        // isCollect code is 1. setCollectionListener toggles from this state.
                        mBaseActivityShou.setSelected(mVocalMusicDetailBean.getIsCollect().getCode() == 1);//收藏
                        // The first response creates the fragments from the bean and binds them to
                        // the pager and tabs. Every later response only refreshes the existing
                        // fragments with the new lyric, video id and teacher data.
                        if (isfirst) {
                            mBenKenZhishiFragemnt = WebFragment.newInstance(null, mVocalMusicDetailBean.getList().getLyric_content(), null);
                            mWangQiHuiGuFragment = PastFragment.newInstance(mVocalMusicDetailBean.getList().getVideo_id(), mAppBarLayout);
                            mKaoShiJieShaoFragement = TeacherFragement.newInstance(mVocalMusicDetailBean.getList().getTeacher_face(), mVocalMusicDetailBean.getList().getTeacher_introduction());
                            fragmentList.add(mBenKenZhishiFragemnt);
                            fragmentList.add(mWangQiHuiGuFragment);
                            fragmentList.add(mKaoShiJieShaoFragement);
                            // The same fragmentList and titles instances go to the adapter, so
                            // their indexes must line up.
                            ClassPagerAdapter pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
                            mVocalClassViewpager.setAdapter(pagerAdapter);
                            mVocalClassTablayout.setTabMode(TabLayout.MODE_FIXED);
                            // setupWithViewPager takes the tab labels from the adapter, with fixed
                            // mode sharing the width among the three tabs.
                            mVocalClassTablayout.setupWithViewPager(mVocalClassViewpager);
                            isfirst = false;
                        } else {
                            mBenKenZhishiFragemnt.refresh(mVocalMusicDetailBean.getList().getLyric_content());
                            mWangQiHuiGuFragment.refresh(mVocalMusicDetailBean.getList().getVideo_id());
                            mKaoShiJieShaoFragement.refresh(mVocalMusicDetailBean.getList().getTeacher_face(), mVocalMusicDetailBean.getList().getTeacher_introduction());

                        }

                    }
                });
    }

    /**
     * Loads the cover into the player's cover view and sizes the player to a 16:9 box across the
     * screen width. For example, a 1080 px wide screen gives 1080 * 9 / 16 = 607 px of height
     * after integer division.
     */
    private void playConfig(String video, String cover, String title) {
        Glide.with(mActivity).load(cover).into(mVocalClassPlayer.getCoverImageView());
        mVocalClassPlayer.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels * 9 / 16));
        mVocalClassPlayer.enterFullMode = 3;
        mVocalClassPlayer.isWindowGesture = true;
        mVocalClassPlayer.isWindowGesture = true;
        mVocalClassPlayer.setPlayListener(new PlayListener() {
            @Override
            public void onMode(int mode) {

            }

            @Override
            public void onStatus(int status) {
                // When the player reports status 5, it leaves window fullscreen.
                if (status == 5) {
                    mVocalClassPlayer.quitWindowFullscreen();
                }
            }

            @Override
            public void onEvent(int event, Integer... msg) {

            }
        });
        // The player is released before setUp, so a repeated detail load drops the old source
        // before the new URL is set.
        mVocalClassPlayer.release();
        mVocalClassPlayer.setDecodeMedia(IjkMedia.class);
        mVocalClassPlayer.setUp(video, title);

    }

    @Override
    public String setTitleText() {
        // Reads the extras again and returns the "name" value that start stored.
        mBundle = getIntent().getExtras();
        return mBundle.getString("name");
    }


    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Nothing is shared until the details have loaded. Once they have, it shares the share
        // link with the video name, the cover as image and the teacher name as description.
        if (mVocalMusicDetailBean == null) return;
        UMImage umImage = new UMImage(mActivity, mVocalMusicDetailBean.getList().getCover());
        ShareMannager.getInstance(mActivity)
                .ShareUMWeb(mVocalMusicDetailBean.getShare(),
                        mVocalMusicDetailBean.getList().getVideo_name(),
                        umImage,
                        "作者：" + mVocalMusicDetailBean.getList().getTeacher_name());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish the flow it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Records the direction of the last collect toggle. PostoCollection's response reads it to
     * pick the success or failure toast text for collecting or uncollecting.
     */
    boolean isCollection = false;

    @Override
    public boolean showMoreImg() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return true;
    }

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // The icon flips at once and the same request is sent in both branches. Only isCollection
        // differs, and it is set right after the request is queued, before the asynchronous
        // response reads it.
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

    /**
     * 点击收藏的接口
     */
    private void PostoCollection(String id) {
        OkHttpUtils.post().url("https://app.example/api/video/collections")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", id)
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
                        // A response code of 1 gives the success toast for the direction in
                        // isCollection. Any other code gives the failure toast.
                        if (isCollection) {
                            if (codeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "收藏失败");
                            }
                        } else {
                            if (codeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "取消收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "取消收藏失败");
                            }
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The count is parsed from the shown text and changed by one locally. For example,
            // "12" on an unselected row becomes "13" and the row becomes selected. Empty text, as
            // before the details load, returns before any change or request.
            case R.id.vocal_class_praise_liner://点赞
                String praise = mVocalClassPraiseTv.getText().toString();
                if (!v.isSelected()) {
                    if (praise.equals("")) return;
                    v.setSelected(true);
                    mVocalClassPraiseTv.setText(Integer.valueOf(praise) + 1 + "");
                } else {
                    if (praise.equals("")) return;
                    v.setSelected(false);
                    mVocalClassPraiseTv.setText(Integer.valueOf(praise) - 1 + "");
                }
                // The like request is the same for liking and unliking. The server reply is only
                // logged, so the shown count stays the local value.
                DianZan(video_id);
                break;
            case R.id.lijigoumai://立即购买
                PayMoney();
                break;
            case R.id.memberPermission://会员权益
                // ismembers decides the action. 0 opens PurchaseActivity with 1, 1 opens the
                // payment dialog, and 2 shows the renewal dialog. Other values and an unloaded
                // bean do nothing.
                if (mVocalMusicDetailBean == null) return;
                if (mVocalMusicDetailBean.getIsmembers() == 0) {
                    PurchaseActivity.start(mActivity, 1);
                } else if (mVocalMusicDetailBean.getIsmembers() == 1) {
                    PayMoney();
                } else if (mVocalMusicDetailBean.getIsmembers() == 2) {
                    memberNotDownload();
                }
                break;
        }
    }

    /**
     * Members (ismembers == 1) pay the discount price and everyone else pays the full price. For
     * example, with price 30 and discount 20, a member is charged 20. The dialog gets this
     * activity as its PaymentButton, so the chosen method comes back through Payment.
     */
    private void PayMoney() {
        if (mVocalMusicDetailBean == null) return;
        VocalMusicDetailBean.ListBean list = mVocalMusicDetailBean.getList();
        Boolean vip = mVocalMusicDetailBean.getIsmembers() == 1;
        double price = vip ? list.getDiscount() : list.getPrice();
        BottomDialogPaymentFragment paymentButton = new BottomDialogPaymentFragment(list.getVideo_id(), list.getCover(), list.getVideo_name(), PreferencesUtil.getString("Name"), price, this);
        paymentButton.show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    /**
     * 会员到期续费提示
     */
    private void memberNotDownload() {
        // Touching outside does not close this dialog, so only its buttons do. Confirm opens
        // PurchaseActivity with 1, and cancel just closes it.
        Dialog confirmDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage("您的范读会员到期，请续费")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int whichButton) {
                                PurchaseActivity.start(mActivity, 1);
                            }
                        })
                .setNegativeButton(R.string.cancel, null).create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }


    /**
     * 跟读点赞
     */
    private void DianZan(String id) {
        // The response is only logged, so a failed request leaves the locally changed count and
        // selection as they are.
        OkHttpUtils.post().url("https://app.example/api/video/praises")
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape resets the immersion bar to the same colors without fitsSystemWindows.
        // Portrait restores the configuration saved under TAG in initImmersionBar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImmersionBar.reset()
                    .barColor(R.color.white)
                    .navigationBarColor(R.color.black)
                    .init();
        } else {
            mImmersionBar.getTag(TAG).init();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases whatever player NiceVideoPlayerManager holds. The DemoQSVideoView in this
        // screen is paused and released separately in onPause and onDestroy.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    @Override
    public void onBackPressed() {
        // The manager's player gets the back press first, and only when it does not use it does
        // the activity handle back.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void Payment(int paymentType, String id, double price, String body) {
        // The WeChat path first stores false under "result", then starts the order with the WeChat
        // API handle. The Alipay path sends the order request with mStringCallback. Any other id
        // does nothing.
        switch (paymentType) {
            case R.id.payment_weixin:
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(id, PreferencesUtil.getString("uid"), price, body, "8", api);
                break;
            case R.id.payment_zhifubao:
                HttpClient.PayAliChat(id, PreferencesUtil.getString("uid"), price, body, "8", mStringCallback);
                break;
        }
    }

    /**
     * Receives the Alipay order string from the server. payV2 blocks until the payment ends, so it
     * runs on a new thread. Its result map goes to mHandler as a message with what set to
     * SDK_PAY_FLAG.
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
                    Map<String, String> result = alipay.payV2(response, true);    //此处的response是接口请求的支付宝订单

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
     * Message code that ties the Alipay result message to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        NToast.shortToast(mActivity, "支付成功");
                        initResume();
                    } else {
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        mVocalClassPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed, after the base class teardown.
        mVocalClassPlayer.release();
    }
}
