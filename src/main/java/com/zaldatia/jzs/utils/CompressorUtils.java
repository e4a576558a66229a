package com.zaldatia.jzs.utils;

import android.content.Context;

import id.zelory.compressor.Compressor;

/**
 * One image Compressor for uploads, made by getInstance (MyApplication calls it at start): JPEG,
 * quality 80, at most 612x816, written under the app's cache folder.
 */
public class CompressorUtils {
    private static CompressorUtils instance;
    private final Compressor compressor;

    private CompressorUtils(Context context) {
        compressor = new Compressor(context.getApplicationContext());
    }

    public static synchronized CompressorUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CompressorUtils(context);
        }
        return instance;
    }

    public static Compressor getCompressor() {
        return instance.compressor;
    }
}
