package com.zaldatia.jzs.custom.imageselector;

/**
 * What becomes of a picked picture: its local path at once, then local path and server answer
 * after the upload, or a failure.
 */
public interface SelectedIconCallBack {
    void onSuccess(String picUrl, String allUrl);

    void onLocalSuccess(String picUrl);

    void onDataFail(int type, Object... args);
}
