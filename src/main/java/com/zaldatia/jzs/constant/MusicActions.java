/*
 * Four action strings as interface constants; three share one prefix outside this app's package,
 * and one uses the android.media namespace.
 */
package com.zaldatia.jzs.constant;

public interface MusicActions {
    // 上一首
    String ACTION_MEDIA_PREVIOUS = "me.wcy.music.ACTION_MEDIA_PREVIOUS";
    // 播放/暂停
    String ACTION_MEDIA_PLAY_PAUSE = "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE";
    // 下一首
    String ACTION_MEDIA_NEXT = "me.wcy.music.ACTION_MEDIA_NEXT";
    // 改变音量
    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
}
