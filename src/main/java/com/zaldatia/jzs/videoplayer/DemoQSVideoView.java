/*
 * A self-contained video player view. The constructor builds one content layer holding the video
 * surface and the controls. start, pause and release drive a MediaPlayer, and every state change
 * goes through setStatus, which updates the play button, the cover and the PlayListener. Full
 * screen moves the whole content layer into the activity's root view and back. The TextureView
 * callbacks attach or detach the video surface whenever it appears or goes. A player may exist
 * before its surface does, and the reverse.
 */
package com.zaldatia.jzs.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatia.jzs.R;

/**
 * A video view with a cover, a title, a play button and a full-screen button, decoding with the
 * MediaPlayer class given to setDecodeMedia. A tap on the picture pauses or resumes; dragging
 * sideways seeks (in full screen always, in the page when isWindowGesture is set).
 */
public class DemoQSVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * The playback states checked by start, pause, setStatus and onPictureTouch.
     */
    private static final int STATUS_NORMAL = 0, STATUS_PREPARING = 1, STATUS_PLAYING = 2, STATUS_PAUSE = 4,
            STATUS_COMPLETE = 5, STATUS_ERROR = 6;
    /** Full-screen orientation: 0 keeps the current one, any other value turns to landscape. */
    public int enterFullMode;
    /** Drag to seek also while the view sits in the page. */
    public boolean isWindowGesture;

    /**
     * Holds every child view so that full screen can move the whole player as one view.
     */
    private final FrameLayout content;
    private final TextureView textureView;
    private final ImageView cover, play, full;
    private final TextView titleView;
    /**
     * Instantiated by reflection in start, so any class given here needs an accessible no-argument
     * constructor.
     */
    private Class<? extends MediaPlayer> decodeMedia = MediaPlayer.class;
    private MediaPlayer media;
    /**
     * The surface for the current SurfaceTexture, or null while none is available.
     */
    private Surface surface;
    private String url;
    private PlayListener listener;
    private int status = STATUS_NORMAL;
    private boolean fullScreen;
    /**
     * State of the current gesture: where the finger went down and the playback position at that
     * moment.
     */
    private float downX;
    private int downPosition;

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texture is added first and the cover over it, so the cover hides the video until
        // setStatus removes it. The title sits at the top, play in the center and the full-screen
        // button at the bottom end.
        content = new FrameLayout(context);
        content.setBackgroundColor(Color.BLACK);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        content.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 16, 24, 16);
        content.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new ImageView(context);
        play.setImageResource(R.drawable.ic_player_center_start);
        content.addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        full = new ImageView(context);
        full.setImageResource(R.drawable.ic_player_enlarge);
        full.setPadding(16, 16, 16, 16);
        content.addView(full, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        // Touches on the picture go to onPictureTouch; taps on the play and full-screen buttons go
        // to their own click listeners.
        content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onPictureTouch(event);
            }
        });
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    quitWindowFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        });
    }

    public ImageView getCoverImageView() {
        return cover;
    }

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    public void setDecodeMedia(Class<? extends MediaPlayer> decodeMedia) {
        this.decodeMedia = decodeMedia;
    }

    /**
     * Only stores the address and shows the title; nothing is loaded until start.
     */
    public void setUp(String url, String title) {
        this.url = url;
        titleView.setText(title);
    }

    private void start() {
        // A paused or finished player is resumed in place. After completion, start plays again
        // from the beginning.
        if (status == STATUS_PAUSE || status == STATUS_COMPLETE) {
            media.start();
            setStatus(STATUS_PLAYING);
            return;
        }
        try {
            // Any other state releases the old player before a new one is built.
            if (media != null) {
                media.release();
                media = null;
            }
            // Any failure from here on, such as reflection, a bad URL or an illegal state, is
            // caught and ends in STATUS_ERROR.
            media = decodeMedia.newInstance();
            media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    setStatus(STATUS_PLAYING);
                }
            });
            media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setStatus(STATUS_COMPLETE);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            media.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    setStatus(STATUS_ERROR);
                    return true;
                }
            });
            media.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener != null) {
                        // Event code 1 carries the buffering percentage.
                        listener.onEvent(1, percent);
                    }
                }
            });
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it when it
            // arrives.
            if (surface != null) {
                media.setSurface(surface);
            }
            media.setDataSource(url);
            // Playback starts in onPrepared, and until then the status stays PREPARING.
            media.prepareAsync();
            setStatus(STATUS_PREPARING);
        } catch (Exception e) {
            setStatus(STATUS_ERROR);
        }
    }

    /**
     * Only a playing player is paused; calls in any other state are ignored.
     */
    public void pause() {
        if (status == STATUS_PLAYING) {
            media.pause();
            setStatus(STATUS_PAUSE);
        }
    }

    /**
     * Frees the player and returns to NORMAL, so the cover and the play button show again.
     */
    public void release() {
        if (media != null) {
            media.release();
            media = null;
        }
        setStatus(STATUS_NORMAL);
    }

    private void setStatus(int status) {
        this.status = status;
        // Example: on completion, play shows again while the cover stays hidden, leaving the last
        // frame visible.
        play.setVisibility(status == STATUS_PLAYING || status == STATUS_PREPARING ? GONE : VISIBLE);
        cover.setVisibility(status == STATUS_NORMAL || status == STATUS_PREPARING ? VISIBLE : GONE);
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    /**
     * Does nothing when no activity can be found behind the context.
     */
    private void enterFullscreen() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        if (enterFullMode != 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A view can have only one parent, so content must be removed here before the root view
        // can add it.
        removeView(content);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(content,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        full.setImageResource(R.drawable.ic_player_shrink);
        if (listener != null) {
            // Mode 1 means full screen; quitWindowFullscreen reports 0.
            listener.onMode(1);
        }
    }

    /**
     * Public so a screen can leave full screen itself, for example on back. It returns at once
     * when not in full screen.
     */
    public void quitWindowFullscreen() {
        Activity activity = activity();
        if (!fullScreen || activity == null) {
            return;
        }
        // Always returns to portrait, whatever enterFullMode chose.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        full.setImageResource(R.drawable.ic_player_enlarge);
        if (listener != null) {
            listener.onMode(0);
        }
    }

    /**
     * Unwraps context wrappers, such as a themed context, until an Activity is found, or returns
     * null.
     */
    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Tap on the picture: pause/resume. Sideways drag: seek by up to the whole video across the width. */
    private boolean onPictureTouch(MotionEvent event) {
        // Outside PLAYING and PAUSE the touch is not consumed. Because the DOWN is not consumed,
        // the rest of that gesture is not delivered here either.
        if (media == null || !(status == STATUS_PLAYING || status == STATUS_PAUSE)) {
            return false;
        }
        // Measured from the last DOWN. It matters only on UP, and MOVE events are consumed without
        // action.
        float dx = event.getX() - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = media.getCurrentPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A movement of 20 pixels or less counts as a tap.
                if (Math.abs(dx) > 20 && (fullScreen || isWindowGesture)) {
                    // Example: a 250 px drag on a 1000 px wide view of a 600000 ms video moves
                    // 150000 ms. The target is clamped to 0..duration.
                    int to = downPosition + (int) (dx / content.getWidth() * media.getDuration());
                    media.seekTo(Math.max(0, Math.min(media.getDuration(), to)));
                } else if (status == STATUS_PLAYING) {
                    pause();
                } else {
                    start();
                }
                break;
        }
        return true;
    }

    /**
     * Attaches the new surface to a player that already exists; otherwise start attaches it later.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (media != null) {
            media.setSurface(surface);
        }
    }

    /**
     * The player is detached before the surface is released. Returning true lets the TextureView
     * release its SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (media != null) {
            media.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
