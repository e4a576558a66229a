/*
 * Plays a track's reading audio with synced lyrics and lets the user buy, collect or share it. The
 * activity binds PlayService while a track-detail request is sent on every onResume, and whichever
 * finishes last starts playback, so both handleDetailResponse and PlayServiceConnection check for
 * the other. Progress callbacks from the service drive the seek bar, lyric view and time label.
 * For a priced track that a non-member has not bought, playback pauses at 20% and the pay dialog
 * opens. A successful Alipay result reloads the detail so the buy button and the preview check see
 * the new status.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.zaldatia.jzs.http.DownloadCallback;
import com.zaldatia.jzs.http.PayOrderApi;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.serivce.PlayerListener;
import com.zaldatia.jzs.ui.dialog.payment.BottomPayDialog;
import com.zaldatia.jzs.utils.Logger;
import com.zaldatia.jzs.utils.MusicFileUtil;
import com.zaldatia.jzs.utils.ShareHelper;
import com.zaldatia.jzs.utils.SpUtil;
import com.zaldatia.jzs.utils.TimeUtil;
import com.zaldatia.jzs.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import me.wcy.lrcview.LrcView;

import okhttp3.Call;

/**
 * 阅读播放页：播放音频、同步歌词，付费内容试听一部分后弹出支付
 */

 public class ReadActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
        , PlayerListener, BottomPayDialog.OnPayChooseListener {
    /**
     * The what value of messages that the Alipay worker thread posts to payHandler.
     */
    private static final int MSG_PAY_RESULT = 1;
    private ImageView  playButton;  //播放暂停按钮
    private LrcView lrcView; // 歌词
    private SeekBar progressBar; // 播放进度条
    private TextView currentTimeView; // 当前时间
    private TextView totalTimeView; // 总时间
    private LinearLayout  accompanimentCheck; // 伴奏选择按钮
    private TextView priceView;//文字阅读价格
    private Button buyButton;//阅读 立即支付的按钮
    /**
     * Null until the first detail response; share and showPayDialog return early while it is null.
     */
    private RMSOSDBean trackDetail;//曲目详情
    private PlayService playService;
    /**
     * True until the first detail response has loaded the lyrics, started playback and set the
     * price; later responses only refresh the buy and collect buttons. PlayServiceConnection reads
     * it to learn whether the detail has arrived.
     */
    private Boolean firstLoad = true; //是否第一次打开
    private ServiceConnection serviceConnection;
    private String trackId;
    /**
     * Position in ms at which the current-time label was last updated, used to limit updates to
     * one per second.
     */
    private int lastProgress;
    private Bundle extras;//页面传入的参数
    /**
     * Track length in ms from onDurationReady; it is the seek bar maximum, so progress values and
     * bar positions share units, and it is the base of the 20% preview limit.
     */
    private int duration;

    /**
     * The state the last toggle asked for; the collect callbacks use it to pick their message and,
     * on a network error, to roll back.
     */
    boolean isCollected = false;//是否收藏
    /**
     * Set on the first play click and never cleared in this class, so every later click goes to
     * pauseMusic.
     */
    private boolean isPlaying = false;//是否已开始播放


    private IWXAPI wxApi;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        immersionBar.barColor(R.color.write)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    protected void initViews() {
        // The WeChat handle is used only by the WeChat branch of onPayChosen. Binding starts
        // before the views are found, but the connection callback is delivered afterwards on the
        // main thread.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        bindPlayService();
        playButton = (ImageView) findViewById(R.id.iv_play);
        progressBar = (SeekBar) findViewById(R.id.sb_progress);
        lrcView = (LrcView) findViewById(R.id.lrc_view_full);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        accompanimentCheck = (LinearLayout)findViewById (R.id.orginalsong_accompaniment_gou);
        //文字阅读价格
        priceView = (TextView) findViewById(R.id.read_price);
        //立即购买
        buyButton = (Button) findViewById(R.id.read_lijigoumai);

    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and the connection is kept so onDestroy can
     * unbind it.
     */
    private void bindPlayService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        //播放
        playButton.setOnClickListener(this);
        // 立即购买按钮
        buyButton.setOnClickListener(this);
        //播放进度条
        progressBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from payment or another screen refreshes the
        // purchase and collect state.
        loadTrackDetail();
    }

    /**
     * 加载曲目详情
     */
    private void loadTrackDetail() {
        // 获得访问所需要的id
        trackId = extras.getString("track_id");
        // tid is the id from the extras, and uid is the user id saved in preferences after
        // binding.
        OkHttpUtils

                .get()
                //请求曲目详情接口
                .url("https://app-server.example/track/trackDetails")

                .addParams("tid", trackId)

                .addParams("uid", SpUtil.getString("uid"))

                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleDetailResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.error("详情" + e.getMessage());
                    }

                    public void handleDetailResponse(String response, int id) {
                        Logger.error("详情" + response);
                        trackDetail = JSON.parseObject(response, RMSOSDBean.class);
                        Logger.error("播放路径音频是：" + trackDetail.getList().getTrack_read());
                        if (firstLoad) {
                            // 第一次操作的时候给出歌词的位置和开始播放
                            String lrcFileName = MusicFileUtil.getLrcFileName(trackDetail.getList().getTrack_name(), trackDetail.getList().getTrack_sing());
                            File file = new File(MusicFileUtil.getLrcDir() + lrcFileName);
                            // Lyrics are downloaded only when the detail has a lyric URL and no
                            // file with this name exists in the lyric directory; otherwise the
                            // local file is loaded directly.
                            if (!TextUtils.isEmpty(trackDetail.getList().getTrack_txt()) && !file.exists()) {
                                //歌词下载Lrc歌词

                                downloadLrc(trackDetail.getList().getTrack_txt(), MusicFileUtil.getLrcDir(), lrcFileName);
                            } else {
                                lrcView.loadLrc(file);
                            }
                            // If the service is not connected yet, onServiceConnected starts
                            // playback instead, because firstLoad is false by then.
                            if (playService != null) {
                                playService.setOnPlayEventListener(ReadActivity.this);
                                playService.play(trackDetail.getList().getTrack_read());
                            }
                            priceView.setText(String.format(getResources().getString(R.string.money), trackDetail.getList().getTrack_price()));
                            firstLoad = false;
                        }
                        // Button state, in order of priority: members get a disabled 会员免费 and free
                        // tracks a disabled 免费. Otherwise status code 1 means bought (a disabled
                        // 已购买), and any other code leaves 立即购买 enabled. For example, a non-member
                        // on a track priced 5 with status 0 can tap to buy.
                        if (SpUtil.getInt("isMembers") == 1) {
                            buyButton.setText("会员免费");
                            buyButton.setEnabled(false);
                        } else if (trackDetail.getList().getTrack_price() == 0) {
                            buyButton.setText("免费");
                            buyButton.setEnabled(false);
                        } else {
                            buyButton.setText(trackDetail.getStatus().getCode() == 1 ? "已购买" : "立即购买");
                            buyButton.setEnabled(trackDetail.getStatus().getCode() == 1 ? false : true);
                        }
                        // 设置收藏按钮状态
                        collectView.setSelected(trackDetail.getIsCollect().getCode() == 1 ? true : false);
                    }
                });
    }

    // 下载歌词文件，完成后加载到歌词控件
    private void downloadLrc(String lrcUrl, String fileDir, String fileName) {
        // Only success does anything. The download is attempted only on the first detail response,
        // so a failure leaves this page without lyrics.
        PayOrderApi.download(lrcUrl, fileDir, fileName, new DownloadCallback() {

            @Override
            public void onSuccess(File file) {
                Logger.error(file.toString());
                lrcView.loadLrc(file);
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public boolean isCancelableOnBack() {
        return false;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean hasRightButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        // extras is assigned only here, and loadTrackDetail reads track_id from it.
        extras = getIntent().getExtras();
        return extras.getString("name");
    }

    @Override
    public boolean hasShareButton() {
        return true;
    }

    @Override
    protected void share() {
        super.share();
        // Sharing before the detail arrives does nothing.
        if (trackDetail == null) {
            return;
        }
        UMImage image = new UMImage(context, trackDetail.getList().getCover());
        ShareHelper.getInstance(context).share(trackDetail.getShare(), trackDetail.getList().getTrack_name(), image, trackDetail.getList().getTrack_singer_Intro());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can finish flows that return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void toggleCollect() {
        super.toggleCollect();
        // The view flips before the request, and isCollected records the wanted state; both
        // branches send the same request and differ only in local state.
        if (collectView.isSelected()) {
            // 点击过后变色并将参数传入后台请求接口收藏的内容
            collectView.setSelected(false);
            requestCollect(trackId);
            isCollected = false;
        } else {
            collectView.setSelected(true);
            requestCollect(trackId);
            isCollected = true;
        }
    }

    private void requestCollect(String trackId) {
        OkHttpUtils

                .post()

                .url("https://app-server.example/track/collection")

                .addParams("uid", SpUtil.getString("uid"))

                .addParams("id", trackId)

                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleCollectResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.error("收藏" + e.getMessage());
                        // Rolls back on network failure. After a failed collect (isCollected
                        // true), the view returns to unselected, the toast reads 收藏失败, and then
                        // isCollected becomes false.
                        collectView.setSelected(!isCollected);
                        ToastUtil.show(context, isCollected ? "收藏失败" : "取消收藏失败");
                        isCollected = !isCollected;
                    }

                    public void handleCollectResponse(String response, int id) {
                        Logger.error("收藏" + response);
                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                        // A server code other than 1 only shows a failure toast, and the view
                        // stays as toggled.
                        if (isCollected) {
                            if (bean.getCode() == 1) {
                                ToastUtil.show(context, "收藏成功");
                            } else {
                                ToastUtil.show(context, "收藏失败");
                            }
                        } else {
                            if (bean.getCode() == 1) {
                                ToastUtil.show(context, "取消收藏成功");
                            } else {
                                ToastUtil.show(context, "取消收藏失败");
                            }
                        }
                    }
                });
    }

    /**
     * 格式化时长
     *
     * @param duration 毫秒
     * @return mm:ss 格式的时间
     */
    private String formatTime(long duration) {
        return TimeUtil.format("mm:ss", duration);
    }

    /**
     * 切换播放/暂停
     */
    private void pauseMusic() {
            playService.playPause();
    }

    //开始
    private void startMusic() {
        if (playService != null) {
            playService.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                if (isPlaying) {
                    //暂停音频
                    pauseMusic();
                } else {
                    isPlaying = true;
                    startMusic();
                }
                break;
            case R.id.read_lijigoumai:
                showPayDialog();
                break;
            default:
                break;
        }

    }

    private void showPayDialog() {
        if (trackDetail == null) {
            return;
        }
        String money = null;
        // Members pay the discount field and others the full track price, passed to the dialog as
        // a string.
        boolean isBecomeMembership = SpUtil.getInt("isMembers") == 1 ? true : false;//判断是否是会员
        if (isBecomeMembership) {
            money = String.valueOf(trackDetail.getList().getDiscount());
        } else {
            money = String.valueOf(trackDetail.getList().getTrack_price());
        }
        // The dialog reports the chosen method back through onPayChosen on this activity; the user
        // name comes from the "Name" preference.
        new BottomPayDialog(trackDetail.getList().getTrack_id(),
                trackDetail.getList().getCover(),
                trackDetail.getList().getTrack_name(),
                SpUtil.getString("Name"),
                money, this)
                .show(getSupportFragmentManager(), "BottomDialogFragment");
    }

    //付费按钮选择接口回调
    @Override
    public void onPayChosen(int paymentType, String title, String imgUrl, String id) {

        // paymentType is the view id of the chosen option. Alipay replies through alipayCallback.
        // The WeChat branch has no handler here, so its outcome shows only when loadTrackDetail
        // runs again, for example in onResume.
        switch (paymentType) {
            case R.id.payment_zhifubao:
                PayOrderApi.payByAlipay(title, SpUtil.getString("uid"), imgUrl, id, "5", alipayCallback);

                break;
            case R.id.payment_weixin:
                // 调起微信支付
                PayOrderApi.payByWechat(title, SpUtil.getString("uid"), imgUrl, id, "5", wxApi);

                break;

        }
    }

    @Override
    public void onDurationReady(int duration) {
        // 更新进度条和播放时长
        this.duration = duration;
        progressBar.setProgress(0);
        // 设置拖动条最大值
        progressBar.setMax(duration);
        currentTimeView.setText(R.string.play_time_start);
        //格式把总时间 格式成分钟
        this.totalTimeView.setText(formatTime(duration));
        Logger.error("格式话分钟" + formatTime(duration));
    }

    @Override
    public void onPlayStart() {
        playButton.setSelected(true);
        // Resetting lastProgress lets the time label update again from the start.
        lastProgress = 0;
        currentTimeView.setText(R.string.play_time_start);
        //时间格式把总时间 格式成分钟
        totalTimeView.setText(formatTime(duration));
        // 重置进度条和总计时长
        progressBar.setProgress(0);
        progressBar.setMax(duration);
    }

    // 播放暂停
    @Override
    public void onPlayPause() {
        playButton.setSelected(false);
    }

    @Override
    public void onProgressUpdate(int progress) {
        // progress is in ms, the same unit as the seek bar maximum and the lyric times.
        progressBar.setProgress(progress);
        //歌词同步
        if (lrcView.hasLrc()) {
            lrcView.updateTime(progress);
        }
        // 每满一秒更新一次当前时间
        if ((progress - lastProgress) >= 1000) {
            // Example: with the last update at 3000, progress 3950 leaves the label alone, while
            // 4010 updates it and moves lastProgress to 4010.
            currentTimeView.setText(formatTime(progress));
            lastProgress = progress;
        }
        // 非会员未购买的付费内容，试听到两成时暂停并弹出支付框
        if (progress >= duration * 0.2 && SpUtil.getInt("isMembers") != 1 && trackDetail.getStatus().getCode() == 0
                && trackDetail.getList().getTrack_price() != 0){
            // Example: with duration 200 000 ms the limit is 40 000 ms. Members, tracks priced 0
            // and tracks whose status code is not 0 never reach this.
            playService.pause();
            showPayDialog();
        }
    }

    @Override
    public void onBufferUpdate(int percent) {
    }
    // 播放停止
    @Override
    public void onPlayStop() {
        playButton.setSelected(false);
        currentTimeView.setText(R.string.play_time_start);
    }
//播放完成
    @Override
    public void onPlayComplete() {
    }
//    拖动进度改变时
        @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
//     开始拖动时
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
//     拖动结束时
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService != null) {
            // When the service is neither playing nor paused, the drag snaps back to 0. Otherwise
            // the service, lyrics and label move to the dropped position, and lastProgress is set
            // there so the one-second throttle counts from it.
            if (!playService.isPlaying() && !playService.isPausing()) {
                seekBar.setProgress(0);
            } else {
                int progress = seekBar.getProgress();
                playService.seekTo(progress);
                lrcView.onDrag(progress);
                currentTimeView.setText(formatTime(progress));
                lastProgress = progress;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback, then unbinds the connection made in bindPlayService.
        if (playService != null) {
            playService.stop();
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }
 //支付宝的回调方法
 StringCallback alipayCallback = new StringCallback() {

     @Override
     public void onResponse(String response, int id) {
         handlePayResponse(response, id);
     }

     @Override
     public void onError(Call call, Exception e, int id) {
         Logger.error("支付宝" + e.getMessage());
     }

     // response is the order string from the server, passed to PayTask.payV2. That call blocks
     // until the Alipay flow ends, so it runs on a new thread and posts its result map to
     // payHandler.
     public void handlePayResponse(final String response, int id) {
         Logger.error("支付宝" + response);
         Runnable payRunnable = new Runnable() {

             @Override
             public void run() {
                 PayTask alipay = new PayTask(context);
                 Map<String, String> result = alipay.payV2(response, true);
                 Message message = new Message();
                 message.what = MSG_PAY_RESULT;
                 message.obj = result;
                 payHandler.sendMessage(message);
             }
         };

         Thread payThread = new Thread(payRunnable);
         payThread.start();
     }
 };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only result status 9000 counts as success; the reload updates the buy button
                    // and the status that the preview check reads.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(context, "支付成功");
                        loadTrackDetail();
                    } else {
                        ToastUtil.show(context, "支付失败");
                    }
                    break;
            }
        }
    };
    private class PlayServiceConnection implements ServiceConnection {
          @Override
          public void onServiceConnected(ComponentName name, IBinder service) {
            playService = ((PlayService.PlayBinder) service).getService();
            // If the detail arrived before the service connected, playback could not start there,
            // so it starts here.
            if (!firstLoad && trackDetail != null) {
                playService.setOnPlayEventListener(ReadActivity.this);
                playService.play(trackDetail.getList().getTrack_read());
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
