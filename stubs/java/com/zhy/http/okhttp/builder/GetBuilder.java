// Stand-in for okhttputils (com.zhy:okhttputils): replaces GetBuilder, a GET request whose
// parameters go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addQueryParameter(key, params.get(key));
            }
        }
        return new RequestCall(new Request.Builder().url(builder.build()).tag(tag).get().build());
    }
}
