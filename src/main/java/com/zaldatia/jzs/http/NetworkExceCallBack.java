/*
 * Single-method callback HttpClient uses to report request and cache failures.
 */
package com.zaldatia.jzs.http;

public interface NetworkExceCallBack {

    void onNetworkExce(Exception e);
}
