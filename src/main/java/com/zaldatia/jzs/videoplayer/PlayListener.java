package com.zaldatia.jzs.videoplayer;

/**
 * What DemoQSVideoView reports: its mode (0 in the page, 1 full screen), its status (0 idle,
 * 1 preparing, 2 playing, 4 paused, 5 completed, 6 error) and events (1 = buffered percent).
 */
public interface PlayListener {
    void onMode(int mode);

    void onStatus(int status);

    void onEvent(int event, Integer... msg);
}
