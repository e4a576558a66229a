// Stand-in for okhttputils (com.zhy:okhttputils): replaces its Callback, the base of the typed
// result callbacks (StringCallback, FileCallBack).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on OkHttp's thread; every other method on the main thread.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Download progress from 0 to 1 of total bytes (-1 when the length is unknown). */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
