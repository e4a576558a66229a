/*
 * Drives one MediaPlayer through a small state machine whose value decides which calls take
 * effect, and reports each change to the controller through setState. open() creates the player
 * and a VideoTexture on first use, sets the source and prepares asynchronously; the prepared
 * callback starts playback. Frames go to one SurfaceTexture that is kept while the view is moved:
 * full screen moves the inner container into the activity's content view, and
 * onSurfaceTextureAvailable reattaches the saved texture. release() undoes all of this and returns
 * to IDLE.
 */
package com.zaldatia.jzs.view.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video player over android.media.MediaPlayer, drawing into a TextureView under its
 * TxVideoPlayerController. It can go full screen (landscape, over the whole activity) and back.
 * Only one player plays at a time (NiceVideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * state only ever holds one of these seven values, and the controller receives them raw
     * through onPlayStateChanged.
     */
    static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_BUFFERING = 5, STATE_COMPLETED = 7;

    /**
     * The texture and the controller both live in this container rather than in the player itself,
     * so moving the container to full screen moves them together.
     */
    private final FrameLayout container;
    private VideoTexture textureView;
    /**
     * The first texture the view produced. It is kept while the view is detached, so the player's
     * output survives a full-screen switch.
     */
    private SurfaceTexture surfaceTexture;
    private MediaPlayer mediaPlayer;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    /**
     * Changed only through setState, so the controller sees every change.
     */
    private int state = STATE_IDLE;
    /**
     * Kept across loads and applied each time playback starts or resumes.
     */
    private float speed = 1f;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The player kind to use; only the platform MediaPlayer is available, so every kind plays with it. */
    public void setPlayerType(int playerType) {
    }

    /**
     * Takes effect on the next open(); a video already loaded is not reloaded.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Takes the video id of the detail. The hosted video service it names can't be reached from
     * here, so a value that is itself a URL is played; otherwise the URL the controller's bean
     * carries is used, and without one the controller shows the error panel.
     */
    public void setAliyunVidSts(String vid) {
        // Example: a value containing "://" or starting with "/" is kept as the URL. A bare id
        // such as "abc123" becomes null, so open() falls back to the controller's beanUrl.
        setUp(vid != null && (vid.contains("://") || vid.startsWith("/")) ? vid : null, null);
    }

    public void setController(TxVideoPlayerController controller) {
        // Removes the old controller first, so only one is ever in the container.
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setNiceVideoPlayer(this);
            // The texture is inserted at index 0 in open(), so the controller stays drawn on top
            // whichever is added first.
            container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // The new speed is pushed to the player only while playing. Otherwise it is applied when
        // playback starts or resumes.
        if (state == STATE_PLAYING) {
            applySpeed();
        }
    }

    /** Starts from the beginning, or goes on after a pause or the end. */
    public void start() {
        // IDLE and ERROR need a fresh load. PREPARING, PLAYING and BUFFERING match neither branch,
        // so a call in those states does nothing.
        if (state == STATE_IDLE || state == STATE_ERROR) {
            open();
        } else if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            // Reuses the prepared player without reloading. After COMPLETED, MediaPlayer's start()
            // plays again from the beginning.
            mediaPlayer.start();
            applySpeed();
            setState(STATE_PLAYING);
        }
    }

    private void open() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        // setUp's url wins, then the controller's beanUrl. With neither, the state goes straight
        // to ERROR without creating a player.
        String source = url != null ? url : controller == null ? null : controller.beanUrl;
        if (source == null) {
            setState(STATE_ERROR);
            return;
        }
        // Listeners are attached only once, when the player is first created. Later opens reuse
        // the player after reset().
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation finishes asynchronously, so playback starts here rather than in
                    // open().
                    mp.start();
                    applySpeed();
                    setState(STATE_PLAYING);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setState(STATE_COMPLETED);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    setState(STATE_ERROR);
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        setState(STATE_BUFFERING);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == STATE_BUFFERING) {
                        // Acts only if still BUFFERING, so a pause made during buffering is not
                        // overwritten. The player's own isPlaying decides between PLAYING and
                        // PAUSED.
                        setState(mp.isPlaying() ? STATE_PLAYING : STATE_PAUSED);
                    }
                    return false;
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Hands the size to VideoTexture, which fits it to the available space on the
                    // next measure.
                    textureView.setVideoSize(width, height);
                }
            });
        }
        if (textureView == null) {
            textureView = new VideoTexture(getContext());
            textureView.setSurfaceTextureListener(this);
            // Index 0 puts the video beneath any controller already in the container.
            container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        try {
            // reset() returns the player to idle, which makes setDataSource legal again on a
            // second open.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getContext(), Uri.parse(source), headers);
            // If the texture isn't available yet, onSurfaceTextureAvailable attaches it later;
            // prepareAsync doesn't wait for it.
            if (surfaceTexture != null) {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            // A bad source or an exception from the player during setup ends here, in the ERROR
            // state.
            setState(STATE_ERROR);
        }
    }

    private void applySpeed() {
        // setPlaybackParams exists only from API 23. On older devices the speed is stored but has
        // no effect.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception ignored) {
                // A stream the platform can't re-time keeps playing at normal speed.
            }
        }
    }

    void pause() {
        // BUFFERING counts as playing, so a pause during buffering takes effect. In any other
        // state pause is ignored.
        if (state == STATE_PLAYING || state == STATE_BUFFERING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Loads the video again after an error. */
    void restart() {
        // Passing through IDLE first tells the controller before open() reloads. open() reuses the
        // existing player via reset().
        setState(STATE_IDLE);
        open();
    }

    void seekTo(long position) {
        // Seeking is allowed only once the media is prepared. position is in milliseconds and
        // narrowed to int.
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_PREPARING && state != STATE_ERROR) {
            mediaPlayer.seekTo((int) position);
        }
    }

    long getDuration() {
        // Returns 0 until preparation finishes and after an error, because the player then has no
        // usable media. Values are in milliseconds.
        return state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR ? 0 : mediaPlayer.getDuration();
    }

    long getCurrentPosition() {
        return state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR ? 0 : mediaPlayer.getCurrentPosition();
    }

    boolean isPlaying() {
        // BUFFERING counts as playing here as well as in pause().
        return state == STATE_PLAYING || state == STATE_BUFFERING;
    }

    boolean isPaused() {
        return state == STATE_PAUSED;
    }

    int getState() {
        return state;
    }

    /**
     * Each state change, including those from MediaPlayer callbacks, goes through here, so the
     * controller is told at once.
     */
    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    void release() {
        // Leaves full screen first, so the container is back in this view before its texture is
        // removed.
        if (fullScreen) {
            exitFullScreen();
        }
        NiceVideoPlayerManager.instance().forget(this);
        if (mediaPlayer != null) {
            // A released player can't be reused. Clearing the field makes open() build a new one
            // with fresh listeners.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surfaceTexture != null) {
            // Cleared so that the next texture view's first available texture is adopted as new,
            // not swapped for this one.
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Ends in IDLE, so a later start() loads from scratch.
        setState(STATE_IDLE);
    }

    boolean isFullScreen() {
        return fullScreen;
    }

    void enterFullScreen() {
        Activity activity = activity();
        // Does nothing when already full screen or when no Activity is found in the context chain.
        if (fullScreen || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Detaching the container takes the TextureView with it, so the view loses and later
        // regains its texture. Because onSurfaceTextureDestroyed returns false, the saved texture
        // survives the move.
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        // The controller is called unconditionally here and in exitFullScreen, so it must be set
        // before switching.
        controller.onFullScreenChanged(true);
    }

    void exitFullScreen() {
        Activity activity = activity();
        if (!fullScreen || activity == null) {
            return;
        }
        // Always returns to portrait, not to the orientation that was requested before entering
        // full screen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        controller.onFullScreenChanged(false);
    }

    private Activity activity() {
        Context c = getContext();
        // Unwraps ContextWrapper layers until an Activity is found, and returns null if the chain
        // ends without one.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // First texture: keep it and send the player's output to it if a player already exists. If
        // the player comes later, open() attaches the surface itself.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(new Surface(surface));
            }
        } else {
            // Moved to or from full screen: keep showing the same frames.
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // false tells the TextureView not to release the texture, so the saved one survives
        // detaching. The method returns true only when nothing is saved.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** A TextureView that keeps the video's aspect ratio inside the space it gets. */
    private static class VideoTexture extends TextureView {
        private int videoWidth, videoHeight;

        VideoTexture(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Starts from the full offered size; with no video size known yet, the view fills it.
            int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0) {
                // Compares aspect ratios by cross-multiplying in long to avoid int overflow.
                // Example: a 1080x1080 space and a 1920x1080 video give 1920*1080 > 1080*1080, so
                // the video is wider and h = 1080*1080/1920 = 607, for a 1080x607 view.
                if ((long) videoWidth * h > (long) w * videoHeight) {
                    h = (int) ((long) w * videoHeight / videoWidth);
                } else {
                    // A video as tall as or taller than the space fits its height. Example: a
                    // 1080x607 space and a 720x1280 video keep h = 607, and w = 607*720/1280 =
                    // 341.
                    w = (int) ((long) h * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(w, h);
        }
    }
}
