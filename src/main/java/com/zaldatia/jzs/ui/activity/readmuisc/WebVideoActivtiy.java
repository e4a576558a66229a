/*
 * Shows a web page in a WebView inside the app's base screen. It takes the page address and the
 * toolbar title from the two extras that launch puts on the Intent. initDate configures the
 * WebView settings, installs the clients and loads the page. The lifecycle callbacks then pause,
 * resume and finally destroy that same WebView, and the back key steps through its history before
 * leaving.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;

public class WebVideoActivtiy extends BaseActivity {
    /**
     * Bound in initFindViewById; every method below that touches it needs that binding to have run
     * first.
     */
    private WebView mNewsDetailContent;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();

    }

    /**
     * The extra keys "title" and "urls" must match the reads in setTitleText and initDate. The
     * caller's activity serves both as the Intent's context and to start the new screen.
     */
    public static void launch(Activity activity, String title, String urls) {
        Intent intent = new Intent(activity, WebVideoActivtiy.class);
        intent.putExtra("title", title);
        intent.putExtra("urls", urls);
        activity.startActivity(intent);
    }


    @Override
    protected void initFindViewById() {
        mNewsDetailContent = (WebView) findViewById(R.id.news_detail_content);
    }


    @Override
    protected void initDate() {
        super.initDate();
        WebSettings webSettings = mNewsDetailContent.getSettings();
        webSettings.setBuiltInZoomControls(true);  //是否支持缩放
        webSettings.setUseWideViewPort(true);  //将图片调整到适合Web视图的大小
        webSettings.setLoadWithOverviewMode(false);  //不缩放至屏幕的大小
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // Mixed-content mode only exists from API 21 (Lollipop), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);

        // With this cache mode the WebView uses any cached copy of a resource, even an expired
        // one. It goes to the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(false);//不支持变焦
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setDisplayZoomControls(true);//显示缩放控件
        webSettings.setDefaultFontSize(12);// 设置默认字体大小。
        // 按屏幕密度设置初始缩放
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            case DisplayMetrics.DENSITY_LOW:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
            default:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
        }

        /*加载需要显示的网页*/
        mNewsDetailContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }
        });
        mNewsDetailContent.setWebChromeClient(new WebChromeClient());
        mNewsDetailContent.setWebViewClient(new WebViewClient());
        // If the "urls" extra is absent, getStringExtra returns null, and that null is what
        // reaches loadUrl.
        mNewsDetailContent.loadUrl(getIntent().getStringExtra("urls"));
    }


    /**
     * 随页面生命周期恢复和暂停 WebView 计时器
     */
    @Override
    protected void onResume() {
        // pauseTimers and resumeTimers act on all WebViews in the process, not just this one, so
        // the pair must stay matched across onPause and onResume.
        super.onResume();
        mNewsDetailContent.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNewsDetailContent.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNewsDetailContent.destroy();
    }


    /**
     * Back first walks the WebView's own history. Only with no history left does it close this
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 返回键退回
            if(mNewsDetailContent.canGoBack()){
                mNewsDetailContent.goBack();// 返回前一个页面
                return true;
            }else{
                finish();// 关闭此页面
            }
        }
        // Any other key, and a back press that has just called finish, still reaches the base
        // class handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String setTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * The toolbar flags from here on are fixed values: back button and title on, both "more"
     * options and showMoreShou off.
     */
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
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
