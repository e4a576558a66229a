/*
 * Shows a song's score PDF next to an audio player and puts both behind a payment check on the
 * detail bean's status code. The first initData call loads the PDF from the local PDF directory if
 * a cached copy exists, otherwise hands the spectrum URL to PdfViewLoad, then plays the music URL
 * through the shared PlayService with this fragment as its event listener. While the status code
 * is not 2, playback stops at 20% of the duration, a scroll with previousScroll below -20 locks
 * the PDF and offers payment once, and the download button opens payment instead. PayMoney opens a
 * bottom payment dialog whose callback, Payment, dispatches to WeChat or Alipay; the Alipay result
 * comes back through mHandler, which on success broadcasts a refresh action for
 * OriginalSongDetailActivity. Refresh reloads the PDF and restarts playback from the same bean.
 */
package com.zaldatia.jzs.ui.fragement.original;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BasePagerFragment;
import com.zaldatia.jzs.bean.OrginalSongDetailBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.serivce.OnPlayerEventListener;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.NetworkUtils;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.Tools;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.view.PdfViewLoad;
import com.zaldatia.jzs.view.dialog.ShowAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class AccompanimentFragement extends BasePagerFragment implements OnPageErrorListener, OnPageScrollListener,
        OnLoadCompleteListener, OnPlayerEventListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, BottomDialogPaymentFragment.PaymentButton, OnMoveDistanceListener {
    /**
     * Message what-code that tags the Alipay result posted from the pay thread to mHandler;
     * handleMessage only acts on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PDFView mOrginalsongAccompanimentPdf;

    private LinearLayout mOrginalsongAccompanimentGou;
    private TextView mOrginalsongAccompanimentPrice;
    private Button mOrginalsongAccompanimentLijigoumai;
    private OrginalSongDetailBean mSongDetailBean;
    private PlayService mPlayService;
    private ImageView mIvPlayBarPlay;
    private TextView mTvCurrentTime;
    private SeekBar mSbProgress;
    private TextView mTvTotalTime;
    private FrameLayout iv_play_bar_play;
    /**
     * Progress value at which the current-time label was last redrawn; onPublish redraws only
     * after progress moves 1000 past it, and seeking or a new start resets it.
     */
    private long mLastProgress;
    /**
     * Length reported by getDuration; it sets the seek bar maximum and is the base of the 20%
     * preview cap in onPublish.
     */
    private long duration;
    /**
     * Makes initData's PDF load and play start run once per fragment instance; later calls only
     * refresh the price, purchase button and download icon.
     */
    private boolean isfrist = true;
    private PdfViewLoad mLoad;
    /**
     * Set after onScroll first shows the payment dialog so further scrolls don't open it again;
     * nothing in this class sets it back to false.
     */
    private Boolean istanchu = false;
    /**
     * False until the first play-bar tap, which calls start(); after that taps toggle with
     * playPause(), and onComplete clears it so the next tap calls start() again.
     */
    private boolean isPlay = false;
    /**
     * Local target of the music download, rebuilt in initData and Refresh; whether it exists picks
     * the download icon.
     */
    private File musicFile;
    private ImageView mXiazaiBtn;
    /**
     * Progress dialog for the running download, shared by the download callbacks in LoadMusic.
     */
    private ProgressDialog dialog;
    private String musicFileName;
    /**
     * WeChat API handle, created in initView and passed to HttpClient.PayWeChat.
     */
    private IWXAPI api;

    @Override
    protected int setLayoutId() {
        return R.layout.fragement_orginalsong_accompaniment;
    }

    @Override
    protected void setListener() {
        mSbProgress.setOnSeekBarChangeListener(this);
        iv_play_bar_play.setOnClickListener(this);
        mXiazaiBtn.setOnClickListener(this);
        mOrginalsongAccompanimentLijigoumai.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {

        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        // FLAG_SECURE keeps the host activity's window out of screenshots and screen recordings;
        // it is set on the whole window, so it outlasts this fragment's view.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // May be null; the click, seek, visibility and destroy handlers check for that before use.
        mPlayService = AppCache.getPlayService();
        mOrginalsongAccompanimentPdf = (PDFView) view.findViewById(R.id.orginalsong_accompaniment_pdf);
        mOrginalsongAccompanimentGou = (LinearLayout) view.findViewById(R.id.orginalsong_accompaniment_gou);
        mOrginalsongAccompanimentPrice = (TextView) view.findViewById(R.id.accompanimentPrice);
        mOrginalsongAccompanimentLijigoumai = (Button) view.findViewById(R.id.orginalsong_accompaniment_member);
        mIvPlayBarPlay = (ImageView) view.findViewById(R.id.iv_play_bar_play_iv);
        iv_play_bar_play = (FrameLayout) view.findViewById(R.id.iv_play_bar_play);
        mTvCurrentTime = (TextView) view.findViewById(R.id.tv_current_time);
        mSbProgress = (SeekBar) view.findViewById(R.id.sb_progress);
        mTvTotalTime = (TextView) view.findViewById(R.id.tv_total_time);
        TextView memberPermission = (TextView) view.findViewById(R.id.memberPermission);
        mXiazaiBtn = (ImageView) view.findViewById(R.id.xiazai_btn);

        memberPermission.setVisibility(View.GONE);
        // Every later method reads this bean; initData and Refresh dereference it without a null
        // check.
        mSongDetailBean = (OrginalSongDetailBean) getArguments().getSerializable("OrginalSongDetailBean");
    }

    @Override
    public void initData() {
        // First-call branch: heavy work (PDF load and starting playback) happens only here.
        if (isfrist) {
            LogUtil.e("onCreateViewAccompanimentFragement");
            String pdfFileName = FileUtils.getPdfFileName(mSongDetailBean.getList().getOriginal_name(),
                    mSongDetailBean.getList().getSinger());
            // Cached score path, built from the same name/singer pair that
            // FileUtils.getPdfFileName uses, so an earlier download is reused instead of fetched
            // again.
            File file = new File(FileUtils.getPdfDir() + pdfFileName);
            if (file.exists()) {
                mOrginalsongAccompanimentPdf.fromFile(file)
                        .enableSwipe(true)
                        .defaultPage(0)
                        .swipeHorizontal(false)
                        .onMoveDistance(this)
                        .onLoad(this)
                        .onPageScroll(this)
                        .spacing(10)
                        .onPageError(this)
                        .load();
            } else {
                // No cached copy, so PdfViewLoad fetches the spectrum URL; this fragment is passed
                // for each of its four listener parameters.
                mLoad = new PdfViewLoad(mOrginalsongAccompanimentPdf,
                        this,
                        this,
                        this,
                        this);
                mLoad.execute(mSongDetailBean.getList().getSpectrum());
            }
            LogUtil.e("播放路径是：" + mSongDetailBean.getList().getMusic());
            // Registered before play() so the duration, start and progress events from this call
            // reach this fragment.
            mPlayService.setOnPlayEventListener(this);
            mPlayService.play(mSongDetailBean.getList().getMusic());
            isfrist = false;
        }

        mOrginalsongAccompanimentPrice.setText(String.format(getResources().getString(R.string.money),
                mSongDetailBean.getList().getMusic_price()));
        // Status code 2 selects the yigoumai label and disables the button, so it can no longer
        // reach PayMoney; any other code shows lijigoumai.
        mOrginalsongAccompanimentLijigoumai.setText(getString(mSongDetailBean.getStatus().getCode() == 2
                ? R.string.yigoumai : R.string.lijigoumai));
        mOrginalsongAccompanimentLijigoumai.setEnabled(mSongDetailBean.getStatus().getCode() == 2 ? false : true);
        musicFileName = FileUtils.getMusicName(mSongDetailBean.getList().getOriginal_name(),
                mSongDetailBean.getList().getSinger(),
                mSongDetailBean.getList().getMusic());
        musicFile = new File(FileUtils.getMusicDir() + musicFileName);
        // download_select marks a file already on disk; download_btn marks one still to fetch.
        if (musicFile.exists()) {
            mXiazaiBtn.setImageResource(R.drawable.download_select);
        } else {
            mXiazaiBtn.setImageResource(R.drawable.download_btn);
        }
    }

    @Override
    public void Refresh() {
        super.Refresh();
        LogUtil.e("刷新是AccompanimentFragement");
        mLoad = new PdfViewLoad(mOrginalsongAccompanimentPdf,
                this,
                this,
                this,
                this);
        mLoad.execute(mSongDetailBean.getList().getSpectrum());
        mOrginalsongAccompanimentPrice.setText(String.format(getResources().getString(R.string.money),
                mSongDetailBean.getList().getMusic_price()));
        mOrginalsongAccompanimentLijigoumai.setText(getString(mSongDetailBean.getStatus().getCode() == 2
                ? R.string.yigoumai : R.string.lijigoumai));
        mOrginalsongAccompanimentLijigoumai.setEnabled(mSongDetailBean.getStatus().getCode() != 2);
        mPlayService.setOnPlayEventListener(this);
        mPlayService.play(mSongDetailBean.getList().getMusic());
        musicFileName = FileUtils.getMusicName(mSongDetailBean.getList().getOriginal_name(),
                mSongDetailBean.getList().getSinger(),
                mSongDetailBean.getList().getMusic());
        musicFile = new File(FileUtils.getMusicDir() + musicFileName);
        if (musicFile.exists()) {
            mXiazaiBtn.setImageResource(R.drawable.download_select);
        } else {
            mXiazaiBtn.setImageResource(R.drawable.download_btn);
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    /**
     * Paywall on scrolling: when previousScroll drops below -20 (say -25, but not -10) and the
     * status code is not 2, swiping is disabled and the offset is reset to 0, returning the
     * document to its start.
     */
    @Override
    public void onScroll(float distance, float previousScroll) {
        if (previousScroll < -20) {
            if (mSongDetailBean.getStatus().getCode() != 2) {
                mOrginalsongAccompanimentPdf.setSwipeEnabled(false);
                mOrginalsongAccompanimentPdf.setPositionOffset(0, false);
                // The dialog is shown at most once; its right button opens PayMoney and its left
                // button only closes it.
                if (!istanchu) {
                    ShowAlertDialog.showAlertDialog(mActivity,
                            new ShowAlertDialog.onClickRateDialog() {
                                @Override
                                public void onClickRight() {
                                    PayMoney();
                                }

                                @Override
                                public void onClickLeft() {

                                }
                            }
                    );
                    istanchu = true;
                }
            }
        }
    }

    private String formatTime(long time) {
        return UtilBox.formatTime("mm:ss", time);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            LogUtil.e("用户可见");
        } else {
            LogUtil.e("用户不可见");
            if (mPlayService == null) {
                return;
            }
            mPlayService.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (mPlayService != null) {
            mPlayService.stop();
        }
        super.onDestroy();
    }

    @Override
    public void getDuration(long duration) {
        this.duration = duration;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        LogUtil.e("时长装换是：" + formatTime(duration));
    }

    @Override
    public void onPlayerStart() {
        mIvPlayBarPlay.setSelected(true);
        mLastProgress = 0;
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
    }

    @Override
    public void onPlayerPause() {
        mIvPlayBarPlay.setSelected(false);
    }

    @Override
    public void onPublish(long progress) {
        mSbProgress.setProgress((int) progress);
        // 避免频繁更新
        if (progress - mLastProgress >= 1000) {
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }

        // Preview cap for a status code other than 2: with duration 200000, playback stops once
        // progress reaches 40000 and the payment dialog opens.
        if (progress >= (duration * 0.2) && mSongDetailBean.getStatus().getCode() != 2) {
            mPlayService.stop();
            PayMoney();
        }
    }

    @Override
    public void onBufferingUpdate(long percent) {
        LogUtil.e("缓冲进度" + percent);
    }

    @Override
    public void onComplete() {
        isPlay = false;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mIvPlayBarPlay.setSelected(false);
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
        if (mPlayService.isPlaying() || mPlayService.isPausing()) {
            int progress = seekBar.getProgress();
            mPlayService.seekTo(progress);
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        } else {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_bar_play:
                // First tap starts playback; later taps toggle pause and resume through the
                // service.
                if (isPlay) {
                    if (mPlayService == null) {
                        return;
                    }
                    mPlayService.playPause();
                } else {
                    if (mPlayService == null) {
                        return;

                    }
                    isPlay = true;
                    mPlayService.start();
                }

                break;
            case R.id.orginalsong_accompaniment_member:
                PayMoney();
                break;
            case R.id.xiazai_btn:
                if (mSongDetailBean == null) {
                    return;
                }
                // Downloading needs status code 2; any other code opens the payment dialog
                // instead.
                if (mSongDetailBean.getStatus().getCode() == 2) {
                    // On a mobile data connection the user must confirm first; on other
                    // connections the download starts at once.
                    if (NetworkUtils.isActiveNetworkMobile(mActivity)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle(R.string.tips);
                        builder.setMessage(R.string.download_tips);
                        builder.setPositiveButton(R.string.download_tips_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadMusic();

                            }
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        Dialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        LoadMusic();
                    }
                } else {
                    PayMoney();
                }
                break;

        }

    }

    /**
     * Disables the download button for the whole download; only the failure path enables it again,
     * so after success it stays disabled.
     */
    private void LoadMusic() {
        mXiazaiBtn.setEnabled(false);
        dialog = new ProgressDialog(mActivity);
        dialog.setTitle("正在下载中...");
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.show();
        Tools.getInstance(mActivity).downLoadFile(mSongDetailBean.getList().getMusic(),
                FileUtils.getMusicDir(),
                musicFileName,
                new Tools.ReqProgressCallBack<File>() {
                    @Override
                    public void onProgress(long total, long progress) {
                        // Percent is computed in double before the cast, e.g. 512 of 2048 bytes
                        // gives 0.25 * 100 = 25; at 100 the title switches to the completion text.
                        dialog.setProgress((int) (((double) progress / total) * 100));
                        if (dialog.getProgress() == 100) {
                            dialog.setTitle("下载完成");
                        }
                    }

                    @Override
                    public void onReqSuccess(File result) {

                        // Progress and title are forced to complete here as well, since the last
                        // onProgress call may stop short of 100.
                        dialog.setProgress(100);
                        dialog.setTitle("下载完成");
                        // Dismissal is delayed 300 ms so the completion title is visible before
                        // the dialog closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 300);
                        // Records the file in the local download table with its full path and type
                        // 2, then reports the download to the server.
                        DBHelpUtil.addDownLocal(mSongDetailBean.getList().getOriginal_name(),
                                mSongDetailBean.getList().getLyricist(),
                                mSongDetailBean.getList().getComposer(),
                                ".",
                                FileUtils.getMusicDir() + musicFileName, 2);
                        Down(mSongDetailBean.getList().getOriginal_id());
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dialog.setTitle("下载失败，请重新下载...");
                        dialog.dismiss();
                        mXiazaiBtn.setEnabled(true);
                        NToast.shortToast(mActivity, "下载失败，请重新下载...");
                    }
                });
    }

    /**
     * Posts the download record for the user id stored under "uid"; both the error and response
     * callbacks are empty, so the result is ignored.
     */
    private void Down(String original_id) {
        OkHttpUtils.post()
                .url("https://api.example/api/track/downOriginal")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("name", mSongDetailBean.getList().getOriginal_name())
                .addParams("composer", mSongDetailBean.getList().getComposer())
                .addParams("lyricist", mSongDetailBean.getList().getLyricist())
                .addParams("signature", ".")
                .addParams("type", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Does nothing without a bean; otherwise builds the payment sheet from the song id, cover,
     * name, the stored "Name" preference and the price, with this fragment as its PaymentButton
     * callback.
     */
    private void PayMoney() {
        if (mSongDetailBean == null) {
            return;
        }
        double money = mSongDetailBean.getList().getMusic_price();
        BottomDialogPaymentFragment dialogFragment = new BottomDialogPaymentFragment(
                mSongDetailBean.getList().getOriginal_id(),
                mSongDetailBean.getList().getCover(),
                mSongDetailBean.getList().getOriginal_name(),
                PreferencesUtil.getString("Name"),
                money,
                this);
        // Casts the host to AppCompatActivity to reach the support fragment manager, so the host
        // activity must be one.
        dialogFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "BottomDialogFragment");

    }

    @Override
    public void Payment(int state, String original_id, double money, String song_name) {
        switch (state) {
            case R.id.payment_weixin:
                // Clears the stored "result" flag before the WeChat request; both branches send
                // type "2".
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(original_id, PreferencesUtil.getString("uid"), money, song_name, "2", api);
                break;
            case R.id.payment_zhifubao:
                HttpClient.PayAliChat(original_id, PreferencesUtil.getString("uid"), money, song_name, "2", mStringCallback);
                break;
        }
    }



    /**
     * Receives the Alipay order string from HttpClient.PayAliChat and runs the SDK payment with
     * it.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            LogUtil.e("支付宝" + response);
            // payV2 blocks until the user finishes paying, so it runs on a new thread and hands
            // its result map back to mHandler.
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
     * Created on the thread that builds the fragment, so results posted from the pay thread are
     * handled on that thread's looper, where the UI can be updated.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        NToast.shortToast(mActivity, "支付成功");
                        //刷新
                        Intent intent = new Intent();
                        intent.putExtra("Refresh", 2);
                        intent.setAction(OriginalSongDetailActivity.Action);
                        mActivity.sendBroadcast(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
}
