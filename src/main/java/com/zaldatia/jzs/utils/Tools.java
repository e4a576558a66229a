/*
 * Wraps one OkHttpUtils GET request whose FileCallBack writes the body to destDir/fileName. Its
 * three callbacks are mapped onto the app's ReqProgressCallBack, so a caller only implements
 * progress, success and failure.
 */
package com.zaldatia.jzs.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads a file into a folder, reporting progress, success and failure on the main thread.
 */
public class Tools {
    private static Tools sInstance;

    /**
     * The caller's listener; downLoadFile calls onProgress any number of times, then exactly one
     * of onReqSuccess or onReqFailed.
     */
    public static abstract class ReqProgressCallBack<T> {
        public abstract void onProgress(long total, long current);

        public abstract void onReqSuccess(T result);

        public abstract void onReqFailed(String errorMsg);
    }

    /**
     * The context is not used. Every caller shares one lazily created instance.
     */
    public static Tools getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Tools();
        }
        return sInstance;
    }

    public void downLoadFile(String url, String destDir, String fileName, final ReqProgressCallBack<File> callBack) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // FileCallBack reports progress as a fraction from 0 to 1; it is turned into
                // bytes, e.g. 0.25 of 4000 gives 1000.
                callBack.onProgress(total, (long) (progress * total));
            }

            @Override
            public void onResponse(File file, int id) {
                callBack.onReqSuccess(file);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception's message is passed on, and that message can be null.
                callBack.onReqFailed(e.getMessage());
            }
        });
    }
}
