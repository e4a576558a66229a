package com.zaldatia.jzs.audio;

/**
 * The player state the screens share. -1 means nothing has been played yet; the other values are
 * the states MusicController reports (0 idle, 1 playing, 2 paused, 6 error, 17 completed);
 * screens also write 19 when they go away.
 */
public class AudioPlayerConstant {
    public static int playerState = -1;
}
