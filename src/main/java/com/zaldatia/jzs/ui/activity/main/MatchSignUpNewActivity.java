/*
 * Shows the match sign-up as a web page instead of a native form. initDate builds the page address
 * from the "match_id" extra, the stored uid and a fixed tags value, and initAgentWeb loads it with
 * AgentWeb inside llTop. The custom WebViewClient records when each URL starts loading and blocks
 * one kind of intent link. The permission interceptor returns false for every request.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutCompat;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebViewClient;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.agentweb.CommonWebChromeClient;
import com.zaldatia.jzs.utils.agentweb.MiddlewareChromeClient;

import java.util.HashMap;

/**
 * 报名界面 html5
 */
public class MatchSignUpNewActivity extends BaseActivity{

    private Bundle mBundle;
    private String match_id;
    /**
     * Parent container that AgentWeb inserts its WebView into; the WebView fills it completely.
     */
    private LinearLayoutCompat llTop;
    private String url;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)//导航栏颜色
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();

    }


    @Override
    protected void initFindViewById() {
        llTop = (LinearLayoutCompat) findViewById(R.id.ll_top);
    }

    @Override
    protected void initDate() {
        super.initDate();
        mBundle = getIntent().getExtras();
        match_id = mBundle.getString("match_id");
        // Query values are concatenated as-is without URL encoding, so a match id or uid
        // containing reserved characters changes the query.
        url="https://jzs-app.example/api/intro/enroll?id="+match_id+"&uid="+PreferencesUtil.getString("uid")+"&tags="+"andriod";
        initAgentWeb();


    }
    private void initAgentWeb() {

        // AgentWeb is attached to llTop with MATCH_PARENT layout params and the default progress
        // bar. It uses the client and chrome middleware defined here, strict security checking, a
        // custom main-frame error layout, and asks the user before opening other apps. Unknown
        // schemes are intercepted, the page is loaded, and over-scroll is turned off on the
        // created WebView.
        AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llTop, -1, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(-1,3)// 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(new CommonWebChromeClient())

                .setPermissionInterceptor(mPermissionInterceptor)  // 权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url)
                .getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);


    }



    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Creates an anonymous MiddlewareChromeClient subclass, keeps it in the field and returns it,
     * so the field is only set once initAgentWeb has run.
     */
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return this.mMiddleWareWebChrome = new MiddlewareChromeClient() {
        };
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_match_sign_up_new;
    }


    @Override
    public String setTitleText() {
        return "填写报名信息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }


    @Override
    public boolean showMore() {
        return false;
    }




    protected WebViewClient mWebViewClient = new WebViewClient() {
        // Maps each URL to the time in milliseconds when its page started loading. onPageFinished
        // reads the entry back for the same URL.
        private HashMap<String, Long> timer = new HashMap<>();


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);


        }

        @Override
        @RequiresApi(api = 21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            timer.put(url, System.currentTimeMillis());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only URLs recorded by onPageStarted have a start time. Entries are never removed, so
            // loading the same URL again overwrites its time.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
            }
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误交由默认处理（取消加载）
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    };


    /**
     * Returns false for every URL and permission set, leaving each permission request to
     * AgentWeb's normal handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };

}
