// Stand-in for okhttputils (com.zhy:okhttputils): replaces OkHttpUtils, the entry point that holds
// the app's OkHttpClient and starts GET and POST-form request builders over the real OkHttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds one OkHttpClient for all requests: the one given to initClient, or a default client when
 * none was given. Callbacks of the requests run on the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
