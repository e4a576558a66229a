package com.zaldatia.jzs.http;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zaldatia.jzs.bean.PayBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Orders for one paid item (the read-aloud screen) and the lyric download. An order is created on
 * the server (/aliPays or /wxPays, with the item id and type; the server prices it) and then paid
 * in the Alipay or WeChat app.
 */
public class PayOrderApi {

    public static void download(String url, String dir, String fileName, final DownloadCallback callback) {
        callback.onStart();
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir, fileName) {
            @Override
            public void onResponse(File file, int id) {
                callback.onSuccess(file);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure(e);
            }
        });
    }

    /** The reply (the Alipay order string) goes to callback, which hands it to the Alipay app. */
    public static void payByAlipay(String name, String uid, String cover, String id, String type, StringCallback callback) {
        OkHttpUtils.post().url("https://app-server.example/aliPays")
                .addParams("uid", uid)
                .addParams("name", name)
                .addParams("type", type)
                .addParams("id", id)
                .addParams("cover", cover)
                .addParams("member_type", "")
                .build()
                .execute(callback);
    }

    /** The reply's prepay fields become a PayReq sent to the WeChat app. */
    public static void payByWechat(String name, String uid, String cover, String id, String type, final IWXAPI api) {
        OkHttpUtils.post().url("https://app-server.example/wxPays")
                .addParams("uid", uid)
                .addParams("name", name)
                .addParams("type", type)
                .addParams("id", id)
                .addParams("cover", cover)
                .addParams("member_type", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("支付" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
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
}
