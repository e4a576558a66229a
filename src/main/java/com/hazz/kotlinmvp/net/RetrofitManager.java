package com.hazz.kotlinmvp.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.base.net.ApiService;
import com.zaldatia.jzs.base.net.GsonResponseBodyConverter;
import com.zaldatia.jzs.base.net.LoggingInterceptor;
import com.zaldatia.jzs.base.net.Preference;
import com.zaldatia.jzs.http.BackendInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Converter;

/**
 * The Kotlin version's one Retrofit client for ApiService. Every request carries the stored login
 * token (Preference "token", written by LoginActivity) as "Authorization: Bearer <token>" while
 * one is stored; BackendInterceptor sends it to the replacement backend when "backend.url" is set.
 * Answers go through GsonResponseBodyConverter, so a "code" the server marks as failed arrives as
 * an ApiException carrying the server's message (LoginPresenter reads "手机号未注册" from it).
 *
 * Java, because callers use both RetrofitManager.service and RetrofitManager.getService().
 */
public class RetrofitManager {

    private static final String BASE_URL = "https://api.app.example/";

    public static final ApiService service = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = token();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .addInterceptor(new LoggingInterceptor())
                    .addInterceptor(new BackendInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build())
            .addConverterFactory(new Converter.Factory() {
                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                    return new GsonResponseBodyConverter<>(new Gson(), type);
                }
            })
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    public static ApiService getService() {
        return service;
    }

    private static String token() {
        return MyApplication.context.getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE)
                .getString("token", "");
    }
}
