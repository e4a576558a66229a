package com.zaldatia.jzs.serivce;

/**
 * Playback callbacks. getDuration delivers the track length to the listener instead of returning
 * it.
 */
public interface OnPlayerEventListener {

    void onBufferingUpdate(long percent);

    /**
     * 切歌
     */
    void onComplete();

    /**
     * 更新播放进度
     *
     * @param progress 播放进度
     */
    void onPublish(long progress);

    /**
     * 开始播放
     */
    void onPlayerStart();

    /**
     * 暂停播放
     */
    void onPlayerPause();

    //传输时长
    void getDuration(long time);
}
