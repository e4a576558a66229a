/*
 * Shows one teacher's profile page, chosen by the int extra "id": an image banner with a page
 * counter, a title, a name and identity line, and a rich-text introduction in a WebView.
 * initFindViewById binds the views, makes the banner area square-sized and fades a custom title
 * bar in as the page scrolls. initDate calls getData, which fetches a MingShiInfoBean and fills
 * the banner, the texts and the WebView. A failed request shows a retry view whose button runs
 * initDate again. The banner listeners share main_banner and bannersize with getData, so click
 * positions and the "n/total" counter match the last loaded response.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.Banner;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.MingShiInfoBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 名家风采 详情
 */
public class NewMingShiInfoActivity extends BaseActivity {

    ImageView backBt;
    TextView titleTv;
    NestedScrollView scrollView;
    RelativeLayout titleRel;
    ImageView shareBt;
    TextView bannerIndexTv;
    WebView mWebView;
    TextView titlecTv;
    TextView nameTv;
    Banner mMatchBanner;
    /**
     * Cleared and refilled on each successful load, and handed to setImages as well as read by the
     * click listener, so a clicked position always indexes the items actually shown.
     */
    List<BannerBean> main_banner = new ArrayList<>();
    int bannersize = 0;
    private int id;
    //无网络
    RelativeLayout mViewFail;
    private TextView mRetry;

    // 隐藏标题栏
    @Override
    public boolean showTitle() {
        // The base title bar is hidden because this screen uses its own titleRel bar with back and
        // share buttons, faded by the scroll listener below.
        return false;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentBar()
                .init();
    }


    /**
     * NewApi is suppressed because View.setOnScrollChangeListener, used below, only exists from
     * API 23.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initFindViewById() {
        titleTv = (TextView) findViewById(R.id.title);
        shareBt = (ImageView) findViewById(R.id.iv_share_bt);
        bannerIndexTv = (TextView) findViewById(R.id.chuban_info_banner_index);
        bannerRel = (RelativeLayout) findViewById(R.id.banner_rel);
        mWebView = (WebView) findViewById(R.id.chuban_info_web);
        titlecTv = findViewById(R.id.mingshi_info_title);
        nameTv = findViewById(R.id.mingshi_info_name);

        mWebView = findViewById(R.id.mingshi_info_web);//富文本
        // initWeb reads mWebView's settings, so it must run after the WebView has been looked up.
        initWeb();

        mMatchBanner = findViewById(R.id.match_banner);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        // Retry reruns the whole load, including rereading the id extra; the fail view is hidden
        // again only inside onSuccess.
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 initDate();
            }
        });

        // The cast needs bannerRel's parent to be a LinearLayout. Setting its height to
        // MyApplication.screenWidth makes the banner square when that field holds the screen width
        // in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerRel.getLayoutParams();
        params.height = MyApplication.screenWidth;
        bannerRel.setLayoutParams(params);
        mMatchBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based, so selecting the third of five images shows
                // "3/5". bannersize is only set in onSuccess when the banner list is non-empty.
                bannerIndexTv.setText((i + 1) + "/" + bannersize);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        backBt = findViewById(R.id.iv_back_bt);
        titleTv = findViewById(R.id.title);
        scrollView = findViewById(R.id.scroll_view);
        titleRel = findViewById(R.id.title_rel);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands of scroll distance, measured in dp converted to pixels: up to 140dp
                // the bar is hidden, between 140dp and 280dp it fades, and past 280dp it is fully
                // shown.
                int scorllDistance = Math.abs(scrollY);

                // 滑动中
                if (scorllDistance <= SizeUtils.dp2px(280) && scorllDistance > SizeUtils.dp2px(140)) {

                    // Opacity grows with distance over the 280dp mark; for example, a scroll of
                    // 210dp gives 210/280 = 0.75.
                    float alpha = (float) scorllDistance / SizeUtils.dp2px(280);

                    titleTv.setAlpha(alpha);
                    titleRel.setAlpha(alpha);

                    if (alpha < 0.5) {
                        Log.e("zzzzzzzzzzzz1", "" + alpha);
                        backBt.setAlpha(1 - alpha);
                        shareBt.setAlpha(1 - alpha);
                        backBt.setImageResource(R.mipmap.icon_back_yinying);
                        shareBt.setImageResource(R.mipmap.icon_share_yinying);
                        backBt.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
                        shareBt.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));

                    } else {
                        titleTv.setAlpha(alpha);
                        backBt.setAlpha(alpha);
                        shareBt.setAlpha(alpha);
                        backBt.setImageResource(R.mipmap.iv_back);
                        shareBt.setImageResource(R.mipmap.icon_fenxiang_hei);
                        backBt.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
                        shareBt.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
                    }

                } else if (scorllDistance <= SizeUtils.dp2px(280)) {//顶部
                    titleRel.setAlpha(0);
                    titleTv.setAlpha(0);
                    backBt.setAlpha(1);
                    shareBt.setAlpha(1);
                    backBt.setImageResource(R.mipmap.icon_back_yinying);
                    shareBt.setImageResource(R.mipmap.icon_share_yinying);
                    backBt.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
                    shareBt.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
                } else if (scorllDistance > SizeUtils.dp2px(280)) {
                    titleRel.setAlpha(1);
                    titleTv.setAlpha(1);
                    backBt.setAlpha(1);
                    shareBt.setAlpha(1);
                    backBt.setImageResource(R.mipmap.iv_back);
                    shareBt.setImageResource(R.mipmap.icon_fenxiang_hei);
                    backBt.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
                    shareBt.setPadding(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
                }

            }
        });

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }





    /**
     * Reused for every request and cleared first, so no parameter from an earlier call is carried
     * over.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void initDate() {
        super.initDate();

       getData(false);
    }

    private void getData(boolean isDiaLog) {
        // 发送网络请求
        id=getIntent().getIntExtra("id",0);
        map.clear();
        map.put("id", id + "");
        // The response is parsed into a MingShiInfoBean before onSuccess runs. Parse or server
        // failures reach onFail, while connection problems reach onNetworkExce; both only show the
        // retry view.
        HttpClient.GET("https://app.example/v2/teacher_about/details", map, true, new StringCallBack(MingShiInfoBean.class, new ClassJson<MingShiInfoBean>() {
            @Override
            public void onSuccess(MingShiInfoBean  mingShiInfoBean) {
                mViewFail.setVisibility(View.GONE);

                // The loader must be set before start, because the banner uses it to load each
                // entry of main_banner.
                mMatchBanner.setImageLoader(new GlideImageLoader());

                main_banner.clear();
                main_banner.addAll(mingShiInfoBean.getBanner());
                // Only items with link type 1 open their link in a web page; a click on any other
                // type does nothing.
                mMatchBanner.setOnBannerListener(position -> {
                    BannerBean bannerBean = main_banner.get(position);
                    if (bannerBean.getLink_type() == 1) {
                        UtilBox.openWeb(mActivity, bannerBean.getLink());
                    }
                });
                mMatchBanner.setImages(main_banner);
                mMatchBanner.start();

                titlecTv.setText("" + mingShiInfoBean.getTitle());
                nameTv.setText(mingShiInfoBean.getTeacher_name() + ":" + mingShiInfoBean.getTeacher_identity());
                // The introduction is rendered by WidgetLimitUtils.showInfo. Appending "" turns a
                // null introduction into the text "null" instead of passing null.
                WidgetLimitUtils.showInfo(mActivity, mWebView, mingShiInfoBean.getIntroduction() + "");

                // With no images the counter is hidden. Otherwise it starts at "1/n", because
                // onPageSelected may not fire for the first page.
                if (mingShiInfoBean.getBanner().size() == 0) {
                    bannerIndexTv.setVisibility(View.GONE);
                } else {
                    bannerIndexTv.setVisibility(View.VISIBLE);
                    bannersize = mingShiInfoBean.getBanner().size();
                    bannerIndexTv.setText("1/" + mingShiInfoBean.getBanner().size());
                }

            }

            @Override
            public void onFail(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_newmingshiinfo;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }



    /**
     * Assigned in initFindViewById and then resized to the square banner height.
     */
    private RelativeLayout bannerRel;

    /**
     * Configures the WebView for remote HTML: JavaScript and DOM storage are on, the page fits the
     * screen width, zooming works without visible controls, and local file access is off.
     */
    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); //.setLoadWithOverviewMode(true)共同依赖生效 使宽乎适配于手机的屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setBuiltInZoomControls(true); //设置出现缩放工具否
        settings.setDisplayZoomControls(false); //若设置缩放控件，设置缩放控件隐藏
        // With LOAD_NO_CACHE, every resource is fetched from the network again and never served
        // from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不缓存
        settings.setAllowFileAccess(false);//禁止访问本地文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);//设置自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setDatabaseEnabled(true);

        // setMixedContentMode only exists from API 21. Compatibility mode lets a secure page load
        // some insecure resources, such as images.
        if (Build.VERSION.SDK_INT >= 21) {//设置混合模式
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts can reach this activity under the name androidJs; from API 17 only methods
        // marked @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(this, "androidJs");
    }

    /**
     * HTML entities are decoded first, so "&lt;p&gt;" becomes "<p>". The result is then wrapped by
     * getHtmlData and loaded with a null base URL.
     */
    private void showData(String contentHtml) {
        String string = StringEscapeUtils.unescapeHtml4(contentHtml);
        String hypertext = getHtmlData(string);
        mWebView.loadDataWithBaseURL(null,hypertext,"text/html","utf-8",null);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ddddddddddddddddddd", "22222222222222222");
                // Returning true swallows links whose scheme is not http or https, such as
                // "tel:123", so the WebView does not try to load them.
                if (!isWebScheme(url)) {
                    return true;
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("ddddddddddddddddddd", "00000000000000000");
                // Any resource error reloads the same HTML content from the start.
                showData(contentHtml);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i("ddddddddddddddddddd", "1111111111111111111111");
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // History is wiped after each navigation, so the WebView never has a back stack to
                // step through.
                view.clearHistory();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("ddddddddddddddddddd", "ddddddddddddddddddddd");
            }

        });
    }
    private static boolean isWebScheme(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private String getHtmlData(String htmlTtext) {

        // The viewport pins the width to the device and blocks user scaling. The img rule shrinks
        // wide images to fit the width while keeping their aspect ratio.
        String head ="<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1" +
                ".0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end="</body></html>";
        return  head+htmlTtext+end;
    }


}
