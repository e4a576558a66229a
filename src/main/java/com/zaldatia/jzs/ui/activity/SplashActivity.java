/*
 * Decides where the app goes on launch. When the launching intent carries a data Uri,
 * initFindViewById opens the detail screen named by the link's type parameter and finishes at
 * once. Otherwise mRunnable waits one second on mHandler and then calls getBanner. The banner
 * answer or failure starts a three-tick countdown on handler, which opens LoginActivity when no
 * uid preference is stored and MainActivity otherwise. A tap on the loaded banner cancels both
 * pending callbacks and opens login or main, plus an in-app detail screen or a web page; onDestroy
 * removes both callbacks.
 */
package com.zaldatia.jzs.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.MusicLifeListBean;
import com.zaldatia.jzs.bean.StartpageBean;
import com.zaldatia.jzs.ui.activity.login.LoginActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.musiclife.CardDetailActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MuiscVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ScreenUtils;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Runs the skip countdown. It is created in splashToLogin, or by startJiShi if still null, and
     * is bound to the looper of the thread that creates it.
     */
    private Handler handler;
    /**
     * Holds the tick posted by the latest startJiShi call; removeCallbacks in the tick itself, in
     * onDestroy and in the banner click all use this field.
     */
    private Runnable runnable;
    /**
     * Ad container; a tap on it ends the countdown early through onClick.
     */
    private FrameLayout mFlAd;

    /**
     * Bound to the main looper, so the delayed banner request starts on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private String permissionInfo;
    /**
     * Request code passed to requestPermissions and handed back in onRequestPermissionsResult.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Delayed start of getBanner, kept in a field so onDestroy and a banner click can cancel it
     * before it fires.
     */
    private Runnable mRunnable;
    /**
     * Shows the start-page image and, once an answer with code "1" arrives, takes the tap that
     * leaves the splash.
     */
    private ImageView iv_imageview;

    /**
     * Makes the system bars transparent through the ImmersionBar builder so the splash layout can
     * draw beneath them.
     */
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar()
                .init();

    }


    @Override
    protected void initFindViewById() {
        // The skip label stays hidden until the countdown starts, which only happens once the
        // start-page request has answered or failed.
        tiaoTv = findViewById(R.id.tv_skip);
        tiaoTv.setVisibility(View.GONE);
        mFlAd = (FrameLayout) findViewById(R.id.fl_ad);
        iv_imageview = (ImageView) findViewById(R.id.iv_imageview);
        mFlAd.setOnClickListener(this);
        // A non-null Uri means the app was opened from a link; this branch never requests the
        // banner or runs the countdown.
        Uri data = getIntent().getData();
        if (data != null) {
            String type = data.getQueryParameter("type");
            // The "type" query parameter picks the target screen; the other parameters a case
            // reads are passed through as strings. A link without a type opens nothing.
            switch (type != null ? type : "") {
                case "performDetail":   //演出详情
                    // A query parameter the link lacks comes back as null and is handed on as
                    // null.
                    String performId = data.getQueryParameter("perform_id");
                    PerformDetailActivity.start(mActivity, performId);
                    break;
                case "Accompaniment":   //伴奏
                    String name = data.getQueryParameter("name");
                    String TrackId = data.getQueryParameter("track_id");
                    AccompanimentActivity.start(mActivity, name, TrackId);
                    break;
                case "Music":   //音乐
                    String musicName = data.getQueryParameter("name");
                    String musicTrackId = data.getQueryParameter("track_id");
                    MusicActivity.start(mActivity, musicName, musicTrackId);
                    break;
                case "Journalism":   //新闻
                    String news_id = data.getQueryParameter("news_id");
                    JournalismDetailActivity.start(mActivity, news_id);
                    break;
                case "MuiscVideo":   //伴奏视频
                    String trackName = data.getQueryParameter("name");
                    String trackId = data.getQueryParameter("track_id");
                    MuiscVideoActivity.start(mActivity, trackName, trackId);
                    break;
                case "ReadVideo":   //跟读视频
                    String name3 = data.getQueryParameter("name");
                    String TrackId3 = data.getQueryParameter("track_id");
                    ReadVideoActivity.start(mActivity, name3, TrackId3);

                    break;
                case "ReadMusic":   //跟读音频
                    String name4 = data.getQueryParameter("name");
                    String TrackId4 = data.getQueryParameter("track_id");
                    ReadMusicActivity.start(mActivity, name4, TrackId4);
                    break;
                case "VocalMusicDetail":   //声乐视频、图文详情
                    String video_id = data.getQueryParameter("video_id");
                    String detail_type = data.getQueryParameter("detail_type");
                    // detail_type arrives as text and is turned into an int here with
                    // Integer.valueOf; a link without a number in it opens nothing.
                    try {
                        VocalMusicDetailActivity.start(mActivity, video_id, Integer.valueOf(detail_type));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case "CardDetail":   //我的音乐生活详情
                    String face = data.getQueryParameter("face");
                    String nickname = data.getQueryParameter("nickname");
                    String regtime = data.getQueryParameter("regtime");
                    String place = data.getQueryParameter("place");
                    String card_content = data.getQueryParameter("card_content");
                    String praise = data.getQueryParameter("praise");
                    String comment_number = data.getQueryParameter("comment_number");
                    String share_number = data.getQueryParameter("share_number");
                    String status = data.getQueryParameter("status");
                    String cover = data.getQueryParameter("cover");
                    String share = data.getQueryParameter("share");
                    String listaddress = data.getQueryParameter("card_id");
                    // Builds the card from the link's own fields, so the card screen receives
                    // whatever text the link carries; the card_id parameter becomes the bean's
                    // card id.
                    MusicLifeListBean.ListBean listBean = new MusicLifeListBean.ListBean();
                    listBean.setFace(face);
                    listBean.setNickname(nickname);
                    listBean.setRegtime(regtime);
                    listBean.setPlace(place);
                    listBean.setCard_content(card_content);
                    listBean.setPraise(praise);
                    listBean.setComment_number(comment_number);
                    listBean.setShare_number(share_number);
                    // Without a number in status the like state keeps its default.
                    try {
                        listBean.setStatus(Integer.valueOf(status));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    listBean.setCover(cover);
                    listBean.setShare(share);
                    listBean.setCard_id(listaddress);
                    Intent intent = new Intent(mActivity, CardDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("musicalLife", listBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

            }
            // Runs for every link, so an unknown type ends the splash without opening anything.
            finish();
        } else {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    getBanner();
                }
            };
            // getBanner fires one second after the views are found, unless the activity is
            // destroyed first and onDestroy removes the callback.
            mHandler.postDelayed(mRunnable, 1000);
        }

    }

    /**
     * Skip label that shows 跳过 followed by the seconds left.
     */
    private TextView tiaoTv;

    /**
     * Navigation at the end of the countdown happens only while this is false.
     */
    private  Boolean isClickSkip = false;

    /**
     * Sets the label to 3, shows it and starts ticking. A fresh Handler replaces any earlier one,
     * so this must run on a thread that has a Looper.
     */
    private void splashToLogin(final BaseActivity baseAct) {
        tiaoTv.setText("跳过 3");
        tiaoTv.setVisibility(View.VISIBLE);
        handler = new Handler();
        startJiShi();
    }

    /**
     * Seconds left on the skip label. It starts at 3, splashToLogin does not reset it, and onClick
     * forces it to 0.
     */
    int time = 3;

    /**
     * Posts one tick a second later, and each tick re-posts itself while time is above 1. From 3,
     * the label reads 2 after one second and 1 after two. The third tick finds time at 1 and
     * leaves for login or main, about three seconds after splashToLogin.
     */
    private void startJiShi() {
        try {
            if (handler == null) {
                handler = new Handler();
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (time > 1) {
                        time--;
                        tiaoTv.setText("跳过 " + time);
                        tiaoTv.setVisibility(View.VISIBLE);
                        startJiShi();
                    } else {
                        // Drops any queued copy of this tick, so it cannot navigate a second time.
                        handler.removeCallbacks(runnable);
                        if (!isClickSkip) {
                            // A missing or empty uid preference sends the user to login; any
                            // stored uid goes straight to main.
                            if (TextUtils.isEmpty(PreferencesUtil.getString("uid"))) {
                                goToActivityFinish(LoginActivity.class);
                            } else {
                                goToActivityFinish(MainActivity.class);
                            }
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the start-page banner sized to this screen in pixels. An answer or a failure starts
     * the countdown, and an answer may show an image and make it clickable.
     */
    public  void getBanner() {
        try {
            // The screen size in pixels is sent as decimal strings; for example, 1080 and 1920
            // become "1080" and "1920".
            int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getInstance());
            int screenHeight = ScreenUtils.getScreenHeight(MyApplication.getInstance());
            OkHttpUtils
                    .post()
                    .url("https://app.example/api/video/android_page")
                    .addParams("width", screenWidth + "")
                    .addParams("height", screenHeight + "")
                    .addParams("tags", "android")   //安卓接口
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Without a start page the countdown still runs, so the splash moves on.
                            if (isFinishing()) return;
                            splashToLogin(null);
                        }

                        @Override
                        public void onResponse(final String response, int id) {
                            // An answer that comes after the user has left the splash is dropped.
                            if (isFinishing()) return;
                            // The countdown starts before the answer is parsed, so it runs
                            // whatever the answer holds.
                            splashToLogin(null);
                            // fastjson maps the JSON body onto StartpageBean by field name.
                            final StartpageBean startpageBean = JSON.parseObject(response, StartpageBean.class);
                            // Only code "1" shows an image and wires the click; with any other
                            // code, the countdown alone decides where the splash goes.
                            if (startpageBean.getCode().equals("1")) {
                                // An empty image URL leaves the layout's own image in place, but
                                // the click below is still wired.
                                if (!TextUtils.isEmpty(startpageBean.getData().getImg_url_android())) {
                                    String image_url = startpageBean.getData().getImg_url_android();
                                    GlideUtil.ShowImageOne(SplashActivity.this,image_url,iv_imageview);
                                }
                                // splashToLogin has already run by this point, so handler and
                                // runnable are set before this listener can fire.
                                iv_imageview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Type "1" leads to a screen inside the app, and type "2"
                                        // hands jump_url to UtilBox.openWeb; any other type makes
                                        // the tap do nothing.
                                        if (startpageBean.getData().getType().equals("1")) {
                                            // Both pending callbacks are removed so the countdown
                                            // cannot also open login or main after this tap.
                                            mHandler.removeCallbacks(mRunnable);
                                            handler.removeCallbacks(runnable);
                                            if (TextUtils.isEmpty(PreferencesUtil.getString("uid"))) {
                                                // Without a uid, the target is dropped: the user
                                                // reaches only login, with a toast asking them to
                                                // log in first.
                                                goToActivityFinish(LoginActivity.class);
                                                NToast.shortToast(mActivity,"请先登录!");
                                            } else {
                                                // With a uid, main opens and then the detail screen
                                                // picked by target. Targets 1, 2 and 5 open the
                                                // vocal detail with detail_type equal to the target.
                                                // Targets 3 and 4 open the opera screen titled opera
                                                // or concert, 6 and 9 open the news screen, 7 opens
                                                // a performance and 8 a match. Any other target
                                                // opens main alone.
                                                goToActivityFinish(MainActivity.class);
                                                //内部跳转
                                                if (startpageBean.getData().getTarget().equals("1")) {
                                                    Intent intent = new Intent(SplashActivity.this, VocalMusicDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("video_id", startpageBean.getData().getTarget_id());  //视频id
                                                    bundle.putInt("detail_type", 1);  //详情类型
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("2")) {
                                                    Intent intent0 = new Intent(mActivity, VocalMusicDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("video_id", startpageBean.getData().getTarget_id());
                                                    bundle.putInt("detail_type", 2);
                                                    intent0.putExtras(bundle);
                                                    startActivity(intent0);
                                                } else if (startpageBean.getData().getTarget().equals("3")) {
                                                    Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("type_title", "歌剧");
                                                    bundle.putString("video_id", startpageBean.getData().getTarget_id());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("4")) {
                                                    Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("type_title", "音乐会");
                                                    bundle.putString("video_id", startpageBean.getData().getTarget_id());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("5")) {
                                                    Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("video_id", startpageBean.getData().getTarget_id());
                                                    bundle.putInt("detail_type", 5);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("6")) {
                                                    Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("news_id", startpageBean.getData().getTarget_id());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("7")) {
                                                    Intent intent = new Intent(mActivity, PerformDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("perform_id", startpageBean.getData().getTarget_id());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("8")) {
                                                    Intent intent = new Intent(mActivity, MatchDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("match_id", startpageBean.getData().getTarget_id());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                } else if (startpageBean.getData().getTarget().equals("9")) {
                                                    Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("news_id", startpageBean.getData().getTarget_id());
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            }

                                        } else if (startpageBean.getData().getType().equals("2")) {
                                            // Same cancel as type "1", but login gets no toast
                                            // here, and the web page opens whether or not a uid is
                                            // stored.
                                            mHandler.removeCallbacks(mRunnable);
                                            handler.removeCallbacks(runnable);
                                            if (TextUtils.isEmpty(PreferencesUtil.getString("uid"))) {
                                                goToActivityFinish(LoginActivity.class);
                                            } else {
                                                goToActivityFinish(MainActivity.class);
                                            }
                                            UtilBox.openWeb(SplashActivity.this, startpageBean.getData().getJump_url());
                                        }
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while the request is built or sent is only logged, and no
            // callback then starts the countdown.
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Leaving the splash (back) removes the pending start-page request and countdown tick, so
     * neither opens login or main afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
        // handler is still null if the activity closes before the countdown began.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Collects the location, camera and storage permissions not yet granted and asks for them in
     * one request with code 127. Below API 23 it does nothing.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // 定位权限
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // A true result from addPermission appends a note to permissionInfo; a false result
            // means READ_PHONE_STATE was added to the list.
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // Nothing is requested when every permission is already granted.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true when the permission is granted or a rationale should be shown. Otherwise it
     * adds the permission to the list and returns false.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        }
        return true;
    }


    /**
     * Only passes the result to the superclass; no code here reacts to a refusal.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * activity_splash must supply the tv_skip, fl_ad and iv_imageview views looked up in
     * initFindViewById.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * The title-bar hooks below return null or false for every option on the splash.
     */
    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showBack() {
        return false;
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
    public boolean showTitle() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    /**
     * Tapping the ad container sets time to 0, so the tick posted a second later goes straight to
     * the else branch and opens login or main. If the tap comes before the countdown began,
     * startJiShi creates the handler itself.
     */
    @Override
    public void onClick(View v) {
        this.time = 0;
        startJiShi();
    }
}
