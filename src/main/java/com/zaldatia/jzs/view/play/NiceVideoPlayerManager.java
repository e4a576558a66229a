package com.zaldatia.jzs.view.play;

/**
 * Keeps the one NiceVideoPlayer that is in use, so screens can pause, resume and release it from
 * their life-cycle methods, and leave full screen on back.
 */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer current;
    private boolean suspended;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /** A player that starts stops the one that played before it. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public void pause() {
        if (current != null) {
            current.pause();
        }
    }

    /** Pauses a playing video so resumeNiceVideoPlayer can go on with it. */
    public void suspendNiceVideoPlayer() {
        if (current != null && current.isPlaying()) {
            current.pause();
            suspended = true;
        }
    }

    public void resumeNiceVideoPlayer() {
        if (current != null && suspended && current.isPaused()) {
            current.start();
        }
        suspended = false;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
        suspended = false;
    }

    /** @return true when back only took the player out of full screen */
    public boolean onBackPressd() {
        if (current != null && current.isFullScreen()) {
            current.exitFullScreen();
            return true;
        }
        return false;
    }
}
