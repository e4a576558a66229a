/*
 * Pairs a target class, which HttpClient uses to parse JSON replies, with a ClassJson listener
 * that receives every onSuccess and onFail call.
 */
package com.zaldatia.jzs.http;

public class StringCallBack<T> {

    private Class<T> mTClass;
    private ClassJson mClassJson;

    public StringCallBack(Class<T> gsonClass, ClassJson classJsonListener) {
        this.mTClass = gsonClass;
        this.mClassJson=classJsonListener;


    }

    public Class<T> getTClass() {
        return mTClass;
    }

    public void onSuccess(T data) {
        mClassJson.onSuccess(data);
    }

    public void onFail(Exception e) {
        mClassJson.onFail(e);
    }
}
