/*
 * Plays one track with a paid preview limit. On every resume it fetches the track details. On the
 * first response only, it loads lyrics from disk or by download, registers as the PlayService
 * listener and starts playback; every response refreshes the buy and collect controls. PlayService
 * then reports duration and progress back through the listener methods, which move the seek bar,
 * time labels and lyrics. Past a fifth of the duration on a priced track not yet bought, playback
 * stops and the payment sheet opens. A successful Alipay result reloads the details, so the buy
 * button picks up the new purchase state.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.RMSOSDBean;
import com.zaldatia.jzs.http.HttpCallback;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.serivce.OnPlayerEventListener;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import me.wcy.lrcview.LrcView;

import okhttp3.Call;

/**
 * 播放界面（沉浸式）
 */

public class ReadMusicActivity extends BaseActivity implements View.OnClickListener, OnPlayerEventListener, BottomDialogPaymentFragment.PaymentButton, SeekBar.OnSeekBarChangeListener {
    /**
     * Message what value that tags Alipay results posted from the pay thread to mHandler; mHandler
     * ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;
    private Bundle mBundle;
    /**
     * True until the first details response, which resets it. Later resumes, such as the one after
     * a payment, then only refresh the buttons and collect state without restarting playback or
     * reloading lyrics.
     */
    private Boolean isfirst = true;
    private String track_id;
    boolean isCollection = false;
    private TextView mTvCurrentTime;
    private SeekBar mSbProgress;
    private TextView mTvTotalTime;
    private FrameLayout mIvPlayBarPlay;
    private ImageView mIvPlay;
    private LrcView mLrcViewFull;
    private PlayService mPlayService;
    /**
     * Set by the first play tap and cleared in onComplete; while false, a tap calls start instead
     * of playPause.
     */
    private boolean isPlay = false;
    /**
     * Progress value at which the current-time label was last rewritten; onPublish uses it to
     * limit label updates to one per 1000 units of progress.
     */
    private long mLastProgress;
    /**
     * Track length from getDuration, in the same units as onPublish progress. It is the seek bar
     * maximum and the base of the 20% preview limit.
     */
    private long duration;
    private TextView mPrice;
    private TextView mDiscount;
    private Button mLijigoumai;
    private TextView memberPermission;
    private LinearLayout mOrginalsongAccompanimentGou;
    /**
     * Last parsed details response. It stays null until the first response arrives, which is why
     * the share, click, payment and progress handlers check it first.
     */
    private RMSOSDBean rmsosdBean;

    /**
     * Launch helper: name becomes the title through setTitleText, and track_id keys the details
     * request and the collect request.
     */
    public static void start(Context context, String name, String track_id) {
        Intent intent = new Intent(context, ReadMusicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("track_id", track_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        // This WeChat API handle is later passed to HttpClient.PayWeChat when the user picks
        // WeChat in the payment sheet.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // The player is shared through AppCache rather than created here; onClick,
        // onStopTrackingTouch and onDestroy check it for null before use.
        mPlayService = AppCache.getPlayService();
        mLrcViewFull = findViewById(R.id.lrc_view_full);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mSbProgress = (SeekBar) findViewById(R.id.sb_progress);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        memberPermission = (TextView) findViewById(R.id.memberPermission);
        mIvPlayBarPlay = (FrameLayout) findViewById(R.id.iv_play_bar_play);
        mIvPlay = (ImageView) findViewById(R.id.iv_play_bar_play_iv);
        mOrginalsongAccompanimentGou = (LinearLayout) findViewById(R.id.orginalsong_accompaniment_gou);
        mPrice = (TextView) findViewById(R.id.price);
        mDiscount = (TextView) findViewById(R.id.discount);
        mLijigoumai = (Button) findViewById(R.id.lijigoumai);
        memberPermission.setText(getString(R.string.member_offer));
    }

    @Override
    protected void setListener() {
        super.setListener();
        mIvPlay.setOnClickListener(this);
        mIvPlayBarPlay.setOnClickListener(this);
        mLijigoumai.setOnClickListener(this);
        memberPermission.setOnClickListener(this);
        mSbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initResume();
    }

    /**
     * 加载曲目详情
     */
    private void initResume() {
        // mBundle is assigned only in setTitleText, so that must have run before this. The id is
        // kept in a field so the collect toggle can send it.
        track_id = mBundle.getString("track_id");
        // The request sends the track id, the stored uid and a fixed type of "2"; errors are only
        // logged, leaving the screen as it was.
        OkHttpUtils
                .get()
                .url("https://api.example/api/track/trackDetailss")
                .addParams("tid", track_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("详情" + response);
                        rmsosdBean = JSON.parseObject(response, RMSOSDBean.class);
                        LogUtil.e("播放路径音频是：" + rmsosdBean.getList().getTrack_read());
                        // First-response block: later calls skip it, so a reload after payment
                        // does not restart the track or reset the price labels.
                        if (isfirst){
                        String lrcFileName = FileUtils.getLrcFileName(rmsosdBean.getList().getTrack_name(), rmsosdBean.getList().getTrack_sing());
                        File lcrDir = new File(FileUtils.getLrcDir() + lrcFileName);
                        // Download only when the server gives a lyrics URL and no cached file
                        // exists yet; otherwise the cached file path is handed to the lyric view.
                        if (!TextUtils.isEmpty(rmsosdBean.getList().getTrack_txt()) && !lcrDir.exists()) {
                            downloadFile(rmsosdBean.getList().getTrack_txt(), FileUtils.getLrcDir(), lrcFileName);
                        } else {
                            mLrcViewFull.loadLrc(lcrDir);
                        }

                        // The listener is registered before play so that getDuration and
                        // onPlayerStart for this track reach this activity.
                        mPlayService.setOnPlayEventListener(ReadMusicActivity.this);
                        mPlayService.play(rmsosdBean.getList().getTrack_read());
                        mPrice.setText(String.format(getResources().getString(R.string.money),rmsosdBean.getList().getTrack_price()));
                        mDiscount.setText(String.format(getString(R.string.discount),rmsosdBean.getList().getDiscount()));
                        isfirst = false;
                    }
                        if (rmsosdBean.getIsmembers().getCode() == 1) {
                            mLijigoumai.setText("会员价购买");
                        }
                        // Button state: a price of 0.00 shows the free label and disables the
                        // button. Otherwise status code 1 shows the bought label and disables it,
                        // and any other code enables it. For example, price 5.0 with status 0
                        // gives an enabled buy button.
                        if (rmsosdBean.getList().getTrack_price() == 0.00) {
                            mLijigoumai.setText(getString(R.string.free));
                            mLijigoumai.setEnabled(false);
                        } else {
                            mLijigoumai.setText(rmsosdBean.getStatus().getCode() == 1 ? getString(R.string.yigoumai) : getString(R.string.lijigoumai));
                            mLijigoumai.setEnabled(rmsosdBean.getStatus().getCode() == 1 ? false:true);
                        }
                        // The collect icon follows the server flag, so it is restored on every
                        // resume.
                        mBaseActivityShou.setSelected(rmsosdBean.getIsCollect().getCode() == 1 ? true : false);
                    }
                });
    }

    /**
     * 下载歌词
     */
    private void downloadFile(String url, String path, String name) {
        // With an empty URL no request is made and the lyric view is left as is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only onSuccess acts: the saved file is loaded into the lyric view. On failure the view
        // keeps whatever it had.
        HttpClient.downloadFile(url, path, name, new HttpCallback() {
            @Override
            public void onSuccess(File file) {
                LogUtil.e(file.toString());
                mLrcViewFull.loadLrc(file);

            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public String setTitleText() {
        // Besides supplying the title, this caches the intent extras in mBundle, which initResume
        // reads the track id from.
        mBundle = getIntent().getExtras();
        return mBundle.getString("name");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_play;
    }


    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Sharing before the details arrive does nothing, because the cover, share data and names
        // all come from rmsosdBean.
        if (rmsosdBean == null) {
            return;
        }
        UMImage image = new UMImage(mActivity, rmsosdBean.getList().getCover());//网络图片
        ShareMannager.getInstance(mActivity).ShareUMWeb(rmsosdBean.getShare(), rmsosdBean.getList().getTrack_name(), image, rmsosdBean.getList().getTrack_singer_Intro());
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
    public boolean showMoreImg() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from
        // setShareOnClickListener can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // The icon is flipped at once and isCollection records the new state. The same request is
        // sent either way, and the response handler reads isCollection to choose the toast
        // wording.
        if (mBaseActivityShou.isSelected()) {
            mBaseActivityShou.setSelected(false);
            PostoCollection(track_id);
            isCollection = false;
        } else {
            mBaseActivityShou.setSelected(true);
            PostoCollection(track_id);
            isCollection = true;
        }

    }

    /**
     * 收藏或取消收藏
     */
    private void PostoCollection(String track_id) {
        // One endpoint serves both add and remove, with uid and the track id. Only the
        // isCollection value at response time decides which success or failure toast appears.
        OkHttpUtils
                .post()
                .url("https://api.example/track/collection")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", track_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("收藏" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("收藏" + response);
                        CodeBean collectCodeBean = JSON.parseObject(response, CodeBean.class);
                        if (isCollection) {
                            if (collectCodeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "收藏失败");
                            }
                        } else {
                            if (collectCodeBean.getCode() == 1) {
                                NToast.shortToast(mActivity, "取消收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "取消收藏失败");
                            }
                        }
                    }
                });
    }

    /**
     * 格式化时间
     */
    private String formatTime(long time) {
        return UtilBox.formatTime("mm:ss", time);
    }


    private void play() {
        mPlayService.playPause();
    }

    /**
     * Receives the Alipay order string from HttpClient.PayAliChat. payV2 is run on a new thread
     * because it waits for the payment UI, and the result map is sent to mHandler.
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        NToast.shortToast(mActivity, "支付成功");
                        // Reloading details after success refreshes the status code, turning the
                        // buy button into the bought state. isfirst is already false, so playback
                        // is not restarted.
                        initResume();

                    } else {
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_play_bar_play_iv://播放
            case R.id.iv_play_bar_play:
                // The first tap calls start and sets isPlay; later taps toggle through playPause
                // until onComplete clears isPlay. isPlay is set before the null check on the
                // service.
                if (isPlay) {
                    play();
                } else {
                    isPlay = true;
                    if (mPlayService == null) {
                        return;
                    }
                    mPlayService.start();
                }

                break;
            case R.id.lijigoumai://立即购买
                PayMoney();
                break;
            // Member code 0 opens PurchaseActivity with 1, code 1 opens the payment sheet at the
            // member price, and code 2 shows the expiry dialog. Any other code does nothing.
            case R.id.memberPermission://范读试听
                if (rmsosdBean == null) {
                    break;
                }
                if (rmsosdBean.getIsmembers().getCode() == 0) {
                    PurchaseActivity.start(mActivity, 1);
                } else if (rmsosdBean.getIsmembers().getCode() == 1) {
                    PayMoney();
                } else if (rmsosdBean.getIsmembers().getCode() == 2) {
                    memberNotDownload();
                }
                break;
        }

    }

    /**
     * 范读会员到期
     */
    private void memberNotDownload() {
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage("您的范读会员到期，请续费")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PurchaseActivity.start(mActivity, 1);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Touching outside does not close the dialog; only its two buttons do, and only the
        // positive one opens PurchaseActivity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void PayMoney() {
        if (rmsosdBean == null) {
            return;
        }
        double price = 0.0;
        // Member code 1 pays the discount price, and everyone else pays the track price. For
        // example, price 10.0 with discount 8.0 charges a member 8.0 and others 10.0.
        if (rmsosdBean.getIsmembers().getCode() == 1) {//会员购买
            price = rmsosdBean.getList().getDiscount();
        } else {
            price = rmsosdBean.getList().getTrack_price();
        }
        // Passing this as the PaymentButton makes the sheet report the chosen method back through
        // Payment, along with the id, cost and title given here.
        BottomDialogPaymentFragment dialog = new BottomDialogPaymentFragment(rmsosdBean.getList().getTrack_id(), rmsosdBean.getList().getCover(), rmsosdBean.getList().getTrack_name(), PreferencesUtil.getString("Name"), price, this);
        dialog.show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    @Override
    public void Payment(int id, String article_id, double article_cost, String title) {
        // Routes the sheet's button id to a provider; both requests send the stored uid and a
        // fixed "5". WeChat uses api directly, while Alipay continues in mStringCallback.
        switch (id) {
            case R.id.payment_weixin://微信
                // The stored "result" flag is reset to false just before each WeChat order
                // request.
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(article_id, PreferencesUtil.getString("uid"), article_cost, title, "5", api);
                break;
            case R.id.payment_zhifubao://支付宝
                HttpClient.PayAliChat(article_id, PreferencesUtil.getString("uid"), article_cost, title, "5", mStringCallback);
                break;
        }
    }


    @Override
    public void getDuration(long duration) {
        // Resets the bar to zero with the new length as maximum; the length is cast to int for the
        // SeekBar.
        this.duration = duration;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        LogUtil.e("格式话分钟" + formatTime(duration));
    }

    @Override
    public void onPlayerStart() {
        mIvPlay.setSelected(true);
        // Clearing mLastProgress lets the time label update again from the track start.
        mLastProgress = 0;
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);

    }


    @Override
    public void onPlayerPause() {
        mIvPlay.setSelected(false);
    }

    @Override
    public void onPublish(long progress) {
        // Called with each playback position. The seek bar and lyrics follow every call, while the
        // time label is throttled: with mLastProgress 3000, progress 3900 leaves it unchanged and
        // 4000 rewrites it.
        mSbProgress.setProgress((int) progress);
        if (mLrcViewFull.hasLrc()) {
            mLrcViewFull.updateTime(progress);
        }
        if (progress - mLastProgress >= 1000) {
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
        // 试听到总时长的 20% 后停止并弹出支付
        if (progress >= (duration * 0.2)) {
            // Before the details arrive the purchase state is unknown, so no preview limit is
            // applied.
            if (rmsosdBean == null) {
                return;
            }
            // The stop applies only to a priced track with status code 0. Disabling the seek bar
            // and play button keeps the user from resuming until the screen is recreated.
            if (rmsosdBean.getList().getTrack_price() != 0.00 && rmsosdBean.getStatus().getCode() == 0) {
                mSbProgress.setEnabled(false);
                mIvPlay.setEnabled(false);
                mPlayService.stop();
                PayMoney();
            }
        }
    }

    @Override
    public void onBufferingUpdate(long percent) {

    }

    @Override
    public void onComplete() {
        // Clearing isPlay makes the next tap call start again instead of playPause.
        isPlay = false;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mIvPlay.setSelected(false);
        mTvCurrentTime.setText(R.string.play_time_start);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayService == null) {
            return;
        }
        // Seeking happens only while playing or paused; otherwise the bar snaps back to 0. The
        // lyrics, label and mLastProgress are moved to the new spot so throttling counts from
        // there.
        if (mPlayService.isPlaying() || mPlayService.isPausing()) {
            int progress = seekBar.getProgress();
            mPlayService.seekTo(progress);
            mLrcViewFull.onDrag(progress);
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        } else {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, teardown is handed to PlayService.quit whenever a service was obtained.
        if (mPlayService != null) {
            mPlayService.quit();
        }
    }
}
