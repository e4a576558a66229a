/*
 * Plays a local audio file through the shared PlayService and shows its state on a play button, a
 * seek bar and two time labels. initFindViewById takes the service from AppCache, registers this
 * activity for player events and seek-bar changes, and starts playing the path passed as
 * LocFilePath. The service then calls back getDuration, onPlayerStart, onPublish, onPlayerPause
 * and onComplete. These share duration and mLastProgress to keep the bar and labels in step. A
 * drag on the bar seeks only when the finger is lifted, and onDestroy quits the service.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.serivce.OnPlayerEventListener;
import com.zaldatia.jzs.serivce.PlayService;
import com.zaldatia.jzs.utils.AppCache;
import com.zaldatia.jzs.utils.UtilBox;

/**
 * 播放本地音频文件
 */
public class MusicActivty extends BaseActivity implements OnPlayerEventListener, SeekBar.OnSeekBarChangeListener {
    private PlayService mPlayService;
    /**
     * Stays false until the first tap, even though playback already began in initFindViewById, and
     * turns false again in onComplete. While false, a tap calls start; while true, a tap calls
     * playPause.
     */
    private boolean isPlay = false;

    private LinearLayout mFlPlayBar;
    private FrameLayout mIvPlayBarPlay;
    private ImageView mIvPlayBarPlayIv;
    private LinearLayout mView17;
    private TextView mTvCurrentTime;
    private SeekBar mSbProgress;
    private TextView mTvTotalTime;
    private TextView mPrompt;

    /**
     * Position in milliseconds at which the current-time label was last set. onPublish compares
     * against it so the label changes at most once a second.
     */
    private long mLastProgress;
    //歌曲总时间单位毫秒
    private long duration;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //沉浸式状态栏 背景白色 底部导航栏黑色
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initFindViewById() {
        mFlPlayBar = (LinearLayout) findViewById(R.id.fl_play_bar);
        mIvPlayBarPlay = (FrameLayout) findViewById(R.id.iv_play_bar_play);
        mIvPlayBarPlayIv = (ImageView) findViewById(R.id.iv_play_bar_play_iv);
        mView17 = (LinearLayout) findViewById(R.id.view17);
        mTvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mSbProgress = (SeekBar) findViewById(R.id.sb_progress);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mPrompt = (TextView) findViewById(R.id.prompt);

        mPrompt.setVisibility(View.GONE);

        // The instance comes from the app-wide cache, and this activity registers itself as its
        // event listener.
        mPlayService = AppCache.getPlayService();
        mPlayService.setOnPlayEventListener(this);
        mSbProgress.setOnSeekBarChangeListener(this);

        String LocFilePath = getIntent().getStringExtra("LocFilePath");
        // Playback starts as soon as the views are bound, before any tap.
        mPlayService.play(LocFilePath);


        mIvPlayBarPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlay) {
                    if (mPlayService == null) return;
                    mPlayService.playPause();
                } else {
                    if (mPlayService == null) return;
                    isPlay = true;
                    mPlayService.start();
                }
            }
        });

    }

    @Override
    public String setTitleText() {
        // The title is whatever the launching intent put under "type_title".
        return getIntent().getStringExtra("type_title");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by the same null check the tap handler uses.
        if (mPlayService != null) mPlayService.quit();
    }

    /**
     * 获取歌曲总时长
     */
    @Override
    public void getDuration(long duration) {
        // Saved so that onPlayerStart and onComplete can reset the bar's max later. The max is set
        // to the duration in milliseconds, so bar progress is measured in milliseconds too.
        this.duration = duration;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
    }

    /**
     * 开始播放
     */
    @Override
    public void onPlayerStart() {
        // The selected state marks the button as playing; onPlayerPause and onComplete clear it.
        mIvPlayBarPlay.setSelected(true);
        // Reset so the once-a-second label rule counts from the start of the new run.
        mLastProgress = 0;
        mTvCurrentTime.setText(R.string.play_time_start);
        mTvTotalTime.setText(formatTime(duration));
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
    }

    /**
     * 暂停播放
     */
    @Override
    public void onPlayerPause() {
        mIvPlayBarPlay.setSelected(false);
    }

    /**
     * 歌曲播放的进度
     */
    @Override
    public void onPublish(long progress) {
        mSbProgress.setProgress((int) progress);
        // 每过一秒更新时间
        if (progress - mLastProgress >= 1000L) {
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
    }

    /**
     * 暂停或者播放进度的缓冲
     */
    @Override
    public void onBufferingUpdate(long percent) {
    }

    /**
     * 歌曲播放完
     */
    @Override
    public void onComplete() {
        // Clearing isPlay makes the next tap call start again rather than playPause.
        isPlay = false;
        mSbProgress.setProgress(0);
        mSbProgress.setMax((int) duration);
        mIvPlayBarPlay.setSelected(false);
        mTvCurrentTime.setText(R.string.play_time_start);
    }

    private String formatTime(long time) {
        // Shows time as minutes and seconds using the "mm:ss" pattern.
        return UtilBox.formatTime("mm:ss", time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 拖动结束后才跳转播放位置
        if (mPlayService == null) return;
        // The thumb position is already in milliseconds, so it goes to seekTo unchanged.
        // mLastProgress takes the same value so the once-a-second label rule counts from the new
        // spot.
        if (mPlayService.isPlaying() || mPlayService.isPausing()) {
            int progress = seekBar.getProgress();
            mPlayService.seekTo(progress);
            mTvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        } else {
            // 未在播放时进度归零
            seekBar.setProgress(0);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music;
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
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

}
