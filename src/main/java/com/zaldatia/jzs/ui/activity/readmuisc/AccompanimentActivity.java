/*
 * Shows a track's sheet-music PDF and plays its accompaniment, with tempo and pitch controls,
 * collection toggling, sharing and a membership-gated download. The detail request in initResume
 * fills rmsosdBean, which then drives the PDF, the first playback through the shared PlayService,
 * the local download file name and the button handlers. The play button takes a second route:
 * play(Audio) consults judgeState, binds MusicPlayerService when needed, and the connection
 * callback posts MSG_AUTO_PLAY so autoPlay calls play() again once connected. Player state lives
 * in the static AudioPlayerConstant.playerState, written by judgeState, the media callback and the
 * finished-state reset, and read by play(Audio), autoPlay and changePlayUIInternal.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.brilatra.soundtouchandroid.MediaCallBack;
import com.brilatra.soundtouchandroid.OnProgressChangedListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.audio.Audio;
import com.zaldatia.jzs.audio.AudioPlayerConstant;
import com.zaldatia.jzs.audio.MusicController;
import com.zaldatia.jzs.audio.MusicPlayerService;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.RMSOSDBean;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.serivce.OnPlayerEventListener;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.wiget.LqProgressLoading;
import com.zaldatia.jzs.ui.wiget.PitchDialog;
import com.zaldatia.jzs.ui.wiget.RatateImage;
import com.zaldatia.jzs.ui.wiget.SpeedDialog;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.MyUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.NetworkUtils;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.Tools;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.PdfViewLoad;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the listener for the PDF view, for PlayService events and for seek bars. setListener,
 * however, gives mSbProgress the inner SeekBarChangeEvent rather than this activity.
 */
public class AccompanimentActivity extends BaseActivity implements OnLoadCompleteListener, OnPageErrorListener, OnPageScrollListener, OnPlayerEventListener, SeekBar.OnSeekBarChangeListener, OnMoveDistanceListener,View.OnClickListener {

    private PDFView mOrginalsongAccompanimentPdf;
    private ImageView mIvPlayBarPlay;
    private TextView mTvCurrentTime;
    private SeekBar mSbProgress;
    private TextView mTvTotalTime;
    private TextView mAccompanimentPrice;
    private Button mOrginalsongAccompanimentLijigoumai;

    /**
     * Track length that PlayService reports through getDuration. onPlayerStart and onComplete
     * reuse it to reset the bar maximum.
     */
    private long duration;
    private LqProgressLoading mLoading;
    /**
     * Holds the intent extras and is assigned in setTitleText. initResume reads track_id from it,
     * so setTitleText must have run before initFindViewById, or the lookup hits null.
     */
    private Bundle mBundle;

    /**
     * Intent for MusicPlayerService, created in initMusicService. It stays null until the first
     * bind, and onDestroy checks for that before stopping and unbinding.
     */
    private Intent intent;


    private PlayService mPlayService;
    private RMSOSDBean rmsosdBean;
    /**
     * Set to this in initData. The detail response passes it to RatateImage, so initData must have
     * run before that response arrives.
     */
    private Activity context;
    private String track_id;
    /**
     * Progress value at which the current-time text was last refreshed. onPublish compares against
     * it to throttle text updates.
     */
    private long mLastProgress;
    /**
     * Message codes for handler. Only MSG_SHOW_UI and MSG_AUTO_PLAY have a case in handleMessage.
     */
    private final int MSG_SHOW_UI = 1;
    private final int MSG_AUDIO_PREPARE = 2;
    private final int MSG_AUTO_PLAY = 3;
    /**
     * Set by the media callback's onPrepare and cleared by the next onPlay, so the stored tempo
     * and pitch are reapplied once per preparation.
     */
    private boolean isInit;
    private float speed = 1;//默认原来的1
    /**
     * suduF is the chosen tempo factor (1 leaves it unchanged) and yindiaoF the value passed to
     * setPitchSemi (0 leaves it unchanged). Both are reapplied after each preparation and stored
     * with a downloaded file.
     */
    private float suduF = 1;//默认原来的1
    private float yindiaoF = 0;//默认原来的0

    private PdfViewLoad mLoad;
    private ImageView sdv;
    private TextView audio_speed, audio_download;
    private SpeedDialog speedDialog;
    private PitchDialog pitchDialog;
    private RatateImage ratateImage;


    /**
     * Launches the screen with two extras: the display name, which setTitleText reads back, and
     * the track id, which is sent as tid in the detail request.
     */
    public static void start(Context context, String name, String id) {
        Intent starter = new Intent(context, AccompanimentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("track_id", id);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar, black navigation bar, and content laid out inside the system windows.
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activtiy_accompaniment;
    }

    @Override
    protected void initFindViewById() {
        mLoading = new LqProgressLoading(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // PlayService comes from the app cache. It plays the accompaniment that the detail
        // response starts and reports back through OnPlayerEventListener.
        mPlayService = AppCache.getPlayService();

        mOrginalsongAccompanimentPdf = (PDFView) findViewById(R.id.orginalsong_accompaniment_pdf);
        mIvPlayBarPlay = (ImageView) findViewById(R.id.iv_play_bar_play_iv);
        sdv= (ImageView) findViewById(R.id.sdv);


        iv_play_bar_play = (FrameLayout) findViewById(R.id.iv_play_bar_play);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mSbProgress = (SeekBar) findViewById(R.id.sb_progress);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mAccompanimentPrice = (TextView) findViewById(R.id.accompanimentPrice);
        mOrginalsongAccompanimentLijigoumai = (Button) findViewById(R.id.orginalsong_accompaniment_member);
        audio_speed = (TextView) findViewById(R.id.audio_speed);
        audio_download = (TextView) findViewById(R.id.audio_download);

        mOrginalsongAccompanimentLijigoumai.setText(R.string.joinMember_down);
        mXiazai_btn = (ImageView) findViewById(R.id.xiazai_btn);
        mNeedle = (ImageView) findViewById(R.id.needle);
        mXiazai_btn.setVisibility(View.GONE);
        mAccompanimentPrice.setVisibility(View.GONE);
        // The header back button pauses the bound controller, hides any soft keyboard and then
        // finishes. PlayService is quit later, in onDestroy.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(musicController!=null) {
                    musicController.pause();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();

            }
        });
        initResume();

        // A membership-change broadcast lets a purchase made elsewhere switch this screen to the
        // member download path without reloading. The receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldatia.jzs.memberChange");
        registerReceiver(registerReceiver, filter);
    }

    /**
     * Fetches the track detail (type 3) for the current user and builds the screen from it. On a
     * network error it only logs and hides the loading view, which leaves rmsosdBean null, so the
     * download and share handlers return early.
     */
    private void initResume() {
        track_id = mBundle.getString("track_id");
        mLoading.setMessage("请求中");
        OkHttpUtils.get()
                .url("https://musicapp.example/api/track/trackDetailss")
                .addParams("tid", track_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("详情" + e.getMessage());
                        mLoading.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("详情" + response);
                        rmsosdBean = JSON.parseObject(response, RMSOSDBean.class);
                        // A null list stops setup here: no PDF, no playback and no download name.
                        if (rmsosdBean.getList() == null) {
                            mLoading.dismiss();
                            Toast.makeText(AccompanimentActivity.this, "该音频有问题，请联系管理员!", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        GlideUtil.ShowCircleImg(mActivity, rmsosdBean.getList().getCover_new(), sdv);

                        // RatateImage spins the cover image. changePlayUIInternal starts and stops
                        // it, and skips it while it is still null.
                        ratateImage=new RatateImage(context,sdv);
                        // isfirst limits PDF loading and playback start to the first successful
                        // response.
                        if (isfirst) {
                            // The cached score name is built from the track name with its
                            // signature in parentheses, plus the singer; for name A and signature
                            // B the title part is "A(B)". A local copy is opened directly;
                            // otherwise PdfViewLoad fetches the spectrum URL.
                            String pdfFileName =  FileUtils.getPdfFileName(rmsosdBean.getList().getTrack_name()+"("+rmsosdBean.getList().getSignature()+")", rmsosdBean.getList().getTrack_singer());
                            File file = new File(FileUtils.getPdfDir() + pdfFileName);
                            if (file.exists()) {
                                mOrginalsongAccompanimentPdf.fromFile(file)
                                        .enableSwipe(true)
                                        .defaultPage(0)
                                        .swipeHorizontal(false)
                                        .onMoveDistance(AccompanimentActivity.this)
                                        .onLoad(AccompanimentActivity.this)
                                        .onPageScroll(AccompanimentActivity.this)
                                        .spacing(10)
                                        .onPageError(AccompanimentActivity.this)
                                        .load();
                            } else {
                                mLoad = new PdfViewLoad(mOrginalsongAccompanimentPdf, AccompanimentActivity.this,
                                        AccompanimentActivity.this, AccompanimentActivity.this, AccompanimentActivity.this);
                                mLoad.execute(rmsosdBean.getList().getTrack_spectrum());
                            }
                            // The listener is registered before play so that getDuration and the
                            // start events reach this activity.
                            mPlayService.setOnPlayEventListener(AccompanimentActivity.this);
                            mPlayService.play(rmsosdBean.getList().getTrack_with());
                            // The accompaniment URL replaces the single fileArr entry and the
                            // current Audio's URL, so the play-button route streams the same
                            // track.
                            fileArr[0]=rmsosdBean.getList().getTrack_with();
                            audio.setFileUrl(fileArr[0]);
                            isfirst = false;
                        }
                        // A collection code of 1 means the track is already collected.
                        if (rmsosdBean.getIsCollect().getCode() == 1) {
                            mBaseActivityShou.setSelected(true);
                        } else {
                            mBaseActivityShou.setSelected(false);
                        }

                        // An empty accompaniment URL closes the screen. Otherwise the download
                        // icon shows the finished state only when the computed local file already
                        // exists.
                        if (!TextUtils.isEmpty(rmsosdBean.getList().getTrack_with())) {

                            musicFileName = FileUtils.getMusicName(String.format("%s(%s)", rmsosdBean.getList().getTrack_name(), rmsosdBean.getList().getSignature()), rmsosdBean.getList().getTrack_singer(), rmsosdBean.getList().getTrack_with());
                            musicFile = new File(FileUtils.getMusicDir() + musicFileName);
                            if (musicFile.exists()) {
                                mXiazai_btn.setImageResource(R.drawable.download_select);
                            } else {
                                mXiazai_btn.setImageResource(R.drawable.download_btn);
                            }
                        } else {
                            Toast.makeText(AccompanimentActivity.this, "该音频有问题，请联系管理员!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }


    @Override
    public String setTitleText() {
        // Besides returning the title, this caches the extras that initResume needs.
        mBundle = getIntent().getExtras();
        String name = mBundle.getString("name");
        return name;

    }

    @Override
    protected void setListener() {
        super.setListener();
        // This listener converts bar progress into controller time.
        mSbProgress.setOnSeekBarChangeListener(new AccompanimentActivity.SeekBarChangeEvent());
        iv_play_bar_play.setOnClickListener(this);
        mOrginalsongAccompanimentLijigoumai.setOnClickListener(this);
        mXiazai_btn.setOnClickListener(this);
        audio_speed.setOnClickListener(this);
        audio_download.setOnClickListener(this);


        // initData builds audioList and sets context. initWidget then queues the first UI refresh
        // through the handler.
        initData();
        initWidget();
    }

    @Override
    public boolean showBack() {
        return true;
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
    public boolean showMore() {
        return false;
    }

    /**
     * Obtained from the MusicPlayerService binder and null until onServiceConnected runs.
     */
    private MusicController musicController;
    private List<Audio> audioList = new ArrayList<>();

    /**
     * True after the service connection callback. It goes false on disconnect, in onDestroy and in
     * the finished-state reset. While it is false, play() binds instead of playing.
     */
    private boolean connect;
    private Audio audio;
// 定义字符串数组，可以模拟下载好的网络音乐

    private String[] fileArr = new String[]{"http://www.musicapp.example/musics/20190904/a08d4341b536ea456154b900b6fe6fa0.mp3"};


    /**
     * Posts MSG_SHOW_UI so the first UI refresh runs through the handler instead of inline.
     */
    public void initWidget() {
        setTitle("音乐播放器");

        handler.sendEmptyMessage(MSG_SHOW_UI);
    }

    public void initData() {
        context = this;

        buildAudioList();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_UI:
                    update();
                    return;
                case MSG_AUTO_PLAY:
                    autoPlay(needPlay);
                    return;
            }
        }
    };

    /**
     * Builds one Audio per fileArr entry, with ids starting at 1, names "音频" plus the id, and only
     * the last one locked. With the single entry, audioList holds one locked Audio with id 1, and
     * that becomes the current audio.
     */
    private void buildAudioList() {
        for (int i = 0; i < fileArr.length; i++) {
            Audio audio = new Audio();
            audio.setFileUrl(fileArr[i]);
            int id = i + 1;
            audio.setId(id);
            audio.setType(1);
            audio.setName("音频" + id);
            if (i == fileArr.length - 1) {
                audio.setLock(true);
            }
            audioList.add(audio);
        }
        audio = audioList.get(0);

    }

    /**
     * Set by initMusicService and read by autoPlay once the service connects.
     */
    boolean needPlay;

    /**
     * 播放或暂停
     */
    private void play(Audio audio) {
        // States -1, 2, 3, 6 and 17 lead to play(), state 1 pauses, and any other state does
        // nothing. Example: if the controller is already on this audio and paused (2), it resumes;
        // if it is on a different audio, judgeState gives -1 and this one starts.
        if (audio == null) {
            return;
        }
        this.audio = audio;
        // A missing URL returns after this.audio has already been replaced.
        if (audio.getFileUrl() == null) {
            return;
        }
        Log.i(TAG, "点击的id = " + audio.getId() + " url=" + audio.getFileUrl());
        judgeState();
        switch (AudioPlayerConstant.playerState) {
            case -1://初始状态，还未开始播放
                Log.i(TAG, "---播放特定的某一首--");
                play();
                break;
            case 2:
            case 3:
            case 6:
            case 17:
                Log.i(TAG, "---执行播放--");
                play();
                break;
            case 1:
                Log.i(TAG, "---执行暂停--");
                if (musicController != null) {
                    musicController.pause();
                }
                break;
        }
    }

    /**
     * 判断播放状态
     * 取播放状态
     */
    private void judgeState() {
        // Takes the controller's state only when the controller is on the same audio id.
        // Otherwise, or while unbound, it records -1, which play(Audio) treats as a fresh start.
        if (audio == null) {
            return;
        }
        if (musicController != null && musicController.getCurrentId() == audio.getId()) {
            AudioPlayerConstant.playerState = musicController.getState();
        } else {
            AudioPlayerConstant.playerState = -1;
        }
        Log.i(TAG, "judgeState：playerState = " + AudioPlayerConstant.playerState);
    }

    /**
     * 播放
     */
    private void play() {
        // When unbound, it binds with needPlay set. The connection callback later reaches
        // autoPlay, which calls back here once connect is true.
        if (!connect) {
            initMusicService(true);
        } else {
            if (musicController != null) {
                musicController.play(audio);
            }
        }
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Does nothing until the detail response has set rmsosdBean.
        if (rmsosdBean == null) {
            return;
        }
        // Shares the detail's share link with the track name as title, the cover as image and the
        // singer intro as description.
        UMImage image = new UMImage(mActivity, rmsosdBean.getList().getCover());//网络图片
        ShareMannager.getInstance(mActivity).ShareUMWeb(rmsosdBean.getShare(), rmsosdBean.getList().getTrack_name(), image, rmsosdBean.getList().getTrack_singer_Intro());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so that share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // The icon toggles before the request, and the same request is sent in both directions.
        // isCollection is set after the call but read only in the asynchronous response, where it
        // picks the collect or uncollect wording.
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

    boolean isCollection = false;

    private void PostoCollection(String id) {
        OkHttpUtils.post()
                .url("https://musicapp.example/track/collection")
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
                        // Code 1 counts as success. Any other code only changes the toast text.
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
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

    /**
     * Delegates to UtilBox with an mm:ss pattern. It is used for PlayService values, while
     * controller values go through getTimeStr.
     */
    private String formatTime(long time) {
        return UtilBox.formatTime("mm:ss", time);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On key-up, Back finishes the screen and pauses the controller. It returns true so the
        // base class does not handle the key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            if(musicController!=null) {
                musicController.pause();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private String musicFileName;
    private File musicFile;
    private ProgressDialog dialog;
    private ImageView mNeedle;
    private ImageView mXiazai_btn;

    @Override
    public void onDestroy() {
        // Tears down both playback routes. It quits PlayService and sets the shared state to 19.
        // It stops and unbinds MusicPlayerService only if this screen created the intent and the
        // service still runs. Then it releases the controller and unregisters the membership
        // receiver.
        super.onDestroy();
        if (mPlayService != null) {
            mPlayService.quit();
        }
        AudioPlayerConstant.playerState = 19;
        connect = false;
        if (intent != null && MyUtil.isServiceRunning(AccompanimentActivity.this, MusicPlayerService.class.getName())) {
            stopService(intent);
            unbindService(serviceConnection);
        }
        if (musicController!=null) {
            musicController.release();
        }
        unregisterReceiver(registerReceiver);

    }

    private AnimatorSet mAnimatorSet;
    private ObjectAnimator mNeedleAnim;
    private ObjectAnimator mRotateAnim;

    /**
     * 获取时长,并设置进度条相关属性
     *
     * @param totalTime
     */
    @Override
    public void getDuration(final long totalTime) {
        // PlayService calls this with the track length. It hides the loading view and sizes the
        // bar so one progress unit equals one unit of totalTime, the same scale onPublish uses.
        mLoading.dismiss();
        duration = totalTime;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) totalTime);
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(totalTime));
        LogUtil.e(TAG, "时长装换是：" + formatTime(totalTime));
    }

    /**
     * 播放器开始播放
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onPlayerStart() {
        //指针转动
        mAnimatorSet = new AnimatorSet();
        // A new AnimatorSet is made on every start, but the needle animator is built once:
        // rotation from -30 to 0 degrees over 200 ms, linear.
        if (mNeedleAnim == null) {
            mNeedleAnim = ObjectAnimator.ofFloat(mNeedle, "rotation", -30f, 0f);
            mNeedleAnim.setDuration(200);
            mNeedleAnim.setRepeatMode(0);
            mNeedleAnim.setInterpolator(new LinearInterpolator());
        }
        mAnimatorSet.play(mNeedleAnim);
        mAnimatorSet.start();
        mIvPlayBarPlay.setSelected(true);

        // Progress resets to zero and the bar is resized from the stored duration, so getDuration
        // must have delivered a length first.
        mLastProgress = 0L;
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
    }

    /**
     * 播放器暂停
     */
    @Override
    public void onPlayerPause() {
        // reverse() followed by end() snaps the needle straight back to its -30 degree start
        // without a visible animation.
        if (mNeedleAnim != null) {
            mNeedleAnim.reverse();
            mNeedleAnim.end();
        }

        mIvPlayBarPlay.setSelected(false);
    }

    /**
     * 播放进度发生变化
     *
     * @param progress
     */
    @Override
    public void onPublish(long progress) {
        LogUtil.e(TAG, "onPublish" + progress);
        // The bar follows every update, but the time text changes only after at least 1000 units
        // since the last refresh. Example: with the mark at 2000, progress 2600 leaves the text
        // alone; progress 3050 shows 3050 and becomes the new mark.
        mSbProgress.setProgress((int) progress);
        long interval = progress - mLastProgress;
        if (interval >= 1000L) {
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }

    }

    /**
     * 缓冲进度
     */
    @Override
    public void onBufferingUpdate(long progress) {
        // Buffering progress is only logged.
        LogUtil.e(TAG, "缓冲进度" + progress);
    }

    /**
     * 播放完成,进度和指针复位
     */
    @Override
    public void onComplete() {
        // Returns the needle, resets bar and time to the start, clears isPlay and releases the
        // bound controller if there is one.
        if (mNeedleAnim != null) {
            mNeedleAnim.reverse();
            mNeedleAnim.end();
        }
        LogUtil.i(TAG, "onComplete: ");
        isPlay = false;

        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mIvPlayBarPlay.setSelected(false);
        mTvCurrentTime.setText(R.string.play_time_start);
        if (musicController != null) {
            musicController.release();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * 播放进度条改变,播放进度发生改变
     *
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks PlayService only while it is playing or paused; otherwise the thumb snaps back to
        // zero. The seek value is the bar progress, on the scale getDuration set.
        if (mPlayService == null) {
            return;
        }
        if (mPlayService.isPlaying() || mPlayService.isPausing()) {
            int progress = seekBar.getProgress();
            mPlayService.seekTo(progress);
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = (long) progress;
        } else {
            seekBar.setProgress(0);
        }
    }

    /**
     * 加入会员点击事件，下载点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The download icon and the member button share one path, which is blocked until the
        // detail arrives. The audio_download view opens the pitch dialog, and audio_speed opens
        // the tempo dialog.
        switch (v.getId()) {
            //点击下载
            case R.id.xiazai_btn:
            case R.id.orginalsong_accompaniment_member:
                if (rmsosdBean == null) {
                    return;
                }
                download();
                break;
            case R.id.audio_download:
                showPitchPop();
                break;
            case R.id.audio_speed:
                showSpeedPop();
                break;

            case R.id.iv_play_bar_play:
                play(audio);
                break;
        }
    }

    private void showSpeedPop() {
        // The dialog is built once. Each change is stored in suduF even while unbound, so it can
        // be applied after the next preparation.
        if (speedDialog == null) {
            speedDialog = new SpeedDialog(this, R.style.my_dialog);
            speedDialog.setOnChangeListener(new SpeedDialog.OnTimerListener() {
                @Override
                public void OnChange(float sudu) {
                    suduF = sudu;
                    if (musicController != null) {
                        musicController.setTempo(sudu);
                    }
                }
            });
        }
        speedDialog.show();

    }

    private void showPitchPop() {
        // The dialog is built once. Each change is stored in yindiaoF even while unbound, for the
        // same reapplication in onPlay.
        if (pitchDialog == null) {
            pitchDialog = new PitchDialog(this, R.style.my_dialog);
            pitchDialog.setOnChangeListener(new PitchDialog.OnListener() {
                @Override
                public void onChange(float yinidao) {
                    yindiaoF = yinidao;
                    if (musicController != null) {
                        musicController.setPitchSemi(yinidao);
                    }
                }
            });
        }
        pitchDialog.show();
    }

    private void download() {
        // Member code 0 leads to a purchase prompt, 1 to the download, and 2 to a quota-exceeded
        // prompt. Any other code does nothing. The membership receiver can switch the code to 1.
        if (rmsosdBean.getIsmembers().getCode() == 0) {
            noMemberDownload();
        } else if (rmsosdBean.getIsmembers().getCode() == 1) {
            memberDownload();
        } else if (rmsosdBean.getIsmembers().getCode() == 2) {
            memberNotDownload();
        }

    }

    private void noMemberDownload() {
        // Non-member prompt. Confirming opens PurchaseActivity with 2, and taps outside the dialog
        // do not dismiss it.
        Dialog dialog = new AlertDialog.Builder(mActivity).setTitle(R.string.tips).setMessage("伴奏属会员专享，下载请购买伴奏专属会员")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PurchaseActivity.start(mActivity, 2);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return;
    }

    private void memberDownload() {
        // When NetworkUtils reports a mobile connection, the user must confirm before the
        // download. Otherwise it starts at once.
        if (NetworkUtils.isActiveNetworkMobile(mActivity)) {
            //移动网络、是否检测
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
        return;
    }

    private void memberNotDownload() {
        // Quota prompt. Confirming leads to the same purchase screen as the non-member prompt.
        Dialog dialog = new AlertDialog.Builder(mActivity).setTitle(R.string.tips).setMessage("您的伴奏下载首数已满，请续费")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PurchaseActivity.start(mActivity, 2);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return;
    }


    private void LoadMusic() {
        // The download button stays disabled after success and is re-enabled only on failure, so
        // it cannot be tapped again during a download.
        mXiazai_btn.setEnabled(false);
        //伴奏下载
        dialog = new ProgressDialog(this);
        dialog.setTitle("正在下载中...");
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.show();
        Tools.getInstance(AccompanimentActivity.this).downLoadFile(rmsosdBean.getList().getTrack_with(), FileUtils.getMusicDir(), musicFileName, new Tools.ReqProgressCallBack<File>() {
            @Override
            public void onProgress(long total, long current) {
                // Percent is current/total*100, truncated; 3,000 of 12,000 bytes gives 25.
                dialog.setProgress((int) (((double) current / (double) total) * 100d));
                if (dialog.getProgress() == 100) {
                    dialog.setTitle("下载完成");
                }
            }

            @Override
            public void onReqSuccess(File downFile) {
                // Forces 100 and closes the dialog 300 ms later, so the completed title stays
                // briefly visible.
                dialog.setProgress(100);
                dialog.setTitle("下载完成");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 300);
                mXiazai_btn.setImageResource(R.drawable.download_select);
                Log.e("sssssssssssss2", suduF + "===" + yindiaoF);

                // Records the local file with track metadata, type 2, and the current tempo and
                // pitch, so the saved entry keeps the settings in use at download time.
                DBHelpUtil.addDownLocalMusic(rmsosdBean.getList().getTrack_name(), rmsosdBean.getList().getTrack_lyricist(), rmsosdBean.getList().getTrack_composer(), rmsosdBean.getList().getSignature(), FileUtils.getMusicDir() + musicFileName, 2, suduF, yindiaoF);

                // Reports the download to the server, then posts 2 on the bus under "shuaxinXZ"
                // for subscribers.
                Down(rmsosdBean.getList().getTrack_id() + "");
                RxFlowableBus.getInstance().post("shuaxinXZ", 2);

            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Sets the failure title, dismisses at once and re-enables the button for a retry.
                dialog.setTitle("下载失败，请重新下载...");
                dialog.dismiss();
                mXiazai_btn.setEnabled(true);
            }
        });
    }

    /**
     * Reports a download with track_type 2. Both callbacks ignore the result.
     */
    private void Down(String track_id) {
        OkHttpUtils.post()
                .url("https://musicapp.example/v2/track/downs")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("tid", track_id)
                .addParams("track_type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });

    }

    private void update() {
        changePlayUI();
    }

    private void changePlayUI() {
        // Compares the current thread with the main looper's thread. Calls from other threads are
        // posted with runOnUiThread, because views must be changed on the main thread.
        boolean onMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!onMainThread) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changePlayUIInternal();
                }
            });
        } else {
            changePlayUIInternal();
        }
    }

    private FrameLayout iv_play_bar_play;

    @SuppressLint("WrongConstant")
    private void changePlayUIInternal() {
        // Maps the shared playerState to the button icon, the needle and the cover spin: 1 is
        // playing, 2 is paused, 17 is finished and reset, and anything else is idle.
        switch (AudioPlayerConstant.playerState) {
            case 1://播放
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_pause);
                //指针转动
                mAnimatorSet = new AnimatorSet();
                if (mNeedleAnim == null) {
                    mNeedleAnim = ObjectAnimator.ofFloat(mNeedle, "rotation", -30f, 0f);
                    mNeedleAnim.setDuration(200);
                    mNeedleAnim.setRepeatMode(0);
                    mNeedleAnim.setInterpolator(new LinearInterpolator());
                }
                mAnimatorSet.play(mNeedleAnim);
                mAnimatorSet.start();
                if (ratateImage!=null){
                    ratateImage.startSpin();
                }
                break;
            case 2://暂停
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_play);
                if (mNeedleAnim != null) {
                    mNeedleAnim.reverse();
                    mNeedleAnim.end();
                }
                if (ratateImage!=null){
                    ratateImage.stopSpin();
                }
                break;
            case 17:
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_play);
                if (mNeedleAnim != null) {
                    mNeedleAnim.reverse();
                    mNeedleAnim.end();
                }
                if (ratateImage!=null){
                    ratateImage.stopSpin();
                }
                // On a finished track it rewinds, releases the controller, sets state 0, stops and
                // unbinds the service and clears connect, so the next play tap binds again from
                // scratch.
                if (mSbProgress != null) {
                    mSbProgress.setProgress(0);
                    mTvCurrentTime.setText(R.string.play_time_start);
                    musicController.seekTo(0L);
                    musicController.release();
                    AudioPlayerConstant.playerState = 0;
                    stopService(intent);
                    unbindService(serviceConnection);
                    connect = false;
                }
                if (speedDialog!=null){
                    speedDialog.setAdapter();
                }
                if (pitchDialog!=null){
                    pitchDialog.initData();
                }
                break;
            default:
                // Any other state shows the play icon and clears the bar, but leaves the time text
                // as it is.
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_play);
                if (mNeedleAnim != null) {
                    mNeedleAnim.reverse();
                    mNeedleAnim.end();
                }
                if (mSbProgress != null) {
                    mSbProgress.setProgress(0);
                }
                if (ratateImage!=null){
                    ratateImage.stopSpin();
                }
                break;
        }
    }

    private void setImg(ImageView imageView, int res) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(res);
    }

    /**
     * 服务连接后按当前播放状态刷新进度，需要时开始播放
     */
    private void autoPlay(boolean needPlay) {
        // State 1 with the controller playing only resizes the bar. State 2 while paused also
        // restores the position. Any other state, such as -1 from judgeState, starts playback when
        // needPlay is set.
        int state = AudioPlayerConstant.playerState;
        switch (state) {
            case 1:
                if (musicController != null && musicController.isPlaying()) {
                    setInitDate(musicController.getDuration());
                }
                break;
            case 2:
                if (musicController != null && musicController.isPause()) {
                    setInitDate(musicController.getDuration());
                    setCurrentProgress(musicController.getPlayedDuration());
                }
                break;
            default:
                if (needPlay) {
                    play();
                }
                break;
        }
    }

    /**
     * 初始化进度条
     *
     * @param duration 文件时长
     */
    private void setInitDate(long duration) {
        // The bar maximum is duration/1000 and the text comes from getTimeStr, so duration is
        // treated as microseconds: 180,000,000 gives a maximum of 180,000 and "03:00". This scale
        // differs from the one getDuration sets on the same bar.
        if (musicController == null) {
            return;
        }
        if (mSbProgress != null) {
            mSbProgress.setMax((int) (duration / 1000));
        }
        if (mTvTotalTime != null) {
            String total = getTimeStr(duration);
            mTvTotalTime.setText(total);
        }
    }

    /**
     * 设置当前播放进度
     *
     * @param playedDuration
     */
    private void setCurrentProgress(long playedDuration) {
        // Uses the same scale as setInitDate: 45,000,000 gives progress 45,000 and "00:45".
        if (mSbProgress != null) {
            mSbProgress.setProgress((int) (playedDuration / 1000));
        }
        if (mTvCurrentTime != null) {
            String current = getTimeStr(playedDuration);
            mTvCurrentTime.setText(current);
        }
    }

    private String getTimeStr(long duration) {
        String mine;
        String second;

        // Divides by 1,000,000 to get whole seconds, then splits them into minutes and remainder,
        // padding each to two digits. 605,000,000 is 10 minutes and 5 seconds, giving "10:05"; 100
        // minutes or more prints three minute digits.
        int minute = (int) (duration / 1000000 / 60);
        int less = (int) ((duration / 1000000) % 60);
        if (minute < 10) {
            mine = "0" + minute;
        } else {
            mine = "" + minute;
        }
        if (less < 10) {
            second = "0" + less;
        } else {
            second = "" + less;
        }
        return mine + ":" + second;
    }

    /**
     * 绑定Service
     */
    private void initMusicService(boolean needPlay) {
        // needPlay is saved for autoPlay. Starting the service only when it is not running keeps
        // it alive apart from this binding, and BIND_AUTO_CREATE then binds to it.
        this.needPlay = needPlay;
        intent = new Intent(this, MusicPlayerService.class);
        if (!MyUtil.isServiceRunning(this, MusicPlayerService.class.getName())) {
            startService(intent);
        }
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connect = true;
            if (service == null) {
                return;
            }
            // Gets the controller from the MyBinder cast. An empty play list is refilled with
            // audioList, and both listeners are attached before onPrepare refreshes the state.
            musicController = ((MusicPlayerService.MyBinder) service).getMusicController();

            if (musicController.getPlayList() == null || musicController.getPlayList().isEmpty()) {
                //List列队为空，需要重新传入
                if (audioList != null) {
                    musicController.setPlayList(audioList);
                }
            }
            musicController.setOnProgressChangedListener(progressChangedListener);
            musicController.setMediaCallBack(mediaCallBack);
            onPrepare();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears connect; musicController keeps its reference.
            connect = false;
        }
    };

    private void onPrepare() {
        if (musicController != null) {
            // Copies the controller's current tempo into speed, recomputes the state for this
            // audio and refreshes the UI. It then posts MSG_AUTO_PLAY so autoPlay runs after this
            // callback returns.
            speed = musicController.getTemp();
        }



        judgeState();
        changePlayUI();
        handler.sendEmptyMessage(MSG_AUTO_PLAY);
    }

    /**
     * MediaPlayer状态的监听
     */
    MediaCallBack mediaCallBack = new MediaCallBack() {
        @Override
        public void onPlay() {
            // On the UI thread it hides the loading view. On the first play after a preparation,
            // it reapplies pitch and then tempo from yindiaoF and suduF.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoading.dismiss();
                    if (isInit) {
                        musicController.setPitchSemi(yindiaoF);
                        musicController.setTempo(suduF);
                    }
                    isInit = false;
                }
            });
        }

        @Override
        public void onChange(int state) {
            // States 11 and 12 collapse to 0, adopt the controller's current audio and zero the
            // progress. Every other value is stored as it is, and the UI refresh follows either
            // way.
            switch (state) {
                case 12:
                case 11:
                    AudioPlayerConstant.playerState = 0;
                    if (musicController != null) {
                        setAudio(musicController.getAudio());
                        setCurrentProgress(0L);
                    }
                    break;
                default:
                    AudioPlayerConstant.playerState = state;
                    break;
            }
            changePlayUI();
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError() {

        }

        //准备播放时显示加载提示
        @Override
        public void onPrepare() {
            // Sets isInit so the next onPlay reapplies the settings, and replaces mLoading with a
            // new loading view that onPlay dismisses.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isInit = true;
                    mLoading = new LqProgressLoading(AccompanimentActivity.this);
                    mLoading.setMessage("请稍后");
                }
            });
        }

        @Override
        public void onPrepared(long length) {
            // The reported length sizes the bar on the microsecond scale that setInitDate assumes.
            setInitDate(length);
        }
    };

    /**
     * 设置当前音频
     */
    private void setAudio(Audio audio) {
        this.audio = audio;
    }

    /**
     * 播放进度改变
     */
    private OnProgressChangedListener progressChangedListener = new OnProgressChangedListener() {

        @Override
        public void onTrackEnd(int index) {

        }

        @Override
        public void onProgressChanged(int index, double progress, long position) {
            // The position goes straight to setCurrentProgress; the index and fractional progress
            // are not used.
            setCurrentProgress(position);
        }

        @Override
        public void onExceptionThrown(String string) {
        }
    };

    /**
     * The PDF listener callbacks required by the interfaces do nothing here.
     */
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
     * On the membership-change action it marks the cached detail as member (code 1), so the next
     * download tap goes to memberDownload.
     */
    BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zaldatia.jzs.memberChange")) {
                rmsosdBean.getIsmembers().setCode(1);
            }
        }
    };

    @Override
    public void onScroll(float mXPos, float mYPos) {
    }


    /**
     * Cleared once the first detail response has loaded the PDF and started playback.
     */
    private Boolean isfirst = true;

    /**
     * Cleared in onComplete.
     */
    private boolean isPlay = false;

    /**
     * Converts bar progress into controller time, and seeks only when the user releases the thumb
     * after a change the user made.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        boolean fromUser;
        long progress, total_time;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Computes progress * total / max; for max 200, progress 50 and total 180,000,000 that
            // gives 45,000,000. Nothing is computed while unbound or when max is 0, so the
            // previous value is kept.
            if (musicController != null) {
                this.total_time = musicController.getDuration();
                if (bar.getMax() != 0)
                    this.progress = progress * total_time / bar.getMax();
            }
            this.fromUser = fromUser;
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Seeks to the last computed value. Changes made in code report fromUser as false, so
            // they never trigger a seek.
            if (fromUser && AccompanimentActivity.this.musicController != null) {
                musicController.seekTo(progress);
            }
        }
    }
}
