/*
 * Plays one audio track chosen by the caller and keeps a seek bar, time labels, a rotating cover
 * image and a swinging needle in step with it. Two players feed the same views. The PlayService
 * from AppCache starts the intent's path as soon as the screen is built and reports back through
 * the OnPlayerEventListener methods. The play button instead drives a MusicController, which it
 * gets by starting (if needed) and binding MusicPlayerService; the connection callback installs
 * the playlist and callbacks, syncs the state and posts an auto-play message. Controller callbacks
 * write the shared static AudioPlayerConstant.playerState and redraw on the main thread, while
 * speed and pitch dialogs adjust the bound controller.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveDistanceListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.brilatra.soundtouchandroid.MediaCallBack;
import com.brilatra.soundtouchandroid.OnProgressChangedListener;
import com.umeng.socialize.UMShareAPI;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.audio.Audio;
import com.zaldatia.jzs.audio.AudioPlayerConstant;
import com.zaldatia.jzs.audio.MusicController;
import com.zaldatia.jzs.audio.MusicPlayerService;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.serivce.OnPlayerEventListener;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.wiget.LqProgressLoading;
import com.zaldatia.jzs.ui.wiget.PitchDialog;
import com.zaldatia.jzs.ui.wiget.RatateImage;
import com.zaldatia.jzs.ui.wiget.SpeedDialog;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.MyUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.view.PdfViewLoad;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own listener for the PDF view, the PlayService events, seek-bar changes and clicks;
 * the PDF callbacks have empty bodies.
 */
public class NewMusicActivity extends BaseActivity implements OnLoadCompleteListener, OnPageErrorListener, OnPageScrollListener, OnPlayerEventListener, SeekBar.OnSeekBarChangeListener, OnMoveDistanceListener, View.OnClickListener {

    private Activity context;
    private ImageView mNeedle;
    private ImageView mIvPlayBarPlay;
    private TextView mTvCurrentTime;
    private SeekBar mSbProgress;
    private TextView mTvTotalTime;
    /**
     * Track length from PlayService.getDuration, reused as the seek bar max when onPlayerStart and
     * onComplete reset the bar.
     */
    private long duration;
    private ProgressDialog dialog;

    private AnimatorSet mAnimatorSet;
    private ObjectAnimator mNeedleAnim;
    private PlayService mPlayService;
    /**
     * Progress value at which onPublish or a PlayService seek last rewrote the current-time label;
     * onPublish measures its 1000-unit step from it.
     */
    private long mLastProgress;
    private FrameLayout iv_play_bar_play;
    private PDFView mOrginalsongAccompanimentPdf;
    private PdfViewLoad mLoad;
    private TextView mAccompanimentPrice;
    private Button mOrginalsongAccompanimentLijigoumai;
    private ImageView sdv;

    private LqProgressLoading mLoading;


    /**
     * Handled by the handler by calling update, which redraws the play button from playerState.
     */
    private final int MSG_SHOW_UI = 1;
    private final int MSG_AUDIO_PREPARE = 2;
    /**
     * Handled by the handler by calling autoPlay with needPlay; onPrepare posts it after each
     * service connection.
     */
    private final int MSG_AUTO_PLAY = 3;
    private SpeedDialog speedDialog;
    private PitchDialog pitchDialog;
    private TextView audio_speed;
    private TextView audio_download;
    private Bundle mBundle;
    private float speed = 1f; //调速倍数
    /**
     * True from onServiceConnected until onServiceDisconnected, onDestroy or the state-17 teardown
     * clear it; play() binds the service only while it is false.
     */
    private boolean connect;
    /**
     * Set in onPrepare and cleared by the next onPlay, so the intent's tempo and pitch are pushed
     * to the controller once per preparation and not on every resume.
     */
    private boolean isInit;


    /*音频进度条滚动*/
    private OnProgressChangedListener progressChangedListener = new OnProgressChangedListener() {
        @Override
        public void onProgressChanged(int what, double percentage, long position) {
            // Passes the controller's position straight to setCurrentProgress; unlike the
            // mediaCallBack handlers, this call is not wrapped in runOnUiThread.
            setCurrentProgress(position);
        }

        @Override
        public void onTrackEnd(int what) {
        }

        @Override
        public void onExceptionThrown(String s) {
        }
    };

    /*MusicController 回调*/
    MediaCallBack mediaCallBack = new MediaCallBack() {

        @Override
        public void onChange(int state) {
            // States 11 and 12 are stored as 0, the controller's current Audio becomes the one the
            // play button acts on, and the bar and label go back to zero; every other state is
            // stored as reported.
            if (state == 12 || state == 11) {
                AudioPlayerConstant.playerState = 0;
                if (musicController != null) {
                    setAudio(musicController.getAudio());
                    // Only the view reset is posted to the main thread; setAudio runs on whatever
                    // thread delivered the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setCurrentProgress(0);
                        }
                    });
                }
            } else {
                AudioPlayerConstant.playerState = state;
            }
            // changePlayUI moves to the main thread by itself, so it is called here directly.
            changePlayUI();
        }

        @Override
        public void onPlay() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes whichever LqProgressLoading mLoading refers to at this moment;
                    // onPrepare swaps in a new instance each time.
                    mLoading.dismiss();
                    if (isInit) {
                        // suduF and yindiaoF are the extras read in initFindViewById.
                        musicController.setTempo(suduF);
                        musicController.setPitchSemi(yindiaoF);
                    }
                    isInit = false;
                }
            });
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onPrepare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isInit = true;
                    // Replacing the instance means onPlay and getDuration dismiss this one, not
                    // the one made in initFindViewById.
                    mLoading = new LqProgressLoading(NewMusicActivity.this);
                    mLoading.setMessage("请稍后");
                }
            });
        }

        @Override
        public void onPrepared(long duration) {
            // setInitDate sizes the bar with the duration divided by 1000 and formats the total
            // with getTimeStr.
            setInitDate(duration);
        }

        @Override
        public void onError() {
        }
    };

    /*绑定Service*/
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The flag is set before the null check, so a null binder still counts as connected,
            // but no controller is taken and nothing else here runs.
            connect = true;
            if (iBinder == null) {
                return;
            }
            // The binder is cast to MusicPlayerService.MyBinder; the controller it returns serves
            // all later play, pause, seek, tempo and pitch calls.
            musicController = ((MusicPlayerService.MyBinder) iBinder).getMusicController();

            // A non-empty playlist already in the controller is kept; only a null or empty one is
            // replaced by audioList, which buildAudioList filled.
            if (musicController.getPlayList() == null || musicController.getPlayList().isEmpty()) {
                if (audioList != null) {
                    musicController.setPlayList(audioList);
                }
            }

            // Both listeners are set before onPrepare, so the state and progress of anything
            // autoPlay starts reach this activity.
            musicController.setOnProgressChangedListener(progressChangedListener);
            musicController.setMediaCallBack(mediaCallBack);

            // Calls the activity's own onPrepare, not the callback's: it reads the tempo, syncs
            // the state, redraws and queues MSG_AUTO_PLAY.
            onPrepare();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connect = false;

        }
    };
    private Intent intent;
    private ImageView mXiazai_btn;
    private ObjectAnimator mRotateAnim;
    /**
     * Track path from the intent: PlayService plays it, initResume copies it into fileArr[0] and
     * the current Audio, and the more button shares it.
     */
    private String pathStr = "";
    /**
     * Tempo and semitone pitch shift from the intent, pushed to the controller by onPlay after
     * each preparation.
     */
    private float suduF = 1;
    private float yindiaoF = 0;
    boolean isCollection;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)//有导航栏的情况下，避免导航栏顶在布局上面，设置这个属性
                .init();
    }

    @Override
    protected void initFindViewById() {
        // A missing suduF or yindiaoF extra reads as 0, and that value is what onPlay passes to
        // setTempo or setPitchSemi.
        pathStr = getIntent().getStringExtra("pathStr");
        suduF = getIntent().getFloatExtra("suduF", 0);
        yindiaoF = getIntent().getFloatExtra("yindiaoF", 0);

        Log.e("sssssssssssss", suduF + "===" + yindiaoF);
        mLoading = new LqProgressLoading(this);


        // FLAG_SECURE has the system treat the window as secure, which blocks screenshots and
        // showing it on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // PlayService comes from AppCache rather than a binding, and onDestroy calls quit on it.
        mPlayService = AppCache.getPlayService();
        mOrginalsongAccompanimentPdf = findViewById(R.id.orginalsong_accompaniment_pdf);
        mIvPlayBarPlay = findViewById(R.id.iv_play_bar_play_iv);
        sdv = findViewById(R.id.sdv);
        iv_play_bar_play = findViewById(R.id.iv_play_bar_play);
        mTvCurrentTime = findViewById(R.id.tv_current_time);
        mSbProgress = findViewById(R.id.sb_progress);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mAccompanimentPrice = findViewById(R.id.accompanimentPrice);
        mOrginalsongAccompanimentLijigoumai = findViewById(R.id.orginalsong_accompaniment_member);
        audio_speed = findViewById(R.id.audio_speed);
        audio_download = findViewById(R.id.audio_download);
        mOrginalsongAccompanimentLijigoumai.setText(R.string.joinMember_down);
        mXiazai_btn = findViewById(R.id.xiazai_btn);
        mNeedle = findViewById(R.id.needle);
        mXiazai_btn.setVisibility(View.GONE);


        mAccompanimentPrice.setVisibility(View.GONE);

        // The title-bar back button pauses the controller without releasing it, hides the soft
        // keyboard and finishes; onDestroy does the release.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicController != null) {
                    musicController.pause();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
            }
        });
        // Drags go to SeekBarChangeEvent, which seeks the MusicController; the activity's own
        // seek-bar methods act on PlayService.
        mSbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        iv_play_bar_play.setOnClickListener(this);
        mOrginalsongAccompanimentLijigoumai.setOnClickListener(this);
        mXiazai_btn.setOnClickListener(this);
        audio_speed.setOnClickListener(this);
        audio_download.setOnClickListener(this);

        // Order matters: initData sets context and fills audioList before initResume uses both,
        // and initWidget only queues the first redraw.
        initData();
        initWidget();

        initResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldatia.jzs.memberChange");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(registerReceiver, filter);
    }

    private void initResume() {
        // Needs context, which initData has already set.
        ratateImage = new RatateImage(context, sdv);

        // isfirst limits the auto-start to the first call; PlayService then reports through this
        // activity's OnPlayerEventListener methods.
        if (isfirst) {
            mPlayService.setOnPlayEventListener(this);
            mPlayService.play("" + pathStr);
            // The next line also points the first Audio at pathStr, so the play button and the
            // controller use the same path as PlayService.
            fileArr[0] = "" + pathStr;
            audio.setFileUrl(fileArr[0]);
            isfirst = false;
        }


    }

    @Override
    public String setTitleText() {
        // Concatenation with an empty string turns a missing titleStr extra into the text null.
        return "" + getIntent().getStringExtra("titleStr");
    }

    @Override
    protected void setListener() {
        super.setListener();

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the file at pathStr through FileUtils.
                FileUtils.shareFile(NewMusicActivity.this, "" + pathStr);
            }
        });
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
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_newmusic;
    }

    public void initWidget() {
        setTitle("音乐播放器");
        // The handler runs on the main looper, so this redraw happens after the rest of
        // initFindViewById has returned.
        handler.sendEmptyMessage(MSG_SHOW_UI);
    }

    public void initData() {
        context = this;
        buildAudioList();
    }


    private Audio audio;
    private File musicFile;
    private String musicFileName;
    private List<Audio> audioList = new ArrayList<>();
    /**
     * Holds one URL, which initResume replaces with pathStr; buildAudioList turns each entry into
     * an Audio.
     */
    private String[] fileArr = {
            "http://www.music-host.example/musics/20190904/a08d4341b536ea456154b900b6fe6fa0.mp3"
    };

    private void buildAudioList() {
        // Each Audio gets id i + 1, type 1 and a numbered name, and the last one is locked, so
        // with one URL the only track is locked. audio starts as the first entry; an empty array
        // would make get(0) throw.
        for (int i = 0; i < fileArr.length; i++) {
            Audio localAudio = new Audio();
            localAudio.setFileUrl(fileArr[i]);
            localAudio.setId(i + 1);
            localAudio.setType(1);
            localAudio.setName("音频" + (i + 1));
            if (i == (fileArr.length - 1)) {
                localAudio.setLock(true);
            }
            audioList.add(localAudio);
        }
        audio = audioList.get(0);
    }

    /**
     * Toggles playback for the given track. judgeState sets playerState from the controller when
     * it holds this id, and to -1 otherwise. States 2, 3, 6, 17 and -1 call play(), state 1
     * pauses, and any other state does nothing. Example: before any binding judgeState yields -1,
     * so the first press calls play(), which binds the service.
     */
    private void play(Audio item) {
        if (item == null) {
            return;
        }
        // audio is replaced even when the URL check below then returns.
        audio = item;
        if (audio.getFileUrl() == null) {
            return;
        }

        Log.i(TAG, "点击的id = " + item.getId() + " url=" + item.getFileUrl());

        /*检测播放状态*/
        judgeState();

        switch (AudioPlayerConstant.playerState) {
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

            case -1:
                /*播放特定的某一首*/
                Log.i(TAG, "---播放特定的某一首--");
                play();
                break;
        }
    }
    /**
     * Stored by initMusicService and read by autoPlay when the connection posts MSG_AUTO_PLAY.
     */
    boolean needPlay;
    /*检测播放状态*/
    private void judgeState() {
        if (audio == null) {
            return;
        }

        /*与已保存的ID相同时使用MusicController中的state*/
        if (musicController != null && musicController.getCurrentId() == audio.getId()) {
            AudioPlayerConstant.playerState = musicController.getState();
        } else {
            // Any other id, or no controller yet, counts as -1, which play(Audio) treats as a
            // request to play this track.
            AudioPlayerConstant.playerState = -1;
        }
        Log.i(TAG, "judgeState：playerState = " + AudioPlayerConstant.playerState);
    }

    /*开始播放当前音频*/
    private void play() {
        // Before binding, playback is deferred: initMusicService(true) binds, and autoPlay starts
        // the track once connected. After binding, the controller plays audio at once.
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

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the sharing SDK so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
    }

    private String formatTime(long time) {
        // Formats with the mm:ss pattern through UtilBox; it serves PlayService values, while
        // getTimeStr serves controller values.
        return UtilBox.formatTime("mm:ss", time);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 4 is the platform back key. The activity finishes and then pauses the
        // controller, and returning true skips the default back handling.
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP) {
            finish();

            if (musicController != null) {
                musicController.pause();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Tears down both players. PlayService is quit, and the shared state is set to 19. The
        // bound service is stopped and unbound only while it still runs, because the state-17
        // branch of changePlayUIInternal may already have done that. The controller is released
        // and the receiver unregistered last.
        super.onDestroy();
        if (mPlayService != null) {
            mPlayService.quit();
        }
        AudioPlayerConstant.playerState = 19;


        connect = false;
        /*销毁当前服务*/
        if (MyUtil.isServiceRunning(this, MusicPlayerService.class.getName())) {
            stopService(intent);
            unbindService(serviceConnection);
        }

        if (musicController != null) {
            musicController.release();
        }
        unregisterReceiver(registerReceiver);
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void getDuration(long duration) {
        // Called by PlayService once the length is known. It closes the loading dialog, stores the
        // length for later resets and sizes the bar with the value as given.
        mLoading.dismiss();
        this.duration = duration;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));

        LogUtil.e(TAG,"时长装换是："+formatTime(duration));
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    @SuppressWarnings("ResourceType")
    public void onPlayerStart() {
        // A new AnimatorSet is built on each start, while the needle animator is created once and
        // reused; it turns the needle from -30 to 0 degrees over 200 ms.
        mAnimatorSet = new AnimatorSet();
        if (mNeedleAnim == null) {
            mNeedleAnim = ObjectAnimator.ofFloat(mNeedle, "rotation", -30, 0);
            mNeedleAnim.setDuration(200);
            mNeedleAnim.setRepeatMode(0);
            mNeedleAnim.setInterpolator(new LinearInterpolator());
        }
        mAnimatorSet.play(mNeedleAnim);
        mAnimatorSet.start();
        mIvPlayBarPlay.setSelected(true);
        mLastProgress = 0;
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
    }

    @Override
    public void onPlayerPause() {
        if (mNeedleAnim != null) {
            // reverse followed by end snaps the needle straight back to -30 instead of animating
            // it.
            mNeedleAnim.reverse();
            mNeedleAnim.end();
        }
        mIvPlayBarPlay.setSelected(false);
    }

    @Override
    public void onPublish(long progress) {
        LogUtil.e(TAG,"onPublish"+progress);
        mSbProgress.setProgress((int) progress);
        // The bar follows every update, but the label changes only after at least 1000 units: with
        // mLastProgress at 0, 999 leaves it and 1000 rewrites it. After a backward jump the
        // difference is negative, so the label waits until progress passes the old mark, unless a
        // seek resets mLastProgress.
        if (progress - mLastProgress >= 1000) {
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
    }

    @Override
    public void onBufferingUpdate(long percent) {
        LogUtil.e(TAG, "缓冲进度" + percent);
    }

    @Override
    public void onComplete() {
        // On PlayService completion the needle and button reset, the bar returns to zero with the
        // stored length as max, and any controller is released.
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
        // Seeks PlayService only while it is playing or paused and records the new position as the
        // onPublish baseline; in any other state the bar snaps back to zero.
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
    public void onScroll(float currentPage, float maxPage) {

    }

    /**
     * Maps the bar position onto the controller's time scale and seeks when the finger lifts.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        long progress;
        boolean fromUser;
        long total_time;

        @Override
        public void onProgressChanged(SeekBar seekBar,
                                      int progress, boolean fromUser) {
            if (musicController != null) {
                total_time = musicController.getDuration();
                if (seekBar.getMax() != 0) {
                    // Scales by the controller duration over the bar max in long arithmetic, so
                    // the product cannot overflow an int. Example: duration 240,000,000 and max
                    // 240,000 (as setInitDate sets them) with position 60,000 gives 60,000,000.
                    // With max 0 the previous value stays.
                    this.progress = progress * total_time / seekBar.getMax();
                }
            }
            this.fromUser = fromUser;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only if the last change came from the user; a setProgress from
            // setCurrentProgress arrives with fromUser false and cancels it.
            if (fromUser && musicController != null) {
                musicController.seekTo(progress);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // The play bar toggles playback, audio_speed opens the tempo dialog and audio_download
        // opens the pitch dialog.
        switch (v.getId()) {
            case R.id.iv_play_bar_play:
                play(audio);
                break;
            case R.id.audio_speed:
                showSpeedPop();
                break;
            case R.id.audio_download:
                showPitchPop();
                break;
        }
    }

    private void showSpeedPop() {
        // Created once and reused. A change reaches the controller only while one is bound, and
        // suduF is left unchanged.
        if (speedDialog == null) {
            speedDialog = new SpeedDialog(this, R.style.my_dialog);
            speedDialog.setOnChangeListener(new SpeedDialog.OnTimerListener() {
                @Override
                public void OnChange(float position) {
                    if (musicController != null) {
                        musicController.setTempo(position);
                    }
                }
            });
        }
        speedDialog.show();
    }

    private void showPitchPop() {
        // Same pattern as the speed dialog, for the semitone pitch; yindiaoF is left unchanged.
        if (pitchDialog == null) {
            pitchDialog = new PitchDialog(this, R.style.my_dialog);
            pitchDialog.setOnChangeListener(new PitchDialog.OnListener() {
                @Override
                public void onChange(float pitch) {
                    if (musicController != null) {
                        musicController.setPitchSemi(pitch);
                    }
                }
            });
        }
        pitchDialog.show();
    }

    private void noMemberDownload() {
        // Both notice dialogs ignore touches outside them, open PurchaseActivity with argument 2
        // on confirm, and just close on cancel.
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage("伴奏属会员专享，下载请购买伴奏专属会员")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*跳转至会员付款界面*/
                        PurchaseActivity.start(mActivity, 2);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void memberNotDownload() {
        Dialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tips)
                .setMessage("您的伴奏下载首数已满，请续费")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*跳转至会员付款界面*/
                        PurchaseActivity.start(mActivity, 2);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void Down(String id) {

        // Posts the uid stored in preferences, the track id and track type 2. Both callbacks are
        // empty, so the request's outcome does not reach the screen.
        OkHttpUtils.post()
                .url("https://music-host.example/v2/track/downs")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("tid", id)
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

    /**
     * Matches the member-change action, whose branch is empty.
     */
    private BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zaldatia.jzs.memberChange")) {
            }
        }
    };
    private MusicController musicController;
    private Boolean isfirst = true;
    private RatateImage ratateImage;


    /**
     * Built without an explicit looper while the activity is created on the main thread, so
     * messages run on the main looper. Only MSG_SHOW_UI and MSG_AUTO_PLAY have cases.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_UI:
                    update();
                    break;
                case MSG_AUTO_PLAY:
                    autoPlay(needPlay);
                    break;
            }
        }
    };

    private void update() {
        changePlayUI();
    }

    /*更改播放按钮状态*/
    private void changePlayUI() {
        // Compares the current thread with the main looper's thread; off the main thread the
        // redraw is posted with runOnUiThread, since views may only change on the main thread.
        boolean isUI = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!isUI) {
            /*主线程刷新播放状态*/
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

    @SuppressLint("WrongConstant")
    private void changePlayUIInternal() {
        // Redraws from the shared playerState. State 1 shows the pause icon, swings the needle in
        // and spins the cover. State 2 shows the play icon, snaps the needle back and stops the
        // spin. State 17 also rewinds and releases the controller and unbinds the service. Every
        // other value resets the needle, the spin and the bar. Placing default before case 17 does
        // not change which branch runs.
        switch (AudioPlayerConstant.playerState) {
            case 1:
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_pause);
                mAnimatorSet = new AnimatorSet();
                if (mNeedleAnim == null) {
                    mNeedleAnim = ObjectAnimator.ofFloat(mNeedle, "rotation", -30, 0);
                    mNeedleAnim.setDuration(200);
                    mNeedleAnim.setRepeatMode(0);
                    mNeedleAnim.setInterpolator(new LinearInterpolator());
                }
                mAnimatorSet.play(mNeedleAnim);
                mAnimatorSet.start();

                if (ratateImage != null) {
                    ratateImage.startSpin();

                }


                break;

            case 2:
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_play);
                if (mNeedleAnim != null) {
                    mNeedleAnim.reverse();
                    mNeedleAnim.end();
                }
                if (ratateImage != null) {
                    ratateImage.stopSpin();

                }


                break;
            default:
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_play);
                if (mNeedleAnim != null) {
                    mNeedleAnim.reverse();
                    mNeedleAnim.end();
                }
                if (mSbProgress != null) {
                    mSbProgress.setProgress(0);
                }
                if (ratateImage != null) {
                    ratateImage.stopSpin();

                }

                break;

            case 17:
                setImg(mIvPlayBarPlay, R.drawable.ic_play_bar_btn_play);
                if (mNeedleAnim != null) {
                    mNeedleAnim.reverse();
                    mNeedleAnim.end();
                }

                if (ratateImage != null) {
                    ratateImage.stopSpin();

                }

                // The teardown runs only when the bar exists. Clearing connect means the next
                // press of play starts and binds the service again.
                if (mSbProgress != null) {
                    mSbProgress.setProgress(0);
                    mTvCurrentTime.setText(R.string.play_time_start);
                    musicController.seekTo(0);
                    musicController.release();
                    AudioPlayerConstant.playerState = 0;
                    /*销毁当前服务*/
                    stopService(intent);
                    /*解绑服务*/
                    unbindService(serviceConnection);
                    connect = false;
                }

                if (speedDialog != null) {
                    speedDialog.setAdapter();
                }
                if (pitchDialog != null) {
                    pitchDialog.initData();
                }
                break;
        }
    }

    /*设置控件图片 view.setImageResource(resId);*/
    private void setImg(ImageView view, int resId) {
        // Null views are ignored.
        if (view == null) {
            return;
        }
        view.setImageResource(resId);
    }


    /*自动播放*/
    private void autoPlay(boolean start) {
        // Runs after every connection through MSG_AUTO_PLAY. In state 1 with isPlaying true only
        // the total time is restored, and in state 2 with isPause true the current position is
        // too. Any other state calls play() if start is set.
        switch (AudioPlayerConstant.playerState) {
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
                if (start) {
                    play();
                }
                break;
        }
    }


    private void setInitDate(long duration) {
        // Nothing is drawn until a controller exists, because the values come from it.
        if (musicController == null) {
            return;
        }

        if (mSbProgress != null) {
            // The seek bar counts in milliseconds so long durations in microseconds fit in an int.
            mSbProgress.setMax((int) (duration / 1000));
        }

        if (mTvTotalTime != null) {
            mTvTotalTime.setText(getTimeStr(duration));
        }


    }

    /*设置当前播放进度*/
    private void setCurrentProgress(long currentProgress) {
        if (mSbProgress != null) {
            // Example: position 90,500,000 sets the bar to 90,500 and the label to 01:30.
            mSbProgress.setProgress((int) (currentProgress / 1000));
        }
        if (mTvCurrentTime != null) {
            mTvCurrentTime.setText(getTimeStr(currentProgress));
        }
    }

    /*返回进度时间文本*/
    private String getTimeStr(long time) {

        /*微秒转换为秒*/
        int second_all = (int) (time / 1000000);
        /*转换为分钟*/
        int min = second_all / 60;
        /*除去分钟，剩下的秒*/
        int second = second_all % 60;

        // Seconds are truncated: 125,999,999 gives 125 s, that is 2 min 5 s, printed as 02:05.
        String time_min;
        String time_second;

        // Each part gets a leading zero only below 10, and minutes have no cap, so 100 minutes or
        // more prints three digits.
        if (min < 10) {
            time_min = "0" + min;
        } else {
            time_min = "" + min;
        }

        if (second < 10) {
            time_second = "0" + second;
        } else {
            time_second = "" + second;
        }

        return time_min + ":" + time_second;
    }

    /**
     * Stores whether to play once connected, starts the service only if it is not running so it
     * stays up apart from the binding, then binds with BIND_AUTO_CREATE. The intent is kept for
     * stopService and unbindService in the teardowns.
     */
    private void initMusicService(boolean start) {
        needPlay = start;

        intent = new Intent(this, MusicPlayerService.class);
        /*启动Service*/
        if (!MyUtil.isServiceRunning(this, MusicPlayerService.class.getName())) {
            startService(intent);
        }
        /*绑定Service*/
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Runs once per connection. It caches the controller's tempo in speed, sets playerState
     * through judgeState, redraws and posts MSG_AUTO_PLAY, so autoPlay runs from the handler and
     * not inside the connection callback.
     */
    private void onPrepare() {
        if (musicController != null) {
            speed = musicController.getTemp();
        }

        /*检测播放状态*/
        judgeState();

        changePlayUI();

        handler.sendEmptyMessage(MSG_AUTO_PLAY);
    }

    /**
     * Called from mediaCallBack for states 11 and 12, so the play button then acts on the
     * controller's current track.
     */
    private void setAudio(Audio audioItem) {
        audio = audioItem;
    }

    private boolean isPlay = false;


}
