// Stand-in for the piano keyboard library (com.adesk.pianokeyboardlib): plays the app's 88 piano
// samples R.raw.p01 (lowest A) to R.raw.p88 (highest C) through a SoundPool.
package com.adesk.pianokeyboardlib.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.Locale;

public class SoundPlayUtils {
    private static SoundPool pool;
    private static final int[] sounds = new int[88];

    /** Loads the samples once; a sample the app lacks stays silent. */
    public static void init(Context context) {
        if (pool != null) return;
        pool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        for (int i = 0; i < 88; i++) {
            int res = context.getResources().getIdentifier(String.format(Locale.US, "p%02d", i + 1), "raw", context.getPackageName());
            if (res != 0) sounds[i] = pool.load(context, res, 1);
        }
    }

    /** Plays key 1..88 (1 = p01). */
    public static void play(int key) {
        if (pool != null && key >= 1 && key <= 88 && sounds[key - 1] != 0) pool.play(sounds[key - 1], 1f, 1f, 1, 0, 1f);
    }
}
