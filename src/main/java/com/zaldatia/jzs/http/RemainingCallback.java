/*
 * Callback interface with one method receiving an int and a boolean.
 */
package com.zaldatia.jzs.http;

/**
 * 剩余次数回调接口
 */

public interface RemainingCallback {

    void RemaingNumber(int number, boolean showCallBack);

}
