package com.zaldatia.jzs.http;

import java.io.File;

/**
 * Result of HttpClient.downloadFile: onSuccess or onFail, then always onFinish.
 */
public interface HttpCallback {
    void onSuccess(File file);

    void onFail(Exception e);

    void onFinish();
}
