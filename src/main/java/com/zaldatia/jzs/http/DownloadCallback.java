package com.zaldatia.jzs.http;

import java.io.File;

/**
 * Result of PayOrderApi.download: onStart when the request goes out, then onSuccess or onFailure.
 */
public interface DownloadCallback {
    void onStart();

    void onSuccess(File file);

    void onFailure(Exception e);
}
