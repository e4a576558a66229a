/*
 * Draws and drives the control overlay of a video player. The player reports its state through
 * onPlayStateChanged and full-screen changes through onFullScreenChanged, and the controller turns
 * taps and seek-bar drags into start, pause, restart, seekTo and full-screen calls on it. While a
 * video plays, a task reposts itself every 500 ms to update the seek bar and times and to check
 * the trial limit. Every state change and every detach removes that task, and only a playing state
 * posts it again. The constructor used decides the trial rules, and setNiceVideoPlayer must be
 * called before any tap or seek reaches the player.
 */
package com.zaldatia.jzs.view.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.LessonDetail;
import com.zaldatia.jzs.bean.MusicVideoBean;
import com.zaldatia.jzs.bean.VocalMusicDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The controls over a NiceVideoPlayer (layout tx_video_palyer_controllerrr): cover and start
 * button, play/pause, seek bar and times, full screen, loading, error and end panels.
 * <p>
 * Content the user hasn't bought plays as a trial: a lesson (LessonDetail) that isn't free stops
 * after its courseTrialDuration seconds (20 % of the video when none is given), a priced video
 * detail that isn't bought (status code other than 1) after 20 %. Then playback pauses, the
 * listener's kan() is called, and the error panel says the trial is over.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Callbacks to the hosting screen. kan() is called both when the trial limit is reached and
     * when the error panel is tapped after that. back() is called only when the back button is
     * tapped outside full screen.
     */
    public interface OnclickListeners {
        void share();

        void kan();

        void colect();

        void back();
    }

    /**
     * Default trial share of the video's duration: a 300 s video stops at 60 s.
     */
    private static final double TRIAL_FRACTION = 0.2;

    private final ImageView image, centerStart, restartOrPause, fullScreen, iconShare, ivCollect;
    private final LinearLayout top, bottom, loading, error, completed, batteryTime;
    private final TextView title, position, duration, retry, time;
    private final SeekBar seek;
    private NiceVideoPlayer player;
    private OnclickListeners listeners;
    /** The URL the detail carries, played when the player has none of its own. */
    String beanUrl;
    /**
     * Set only by the VocalMusicDetailBean and LessonDetail constructors and by refreshBean; false
     * otherwise, so other content plays in full.
     */
    private boolean trial;
    /**
     * Trial limit in milliseconds; 0 means the limit falls back to TRIAL_FRACTION of the duration.
     */
    private long trialMs;
    /**
     * Stays true across state changes, which keeps the error panel shown, until refreshBean takes
     * a lesson that is free.
     */
    private boolean trialOver;

    /**
     * Ends itself by not reposting, either when playback is not running or once the trial ends.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            long pos = player.getCurrentPosition(), dur = player.getDuration();
            if (!seek.isPressed()) {
                // Progress is a percentage: 45 000 ms of 300 000 ms gives 15. It isn't set while
                // the bar is pressed, so a drag in progress isn't pulled back.
                seek.setProgress(dur == 0 ? 0 : (int) (pos * 100 / dur));
            }
            position.setText(format(pos));
            duration.setText(format(dur));
            // With trialMs 30 000 the limit is 30 s; with trialMs 0 and a 300 000 ms video it is
            // 60 000 ms.
            long limit = trialMs > 0 ? trialMs : (long) (dur * TRIAL_FRACTION);
            // The dur > 0 check keeps an unknown duration, which would give a limit of 0, from
            // ending the trial at once.
            if (trial && dur > 0 && pos >= limit) {
                endTrial();
                return;
            }
            postDelayed(this, 500);
        }
    };

    public TxVideoPlayerController(Context context, MusicVideoBean bean) {
        this(context);
        beanUrl = bean.getList().getTrack_url();
    }

    public TxVideoPlayerController(Context context, VocalMusicDetailBean bean) {
        this(context);
        // A priced detail whose status code isn't 1 plays as a trial. trialMs stays 0 here, so the
        // limit is 20 % of the duration.
        trial = bean.getList().getPrice() > 0 && bean.getStatus().getCode() != 1;
    }

    public TxVideoPlayerController(Context context, VocalMusicDetailBean bean, int type) {
        this(context, bean);
    }

    public TxVideoPlayerController(Context context, String originalId) {
        this(context);
    }

    public TxVideoPlayerController(Context context, LessonDetail bean) {
        this(context);
        refreshBean(bean);
    }

    /**
     * Every public constructor chains here first, so all views and click listeners exist before
     * any bean is read.
     */
    private TxVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controllerrr, this, true);
        image = (ImageView) findViewById(R.id.image);
        centerStart = (ImageView) findViewById(R.id.center_start);
        restartOrPause = (ImageView) findViewById(R.id.restart_or_pause);
        fullScreen = (ImageView) findViewById(R.id.full_screen);
        iconShare = (ImageView) findViewById(R.id.icon_share);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        top = (LinearLayout) findViewById(R.id.top);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        loading = (LinearLayout) findViewById(R.id.loading);
        error = (LinearLayout) findViewById(R.id.error);
        completed = (LinearLayout) findViewById(R.id.completed);
        batteryTime = (LinearLayout) findViewById(R.id.battery_time);
        title = (TextView) findViewById(R.id.title);
        position = (TextView) findViewById(R.id.position);
        duration = (TextView) findViewById(R.id.duration);
        retry = (TextView) findViewById(R.id.retry);
        time = (TextView) findViewById(R.id.time);
        seek = (SeekBar) findViewById(R.id.seek);
        // A maximum of 100 makes progress a percentage, which progressTask and onStopTrackingTouch
        // both rely on.
        seek.setMax(100);
        seek.setOnSeekBarChangeListener(this);
        for (int id : new int[]{R.id.center_start, R.id.restart_or_pause, R.id.full_screen, R.id.back, R.id.retry,
                R.id.replay, R.id.share, R.id.icon_share, R.id.iv_collect}) {
            findViewById(id).setOnClickListener(this);
        }
        // Taps on the overlay outside the listed views reach the last branch of onClick, which
        // shows or hides the bars.
        setOnClickListener(this);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public ImageView imageView() {
        return image;
    }

    /** Takes the lesson again (e.g. after it was bought): a free lesson plays in full. */
    public void refreshBean(LessonDetail bean) {
        trial = !bean.getFree();
        // Seconds to milliseconds: 30 becomes 30 000, 12.5 becomes 12 500. A duration of 0 leaves
        // the fraction rule in force.
        trialMs = (long) (bean.getCourseTrialDuration() * 1000);
        // Only a lesson that is now free clears the ended trial; a lesson still in trial keeps its
        // end state and panel.
        if (!trial && trialOver) {
            trialOver = false;
            error.setVisibility(GONE);
        }
    }

    public void setOnclickListeners(OnclickListeners listeners) {
        this.listeners = listeners;
        // The share and collect icons are shown only once a listener exists to handle them.
        iconShare.setVisibility(VISIBLE);
        ivCollect.setVisibility(VISIBLE);
    }

    private void endTrial() {
        // Pausing first stops playback at the limit before the message and the callback run.
        player.pause();
        trialOver = true;
        retry.setText("试看结束，购买后观看完整内容");
        error.setVisibility(VISIBLE);
        if (listeners != null) {
            listeners.kan();
        }
    }

    void onPlayStateChanged(int state) {
        // Removed before anything else so that at most one progress task is pending.
        removeCallbacks(progressTask);
        loading.setVisibility(state == NiceVideoPlayer.STATE_PREPARING || state == NiceVideoPlayer.STATE_BUFFERING ? VISIBLE : GONE);
        // An ended trial keeps the error panel visible whatever the player state is.
        error.setVisibility(state == NiceVideoPlayer.STATE_ERROR || trialOver ? VISIBLE : GONE);
        completed.setVisibility(state == NiceVideoPlayer.STATE_COMPLETED ? VISIBLE : GONE);
        centerStart.setVisibility(state == NiceVideoPlayer.STATE_IDLE ? VISIBLE : GONE);
        image.setVisibility(state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PREPARING
                || state == NiceVideoPlayer.STATE_ERROR ? VISIBLE : GONE);
        bottom.setVisibility(state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        restartOrPause.setImageResource(player != null && player.isPlaying()
                ? R.drawable.ic_player_pause : R.drawable.ic_player_start);
        if (state == NiceVideoPlayer.STATE_ERROR) {
            retry.setText("视频加载失败，点击重试");
        }
        if (state == NiceVideoPlayer.STATE_IDLE) {
            seek.setProgress(0);
            position.setText(format(0));
        }
        if (state == NiceVideoPlayer.STATE_PLAYING) {
            // Starting again after the trial ended pauses at once and calls kan() again, so the
            // limit can't be passed by tapping play.
            if (trialOver) {
                endTrial();
            } else {
                post(progressTask);
            }
        }
    }

    void onFullScreenChanged(boolean full) {
        fullScreen.setImageResource(full ? R.drawable.ic_player_shrink : R.drawable.ic_player_enlarge);
        batteryTime.setVisibility(full ? VISIBLE : GONE);
        // The clock is read once per full-screen change and isn't updated afterwards.
        time.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.center_start || id == R.id.replay) {
            player.start();
        } else if (id == R.id.restart_or_pause) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else if (id == R.id.full_screen) {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        } else if (id == R.id.back) {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else if (listeners != null) {
                listeners.back();
            }
        } else if (id == R.id.retry) {
            // After the trial ends, the error panel asks the host for purchase handling instead of
            // restarting the video.
            if (trialOver) {
                if (listeners != null) {
                    listeners.kan();
                }
            } else {
                player.restart();
            }
        } else if (id == R.id.share || id == R.id.icon_share) {
            if (listeners != null) {
                listeners.share();
            }
        } else if (id == R.id.iv_collect) {
            if (listeners != null) {
                listeners.colect();
            }
        } else if (player != null && player.isPlaying()) {
            int v2 = bottom.getVisibility() == VISIBLE ? GONE : VISIBLE;
            bottom.setVisibility(v2);
            top.setVisibility(v2);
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
        // Maps the percentage back to a time: progress 40 of a 300 000 ms video seeks to 120 000
        // ms. A seek past the trial limit is caught at the next progress tick.
        player.seekTo(player.getDuration() * seekBar.getProgress() / 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A controller reattached during playback restarts its updates, since detaching removed
        // the task.
        if (player != null && player.isPlaying()) {
            post(progressTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed so no update runs against a detached view.
        removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }

    private static String format(long ms) {
        long s = ms / 1000;
        // Minutes aren't wrapped into hours: 3 725 000 ms gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }
}
