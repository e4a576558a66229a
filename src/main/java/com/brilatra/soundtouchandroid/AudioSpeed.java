/*
 * Playback speed factors, where 1.0 is normal speed and larger values play faster.
 */
package com.brilatra.soundtouchandroid;

public class AudioSpeed {
    //加速
    public static final float SPEED_2 = 2.0f;
    public static final float SPEED_15 = 1.5f;
    //减速
    public static final float SPEED_05 = 0.5f;
    //正常速度
    public static final float SPEED_NORMAL = 1.0f;
}
