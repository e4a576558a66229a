package com.zaldatia.jzs.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points requests at the backend named by the system property "backend.url" (for example
 * http://127.0.0.1:8765): scheme, host and port are replaced, path and query kept. Without the
 * property, requests go where their URLs say.
 */
public class BackendInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty("backend.url", "");
        if (backend.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl to = HttpUrl.get(backend);
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
