package com.zaldatia.jzs.videoplayer.media;

import android.media.MediaPlayer;

/**
 * The decoder DemoQSVideoView is told to use. The native ijkplayer library can't be had here, so
 * it decodes with the platform MediaPlayer.
 */
public class IjkMedia extends MediaPlayer {
}
