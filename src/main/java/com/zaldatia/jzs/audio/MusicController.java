/*
 * Drives one MediaPlayer and a main-looper Handler. play resets the player and prepares it
 * asynchronously; the prepared listener then calls start, which applies tempo and pitch and begins
 * a progress loop that reposts itself every 500 ms while the state is PLAYING. State changes made
 * through setState are reported to MediaCallBack.onChange. Load and player errors go through fail,
 * which ends the loop, clears prepared and sets ERROR; a later play resets the player and loads
 * again.
 */
package com.zaldatia.jzs.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brilatra.soundtouchandroid.MediaCallBack;
import com.brilatra.soundtouchandroid.OnProgressChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one Audio of the play list over android.media.MediaPlayer, with tempo and pitch (in
 * semitones) applied through PlaybackParams. Times are in microseconds, as the screens expect.
 */
public class MusicController {
    /**
     * These codes are what getState returns and what onChange reports.
     */
    private static final int IDLE = 0, PLAYING = 1, PAUSED = 2, ERROR = 6, COMPLETED = 17;
    private static final int PROGRESS_STEP_MS = 500;

    private final MediaPlayer player = new MediaPlayer();
    /**
     * Bound to the main looper, so progress callbacks run on the main thread whichever thread
     * starts playback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only used by index() to report the current track's position to the progress listener.
     */
    private List<Audio> playList = new ArrayList<>();
    private Audio audio;
    private int state = IDLE;
    /**
     * Set true only in onPrepared; play of a new track, release and fail clear it. It gates
     * seekTo, the time getters and resuming in play.
     */
    private boolean prepared;
    private float tempo = 1f;
    private float pitchSemi = 0f;
    private MediaCallBack mediaCallBack;
    private OnProgressChangedListener progressListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself once the state leaves PLAYING, so pause, completion and errors
            // need no removeCallbacks here.
            if (state != PLAYING) {
                return;
            }
            long duration = getDuration();
            long played = getPlayedDuration();
            if (progressListener != null) {
                // Example: 30,000,000 µs played of 120,000,000 µs gives 0.25; a duration of 0
                // reports 0 instead of dividing by zero.
                progressListener.onProgressChanged(index(), duration == 0 ? 0 : (double) played / duration, played);
            }
            handler.postDelayed(this, PROGRESS_STEP_MS);
        }
    };

    MusicController() {
        // Playback begins as soon as loading finishes, so a caller only needs one play call.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (mediaCallBack != null) {
                    mediaCallBack.onPrepared(getDuration());
                }
                start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // COMPLETED also makes a later play of the same id reload the track instead of
                // resuming.
                setState(COMPLETED);
                if (mediaCallBack != null) {
                    mediaCallBack.onComplete();
                }
                if (progressListener != null) {
                    progressListener.onTrackEnd(index());
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail("MediaPlayer error " + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                return true;
            }
        });
    }

    /** Resumes this audio when it is the paused one, otherwise loads and starts it. */
    public void play(Audio audio) {
        if (audio == null) {
            return;
        }
        // Example: track 7 paused, play(track 7) resumes it; play(track 8) reloads; play(track 7)
        // while it plays changes nothing.
        if (prepared && this.audio != null && this.audio.getId() == audio.getId() && state != COMPLETED) {
            if (state != PLAYING) {
                start();
            }
            return;
        }
        this.audio = audio;
        prepared = false;
        // Set directly, so onChange is not called for this IDLE.
        state = IDLE;
        handler.removeCallbacks(progressTask);
        if (mediaCallBack != null) {
            mediaCallBack.onPrepare();
        }
        try {
            // setDataSource needs MediaPlayer's Idle state, which reset reaches from any state.
            player.reset();
            player.setDataSource(audio.getFileUrl());
            // Returns at once; the result arrives through onPrepared or onError.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad or null URL thrown by setDataSource ends up as ERROR too.
            fail(e.toString());
        }
    }

    private void start() {
        player.start();
        // Applied after start, so a tempo or pitch chosen while paused or before loading takes
        // effect now.
        applyParams();
        setState(PLAYING);
        if (mediaCallBack != null) {
            mediaCallBack.onPlay();
        }
        // Removing first keeps a single progress loop even when start runs while a post is
        // pending.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (state == PLAYING) {
            player.pause();
            setState(PAUSED);
            if (mediaCallBack != null) {
                mediaCallBack.onPause();
            }
        }
    }

    /** Stops and unloads the track; the controller can play again afterwards. */
    public void release() {
        handler.removeCallbacks(progressTask);
        // stop is called only in states where MediaPlayer allows it, and onStop is reported only
        // then.
        if (prepared && (state == PLAYING || state == PAUSED)) {
            player.stop();
            if (mediaCallBack != null) {
                mediaCallBack.onStop();
            }
        }
        // reset returns the player to Idle so play can load another track.
        player.reset();
        prepared = false;
        state = IDLE;
    }

    /**
     * Called from the service's onDestroy; after player.release the controller cannot play again.
     */
    void destroy() {
        release();
        player.release();
    }

    /** @param position microseconds */
    public void seekTo(long position) {
        if (prepared) {
            // Microseconds to milliseconds: 90,000,000 µs seeks to 90,000 ms. Ignored before the
            // track is loaded.
            player.seekTo((int) (position / 1000));
        }
    }

    public void setTempo(float tempo) {
        // Always stored; when not playing it is applied at the next start.
        this.tempo = tempo;
        if (state == PLAYING) {
            applyParams();
        }
    }

    public void setPitchSemi(float pitchSemi) {
        this.pitchSemi = pitchSemi;
        if (state == PLAYING) {
            applyParams();
        }
    }

    /** Only applied while playing: a non-zero speed on a paused MediaPlayer would start it. */
    private void applyParams() {
        // Below API 23 there are no PlaybackParams, so tempo and pitch do not change the sound.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // Semitones become a pitch factor: 12 gives 2.0 (an octave up), -12 gives 0.5, 0
                // gives 1.0.
                player.setPlaybackParams(new PlaybackParams().setSpeed(tempo)
                        .setPitch((float) Math.pow(2, pitchSemi / 12f)));
            } catch (Exception ignored) {
                // Formats the platform can't time-stretch keep playing at normal speed and pitch.
            }
        }
    }

    public float getTemp() {
        return tempo;
    }

    public int getState() {
        return state;
    }

    public int getCurrentId() {
        // -1 until the first play.
        return audio == null ? -1 : audio.getId();
    }

    public Audio getAudio() {
        return audio;
    }

    /** @return microseconds, 0 before the track is loaded */
    public long getDuration() {
        // MediaPlayer can report -1 for an unknown duration; Math.max turns that into 0. Example:
        // 180,000 ms gives 180,000,000 µs.
        return prepared ? Math.max(0, player.getDuration()) * 1000L : 0;
    }

    /** @return microseconds */
    public long getPlayedDuration() {
        // Multiplying by 1000L widens to long before the product is formed, so large positions do
        // not overflow int.
        return prepared ? player.getCurrentPosition() * 1000L : 0;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPause() {
        return state == PAUSED;
    }

    public List<Audio> getPlayList() {
        return playList;
    }

    public void setPlayList(List<Audio> playList) {
        this.playList = playList;
    }

    public void setMediaCallBack(MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    private int index() {
        // indexOf uses Audio's inherited equals, so only the same object is found; an equal-id
        // copy gives -1, as does a null list.
        return playList == null ? -1 : playList.indexOf(audio);
    }

    /**
     * Every state change made here is passed to onChange.
     */
    private void setState(int state) {
        this.state = state;
        if (mediaCallBack != null) {
            mediaCallBack.onChange(state);
        }
    }

    /**
     * Clearing prepared makes the time getters return 0 and seekTo do nothing until a new track
     * loads.
     */
    private void fail(String message) {
        handler.removeCallbacks(progressTask);
        prepared = false;
        setState(ERROR);
        if (mediaCallBack != null) {
            mediaCallBack.onError();
        }
        if (progressListener != null) {
            progressListener.onExceptionThrown(message);
        }
    }
}
