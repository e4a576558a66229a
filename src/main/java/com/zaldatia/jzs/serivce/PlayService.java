/*
 * Runs playback as a small state machine over one lazily created MediaPlayer. Each public control
 * checks mState before touching the player, so calls made in the wrong state are ignored rather
 * than passed on. MediaPlayer callbacks move the state forward: prepared to READY, completion back
 * to READY, error to IDLE. A runnable on the main-thread handler reposts itself to report the
 * position while the state is PLAYING. Every event goes to whichever of the two listener fields is
 * set.
 */
package com.zaldatia.jzs.serivce;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * The app's audio player (one MediaPlayer, shared through AppCache once MainActivity binds it).
 * <p>
 * play(url) prepares the track and reports its duration; start() begins playback (from the start
 * after a completion), playPause() toggles, pause/stop/seekTo do what they say and quit() stops and
 * frees the player. While playing, the position is published every 300 ms. One screen listens at a
 * time, through either listener interface; setting one drops the other.
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    public static final String ACTION_MEDIA_PLAY_PAUSE = "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE";
    /**
     * mState decides which MediaPlayer calls are legal: IDLE means reset or never created, and
     * PREPARING means prepareAsync is still running.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSE = 4;
    /**
     * Milliseconds between position reports while playing.
     */
    private static final long PUBLISH_INTERVAL = 300;

    private MediaPlayer mPlayer;
    private int mState = STATE_IDLE;
    /**
     * Set when start() arrives during preparation so onPrepared starts playback; cleared by stop()
     * and by onPrepared.
     */
    private boolean mStartWhenPrepared;
    private OnPlayerEventListener mListener;
    private PlayerListener mPlayerListener;
    /**
     * Bound to the main looper, so the progress runnable and the listener calls it makes run on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPublish = new Runnable() {
        @Override
        public void run() {
            // The loop reposts itself only while playing, so any move away from PLAYING ends it
            // even without removeCallbacks.
            if (mState == STATE_PLAYING) {
                publish(mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, PUBLISH_INTERVAL);
            }
        }
    };

    /**
     * Returns the service object itself, so a client bound in the same process calls its methods
     * directly.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /** Sends an action to the service, e.g. ACTION_MEDIA_PLAY_PAUSE from the headset receiver. */
    public static void startCommand(Context context, String action) {
        context.startService(new Intent(context, PlayService.class).setAction(action));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MEDIA_PLAY_PAUSE.equals(intent.getAction())) {
            playPause();
        }
        // The service is not recreated after the system kills it unless a new command is sent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the player and drops the listeners before the service goes away.
        quit();
        super.onDestroy();
    }

    /**
     * Only one listener is held; setting either kind clears the other.
     */
    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
        mPlayerListener = null;
    }

    public void setOnPlayEventListener(PlayerListener listener) {
        mPlayerListener = listener;
        mListener = null;
    }

    /** Prepares the track at path (a url or a file); playback begins with start(). */
    public void play(String path) {
        // Resets any current track first, because setDataSource is only legal on an idle player;
        // on the first call the state is IDLE and stop() returns early.
        stop();
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnErrorListener(this);
        }
        try {
            mPlayer.setDataSource(path);
            // prepareAsync returns at once; onPrepared later moves the state to READY and reports
            // the duration.
            mPlayer.prepareAsync();
            mState = STATE_PREPARING;
        } catch (Exception e) {
            // A bad path or source resets the player, so the next play() can set a new source.
            mPlayer.reset();
            mState = STATE_IDLE;
        }
    }

    public void start() {
        // During preparation the start is deferred; in IDLE or PLAYING the call does nothing.
        if (mState == STATE_PREPARING) {
            mStartWhenPrepared = true;
        } else if (mState == STATE_READY || mState == STATE_PAUSE) {
            mPlayer.start();
            mState = STATE_PLAYING;
            if (mListener != null) mListener.onPlayerStart();
            if (mPlayerListener != null) mPlayerListener.onPlayStart();
            // Removing before posting keeps exactly one publish loop pending.
            mHandler.removeCallbacks(mPublish);
            mHandler.post(mPublish);
        }
    }

    public void pause() {
        if (mState != STATE_PLAYING) {
            return;
        }
        mPlayer.pause();
        mState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublish);
        if (mListener != null) mListener.onPlayerPause();
        if (mPlayerListener != null) mPlayerListener.onPlayPause();
    }

    public void playPause() {
        if (mState == STATE_PLAYING) {
            pause();
        } else {
            start();
        }
    }

    public void stop() {
        // Cleared before the idle check, so a deferred start is cancelled in every case.
        mStartWhenPrepared = false;
        if (mState == STATE_IDLE) {
            return;
        }
        mHandler.removeCallbacks(mPublish);
        // The state is not IDLE here, so play() has already created mPlayer; reset returns it to
        // idle for the next source.
        mPlayer.reset();
        mState = STATE_IDLE;
        if (mListener != null) mListener.onPlayerPause();
        if (mPlayerListener != null) mPlayerListener.onPlayStop();
    }

    /** Stops playback, frees the player (a later play makes a new one) and forgets the listeners. */
    public void quit() {
        stop();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mListener = null;
        mPlayerListener = null;
        // Ends the started service; the onDestroy that follows calls quit() again, which then
        // finds nothing to stop or release.
        stopSelf();
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mState == STATE_PAUSE;
    }

    /** Moves to msec while playing or paused. */
    public void seekTo(int msec) {
        if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
            mPlayer.seekTo(msec);
            // Reports the target position at once instead of waiting up to 300 ms for the next
            // tick.
            publish(msec);
        }
    }

    private void publish(int position) {
        if (mListener != null) mListener.onPublish(position);
        if (mPlayerListener != null) mPlayerListener.onProgressUpdate(position);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = STATE_READY;
        // Duration in milliseconds, reported before any deferred start begins.
        int duration = mp.getDuration();
        if (mListener != null) mListener.getDuration(duration);
        if (mPlayerListener != null) mPlayerListener.onDurationReady(duration);
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // READY after completion lets start() or playPause() play the track again without
        // preparing it anew.
        mState = STATE_READY;
        mHandler.removeCallbacks(mPublish);
        if (mListener != null) mListener.onComplete();
        if (mPlayerListener != null) mPlayerListener.onPlayComplete();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) mListener.onBufferingUpdate(percent);
        if (mPlayerListener != null) mPlayerListener.onBufferUpdate(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is reset to idle, and returning true marks the error as handled, so
        // MediaPlayer does not go on to call onCompletion.
        mHandler.removeCallbacks(mPublish);
        mp.reset();
        mState = STATE_IDLE;
        return true;
    }
}
