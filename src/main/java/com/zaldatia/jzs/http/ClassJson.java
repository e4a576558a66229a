package com.zaldatia.jzs.http;

/**
 * Receives the parsed body of a request made through HttpClient (see StringCallBack).
 */
public interface ClassJson<T> {
    void onSuccess(T t);

    void onFail(Exception e);
}
