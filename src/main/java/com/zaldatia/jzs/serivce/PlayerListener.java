package com.zaldatia.jzs.serivce;

/**
 * Playback callbacks of the read-aloud screen (times in milliseconds, buffer in percent).
 */
public interface PlayerListener {
    void onDurationReady(int duration);

    void onPlayStart();

    void onPlayPause();

    void onProgressUpdate(int progress);

    void onBufferUpdate(int percent);

    void onPlayStop();

    void onPlayComplete();
}
