// Stand-in for the SoundTouch Android wrapper (com.brilatra.soundtouchandroid): plays a file or
// URL with a tempo (speed factor) and a pitch shift in semitones, through android.media.MediaPlayer
// and PlaybackParams instead of native SoundTouch. Progress goes to OnProgressChangedListener every
// 200 ms on the main thread; preparing, playing, pausing, stopping, the end and errors go to
// MediaCallBack.
package com.brilatra.soundtouchandroid;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Playback is MediaPlayer's own, so tempo and pitch reach the sound only as PlaybackParams while
 * it plays. The first play() prepares the source asynchronously; a seekTo before that is held in
 * pendingSeek and applied once prepared, and a pause() before then keeps the player from starting.
 * The tick re-posts itself every 200 ms until playback stops, pauses or the player is released.
 * The error listener returns true, so MediaPlayer does not also report completion after an error.
 */
public class SoundTouchPlayer {
    private final int track;
    private final String source;
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressChangedListener progressListener;
    private MediaCallBack callBack;
    private float tempo;
    private float pitchSemi;
    private boolean preparing, prepared, paused, released;
    private long pendingSeek = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (released || !player.isPlaying()) return;
            long position = player.getCurrentPosition();
            long duration = Math.max(1, player.getDuration());
            if (progressListener != null) progressListener.onProgressChanged(track, position / (double) duration, position);
            handler.postDelayed(this, 200);
        }
    };

    public SoundTouchPlayer(int track, String fileOrUrl, float tempo, float pitchSemi) {
        this.track = track;
        this.source = fileOrUrl;
        this.tempo = tempo;
        this.pitchSemi = pitchSemi;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(mp -> {
            preparing = false;
            prepared = true;
            if (callBack != null) callBack.onPrepared(mp.getDuration());
            if (pendingSeek >= 0) mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
            if (!paused) start();
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(tick);
            if (progressListener != null) {
                progressListener.onProgressChanged(track, 1, mp.getDuration());
                progressListener.onTrackEnd(track);
            }
            if (callBack != null) callBack.onComplete();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(tick);
            preparing = prepared = false;
            if (progressListener != null) progressListener.onExceptionThrown("MediaPlayer error " + what + "/" + extra + ": " + source);
            if (callBack != null) callBack.onError();
            return true;
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public void setMediaCallBack(MediaCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts, or resumes after pause; the first call prepares the source first. */
    public void play() {
        paused = false;
        if (prepared) {
            start();
        } else if (!preparing) {
            preparing = true;
            if (callBack != null) callBack.onPrepare();
            try {
                player.setDataSource(source);
                player.prepareAsync();
            } catch (Exception e) {
                preparing = false;
                if (progressListener != null) progressListener.onExceptionThrown(e.toString());
                if (callBack != null) callBack.onError();
            }
        }
    }

    private void start() {
        player.start();
        applyParams();
        handler.removeCallbacks(tick);
        handler.post(tick);
        if (callBack != null) callBack.onPlay();
    }

    public void pause() {
        paused = true;
        if (prepared && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(tick);
            if (callBack != null) callBack.onPause();
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (prepared) {
            player.stop();
            prepared = false;
        }
        player.reset();
        preparing = false;
        paused = true;
        if (callBack != null) callBack.onStop();
    }

    public void release() {
        handler.removeCallbacks(tick);
        released = true;
        player.release();
    }

    public void seekTo(long millis) {
        if (prepared) {
            player.seekTo((int) millis);
            if (progressListener != null) {
                progressListener.onProgressChanged(track, millis / (double) Math.max(1, player.getDuration()), millis);
            }
        } else {
            pendingSeek = millis;
        }
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
        applyParams();
    }

    public float getTempo() {
        return tempo;
    }

    public void setPitchSemi(float pitchSemi) {
        this.pitchSemi = pitchSemi;
        applyParams();
    }

    public float getPitchSemi() {
        return pitchSemi;
    }

    /** Changing the params of a paused MediaPlayer would restart it, so they wait for play(). */
    private void applyParams() {
        // Below API 23 nothing is applied, so tempo and pitch stay normal there, unlike native
        // SoundTouch, which changes them on any API level; a tempo of zero or less plays at speed
        // 1.
        if (Build.VERSION.SDK_INT < 23 || !prepared || !player.isPlaying()) return;
        float speed = tempo > 0 ? tempo : 1f;
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch((float) Math.pow(2, pitchSemi / 12.0)));
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public long getPlayedDuration() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public boolean isPaused() {
        return prepared && paused;
    }
}
