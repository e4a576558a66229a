/*
 * Shows a legal document, either the user agreement or the privacy policy, by fetching its text
 * from the backend and handing it to a WebView. The "tag" intent extra picks the document: it sets
 * the title ("1" gives the agreement, "2" the privacy policy) and is also sent as the request's
 * type parameter. initFindViewById binds the WebView before starting the request, so the response
 * callback always has a view to render into.
 */
package com.zaldatia.jzs.ui.activity.login;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.ProtocolBean;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {


    private WebView webView;
    private String tag;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initFindViewById() {
        // The extra is passed to protocol unchanged, so the server receives whatever value the
        // caller supplied.
        tag = getIntent().getStringExtra("tag");
        webView = findViewById(R.id.webView);
        protocol(tag);
    }

    @Override
    public String setTitleText() {
        tag= getIntent().getStringExtra("tag");
        // Requires the "tag" extra to be present: if it is missing, tag is null and the equals
        // call throws.
        if (tag.equals("1")){
            return "用户协议";
        }else if (tag.equals("2")){
            return "隐私政策";
        }

        // Any value other than "1" or "2" falls back to the user agreement title.
        return "用户协议";
    }


    /**
     * 得到用户协议
     */
    private void protocol(String type) {
        // The request runs asynchronously. It is tagged with this activity, which allows it to be
        // cancelled through that tag.
        OkHttpUtils
                .get()
                .url("https://app-backend.example/protocol")
                .addParams("type", type)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the call is logged and a toast is shown; the WebView
                        // stays empty.
                        LogUtils.i("返回值:" + call.toString());
                        ToastUtils.showShort("加载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("返回值:" + response);
                        ProtocolBean protocolBean = JSON.parseObject(response, ProtocolBean.class);
                         // The parsed content goes to WidgetLimitUtils.showInfo together with the
                         // activity and the WebView bound earlier.
                         WidgetLimitUtils.showInfo(mActivity,webView,protocolBean.getContent());
                    }
                });

    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }


    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }
}
