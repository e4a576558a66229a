/*
 * Static helpers over OkHttpUtils for a file download, image uploads to one upload endpoint,
 * WeChat and Alipay payment orders, and GET/POST calls backed by the application's ACache. The
 * cached calls build a key from the url and params with getKey. On a hit they parse the stored
 * JSON into the class held by StringCallBack. On a miss they request the network, store the raw
 * reply for saveTime and then parse it. The refresh overloads delete the key's entry and then
 * delegate to the saveTime variants; the only shared state is the cache from
 * MyApplication.getaCache().
 */
package com.zaldatia.jzs.http;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.bean.PayBean;
import com.zaldatia.jzs.utils.CompressorUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HttpClient {

    /**
     * 下载文件
     *
     * @param url
     * @param path
     * @param fileName
     */
    public static void downloadFile(String url, String path, String fileName, @Nullable final HttpCallback callback) {
        // Downloads with a GET and lets FileCallBack write the body to path/fileName; each outcome
        // is forwarded to the optional callback, and a null callback just skips forwarding.
        // Exceptions thrown while building or starting the request are only printed, so the
        // callback hears nothing of them.
        try {
            OkHttpUtils.get()//
                    .url(url)//
                    .build()//
                    .execute(new FileCallBack(path, fileName)//
                    {

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // Progress is only logged; callers get no progress through
                            // HttpCallback.
                            LogUtil.e("下载进度=======" + progress + "=========长度" + total);
                        }

                        @Override
                        public void onResponse(File file, int id) {
                            LogUtil.e("下载是" + file.getAbsolutePath());
                            if (callback != null)
                                callback.onSuccess(file);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callback != null)
                                callback.onFail(e);
                        }

                        // onFinish is forwarded on its own, apart from onSuccess and onFail, so a
                        // caller may see two calls for one download.
                        @Override
                        public void onAfter(int id) {
                            if (callback != null)
                                callback.onFinish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传图片
     *
     * @param images
     * @param stringCallback
     */
    public static void UpLoad(List<String> images, StringCallback stringCallback) {
        // Every path becomes one "cover[]" part whose file name is the whole path string; an empty
        // list still posts a form with no files. Failures here are only printed and stringCallback
        // is not told, unlike the TResult overload.
        try {
            PostFormBuilder formBuilder = OkHttpUtils.post().url("https://app-server.example/card/upload");
            for (int i = 0; i < images.size(); i++) {
                formBuilder.addFile("cover[]", images.get(i), new File(images.get(i)));
            }
            formBuilder.build().execute(stringCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 上传图片
     *
     * @param images
     * @param stringCallback
     */
    public static void UpLoad(TResult images, StringCallback stringCallback) {
        try {
            PostFormBuilder formBuilder = OkHttpUtils.post().url("https://app-server.example/card/upload");
            // Only the compressed copies are uploaded. A null compress path makes new File throw,
            // the catch below passes it to stringCallback.onError, and nothing is sent.
            for (TImage tImage : images.getImages()) {

                formBuilder.addFile("cover[]", tImage.getCompressPath(), new File(tImage.getCompressPath()));
            }
            formBuilder.build().execute(stringCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure reaches the caller's onError with a null Call and id 0, so that handler
            // must cope with a null call.
            if (stringCallback != null)
                stringCallback.onError(null, e, 0);
        }


    }


    /**
     * 上传单个图片
     *
     * @param url
     * @param stringCallback
     */
    public static void UpLoadOneImage(Uri url, StringCallback stringCallback) {
        try {
            // Compression finishes before the request is built, on the thread that called this
            // method.
            Compressor compressor = CompressorUtils.getCompressor();
            PostFormBuilder formBuilder = OkHttpUtils.post().url("https://app-server.example/card/upload");
            // The part's file name is the original path, while the uploaded bytes come from the
            // compressed copy.
            formBuilder.addFile("cover[]", url.getPath(), compressor.compressToFile(new File(url.getPath())));
            formBuilder.build().execute(stringCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (stringCallback != null)
                stringCallback.onError(null, e, 0);
        }
    }

    /**
     * 微信支付
     */

    public static void PayWeChat(String id, String uid, double total_fee, String body, String type, final IWXAPI api) {
        // Asks the server to create a WeChat order and, on reply, starts the payment through api.
        // money is the double's Java string form: 0.01 becomes "0.01" and 12 becomes "12.0".
        // member_type is sent empty.
        OkHttpUtils.post().url("https://app-server.example/wxPays")
                .addParams("id", id)
                .addParams("uid", uid)
                .addParams("money", total_fee + "")
                .addParams("type", type)
                .addParams("name", body)
                .addParams("member_type", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the caller gets no signal that the payment
                        // never started.
                        LogUtil.e("支付" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("支付" + response);
                        // The reply must be JSON with the fields PayBean maps; those values are
                        // copied into the PayReq and only packageValue is set here.
                        PayBean payBean = JSON.parseObject(response, PayBean.class);
                        PayReq payReq = new PayReq();
                        payReq.appId = payBean.getAppid();
                        payReq.partnerId = payBean.getPartnerid();
                        payReq.prepayId = payBean.getPrepayid();
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = payBean.getNoncestr();
                        payReq.timeStamp = payBean.getTimestamp();
                        payReq.sign = payBean.getSign();
                        api.sendReq(payReq);
                    }
                });


    }


    /**
     * 微信支付
     */

    public static void PayWeChatNew(String id, String uid, double total_fee, String body, String type, String class_ids, final IWXAPI api) {
        // Same flow as PayWeChat with one extra class_ids form field.
        OkHttpUtils.post().url("https://app-server.example/wxPays")
                .addParams("id", id)
                .addParams("uid", uid)
                .addParams("money", total_fee + "")
                .addParams("type", type)
                .addParams("name", body)
                .addParams("member_type", "")
                .addParams("class_ids", class_ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("支付" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("支付" + response);
                        PayBean payBean = JSON.parseObject(response, PayBean.class);
                        PayReq payReq = new PayReq();
                        payReq.appId = payBean.getAppid();
                        payReq.partnerId = payBean.getPartnerid();
                        payReq.prepayId = payBean.getPrepayid();
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = payBean.getNoncestr();
                        payReq.timeStamp = payBean.getTimestamp();
                        payReq.sign = payBean.getSign();
                        api.sendReq(payReq);
                    }
                });


    }


    /**
     * 微信支付
     */

    public static void PayMeMberWeChat(String uid, String money, String member_type, final IWXAPI api) {
        // Membership order: name, type "7" and id "0" are fixed, while money and member_type come
        // from the caller as strings, so no double formatting applies. The reply becomes a PayReq
        // as in PayWeChat.
        OkHttpUtils.post().url("https://app-server.example/wxPays")
                .addParams("uid", uid)
                .addParams("name", "会员开通")
                .addParams("type", "7")
                .addParams("id", "0")
                .addParams("money", money)
                .addParams("member_type", member_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("支付" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("支付" + response);
                        PayBean payBean = JSON.parseObject(response, PayBean.class);
                        PayReq payReq = new PayReq();
                        payReq.appId = payBean.getAppid();
                        payReq.partnerId = payBean.getPartnerid();
                        payReq.prepayId = payBean.getPrepayid();
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = payBean.getNoncestr();
                        payReq.timeStamp = payBean.getTimestamp();
                        payReq.sign = payBean.getSign();
                        api.sendReq(payReq);
                    }
                });


    }


    /**
     * 支付宝支付
     */

    public static void PayMeMberAliChat(String uid, String money, String member_type, StringCallback callback) {
        // Posts the same membership form to the Alipay endpoint and hands the raw reply to
        // callback; parsing it and starting the payment are left to the caller.
        OkHttpUtils.post().url("https://app-server.example/aliPays")
                .addParams("uid", uid)
                .addParams("name", "会员开通")
                .addParams("type", "7")
                .addParams("id", "0")
                .addParams("money", money)
                .addParams("member_type", member_type)
                .build()
                .execute(callback);


    }

    /**
     * 支付宝支付
     */

    public static void PayAliChat(String class_ids, String id, double total_fees, String subjects, String type, StringCallback callback) {
        // The id argument is sent as uid and class_ids is sent as id; money uses the double's
        // string form, as in PayWeChat.
        OkHttpUtils.post().url("https://app-server.example/aliPays")
                .addParams("uid", id)
                .addParams("name", subjects)
                .addParams("type", type)
                .addParams("id", class_ids)
                .addParams("money", total_fees + "")
                .addParams("member_type", "")
                .build()
                .execute(callback);

    }

    public static void PayAliChatNew(String class_ids, String id, double total_fees, String subjects, String type, String class_id_news, StringCallback callback) {
        // Same form as PayAliChat plus class_ids, taken from class_id_news.
        OkHttpUtils.post().url("https://app-server.example/aliPays")
                .addParams("uid", id)
                .addParams("name", subjects)
                .addParams("type", type)
                .addParams("id", class_ids)
                .addParams("money", total_fees + "")
                .addParams("member_type", "")
                .addParams("class_ids", class_id_news)
                .build()
                .execute(callback);

    }


    /**
     * Builds the cache key as url?k1=v1&k2=v2& and keeps the trailing "&". For url "u" and params
     * {a=1} the key is "u?a=1&". Null params give "u" alone while an empty map gives "u?", so the
     * two are cached apart. Pairs follow the map's iteration order, so equal maps that iterate
     * differently get different keys.
     */
    private static String getKey(String url, Map<String, String> params) {

        StringBuffer key = new StringBuffer();
        if (params != null) {
            for (String k : params.keySet()) {
                key.append(k).append("=").append(params.get(k)).append("&");
            }
            return key.insert(0, url + "?").toString();
        } else {
            return url;
        }

    }


    /**
     * GET请求 自带本地缓存 如果有本地数据 直接执行callBack.onSuccess
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param saveTime 数据保存时长
     */
    public static void GET(final String url, final Map<String, String> params, final int saveTime, final StringCallBack callBack, final NetworkExceCallBack callBackSuccess) {
        try {
            final ACache aCache = MyApplication.getaCache();
            // The key holds no HTTP method, so this GET shares its cache entry with a POST to the
            // same url and params.
            final String key = getKey(url, params);
            LogUtil.d("数据", "储存的key  " + key);
            // A cached JSON object under the key skips the network entirely; only a miss makes a
            // request.
            JSONObject cacheJSON = aCache.getAsJSONObject(key);
            if (cacheJSON == null) {
                GetBuilder getBuilder;
                if (params != null) {
                    getBuilder = OkHttpUtils.get().url(url).params(params);
                } else {
                    getBuilder = OkHttpUtils.get().url(url);
                }
                getBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The caller is told first, then any entry under the key is removed.
                        callBackSuccess.onNetworkExce(e);
                        aCache.remove(key);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("数据", "网络数据  " + url);
                        // The raw reply is stored before parsing, so it stays cached for saveTime
                        // even if parsing or callBack throws.
                        aCache.put(key, response, saveTime);
                        // The bean is parsed into callBack's class; failures on this path go to
                        // callBackSuccess, never to callBack.onFail.
                        callBack.onSuccess(JSON.parseObject(response, callBack.getTClass()));
                    }
                });
            } else {
                // On a hit, onSuccess runs before GET returns, while a miss delivers later through
                // the OkHttpUtils callback.
                Object cachedBean = JSON.parseObject(cacheJSON.toString(), callBack.getTClass());
                LogUtil.d("数据", "本地数据 key=" + key);
                LogUtil.d("数据", "本地数据 JSON   " + cacheJSON.toString());
                callBack.onSuccess(cachedBean);
            }
        } catch (Exception e) {
            // This catch also receives exceptions thrown by callBack on the cache-hit path. In
            // that case the caller is told through onNetworkExce.
            e.printStackTrace();
            callBackSuccess.onNetworkExce(e);
        }
    }

    /**
     * POST请求 自带本地缓存 如果有本地数据 直接执行callBack.onSuccess
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param saveTime 数据保存时长
     */
    public static void POST(final String url, final Map<String, String> params, final int saveTime, final StringCallBack callBack, final NetworkExceCallBack callBackSuccess) {
        try {
            final ACache aCache = MyApplication.getaCache();
            final String key = getKey(url, params);
            // Uses the same getKey as GET, so GET and POST to one url with equal params read and
            // write the same entry.
            JSONObject cacheJSON = aCache.getAsJSONObject(key);
            if (cacheJSON == null) {

                PostFormBuilder postFormBuilder;
                if (params != null) {
                    postFormBuilder = OkHttpUtils.post().url(url).params(params);
                } else {
                    postFormBuilder = OkHttpUtils.post().url(url);
                }

                postFormBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in GET, the failure is reported first and then the key's entry is
                        // dropped.
                        callBackSuccess.onNetworkExce(e);
                        aCache.remove(key);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("数据", "网络数据 " + url);
                        // Stored before parsing, as in GET.
                        aCache.put(key, response, saveTime);
                        callBack.onSuccess(JSON.parseObject(response, callBack.getTClass()));
                    }
                });

            } else {
                Object cachedBean = JSON.parseObject(cacheJSON.toString(), callBack.getTClass());
                LogUtil.d("数据", "本地数据 key=" + key);
                LogUtil.d("数据", "本地数据 JSON  " + cacheJSON.toString());
                // A hit delivers before POST returns.
                callBack.onSuccess(cachedBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBackSuccess.onNetworkExce(e);
        }
    }

    /**
     * GET 请求 1个小时缓存
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callBack
     */
    public static void GET(final String url, final Map<String, String> params, Boolean refresh, final StringCallBack callBack, final NetworkExceCallBack callBackSuccess) {
        try {
            final ACache aCache = MyApplication.getaCache();
            String key = getKey(url, params);
            // refresh is a Boolean, so passing null unboxes to a NullPointerException that the
            // catch below only prints; no callback fires.
            if (refresh) {
                aCache.remove(key);
            }

            // Removing the entry first forces the delegate to miss the cache and refetch; 3600 is
            // the save time the Javadoc calls one hour.
            GET(url, params, 3600, callBack, callBackSuccess);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * POST 请求 1个小时缓存
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callBack
     */
    public static void POST(final String url, final Map<String, String> params, boolean refresh, final StringCallBack callBack, final NetworkExceCallBack callBackSuccess) {
        try {

            final ACache aCache = MyApplication.getaCache();
            String key = getKey(url, params);

            // refresh is a primitive here, so there is no null case as in the GET overload.
            if (refresh) {
                aCache.remove(key);
            }

            // Delegates with the same 3600 save time as the GET overload.
            POST(url, params, 3600, callBack, callBackSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * GET请求 自带本地缓存 如果有本地数据 直接执行callBack.onSuccess
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param saveTime 数据保存时长
     * @param refresh  是否清除本地缓存
     */
    public static void GET(final String url, final Map<String, String> params, final int saveTime, Boolean refresh,
                           final StringCallBack callBack, final NetworkExceCallBack callBackSuccess) {
        try {
            final ACache aCache = MyApplication.getaCache();
            final String key = getKey(url, params);
            // A null Boolean refresh fails here, as in the one-hour GET overload, and no callback
            // fires.
            if (refresh) {
                aCache.remove(key);
            }
            // Delegates with the caller's saveTime instead of 3600.
            GET(url, params, saveTime, callBack, callBackSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post请求 自带本地缓存 如果有本地数据 直接执行callBack.onSuccess
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param saveTime 数据保存时长
     * @param refresh  是否清除本地缓存
     */
    public static void POST(final String url, final Map<String, String> params, final int saveTime, boolean refresh,
                            final StringCallBack callBack, final NetworkExceCallBack callBackSuccess) {
        try {
            final ACache aCache = MyApplication.getaCache();
            String key = getKey(url, params);
            if (refresh) {
                aCache.remove(key);
            }
            // Delegates with the caller's saveTime; the refresh step is the same as in the other
            // POST overload.
            POST(url, params, saveTime, callBack, callBackSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
