/*
 * Wraps WebView with fixed settings, title reporting and its own link routing. Each constructor
 * runs init, which applies the settings and installs a chrome client that forwards page titles to
 * the page-finished listener. setClient installs SimpleWebViewClient: after that, http, https and
 * ftp links are reported to the URL listener and loaded in this view, and other schemes go to an
 * external app. The back key steps back through history while any remains.
 */
package com.zaldatia.jzs.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonObject
import com.zaldatia.jzs.utils.StringUtils
import java.util.Locale

class NormalWebView : WebView {

    private var cookieManager: CookieManager = CookieManager.getInstance()
    /**
     * Filled during init with platform, token and app_version taken from StringUtils.getParams.
     */
    private var jsonUserInfo: JsonObject? = null

    /**
     * All three constructors unwrap the context with !!, so a null context throws before init
     * runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    private var mOnUrlGetListener: OnUrlGetListener? = null
    private var mListeners: OnPageFinishedListener? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {

        this.settings.defaultTextEncodingName = "utf-8"
        this.settings.javaScriptCanOpenWindowsAutomatically = true
        this.settings.saveFormData = true
        this.settings.javaScriptEnabled = true
        // Appends a fixed app tag to whatever user agent the platform reports.
        this.settings.userAgentString = this.settings.userAgentString + " android/2.7.8"
        this.settings.mediaPlaybackRequiresUserGesture = false
        this.settings.setSupportMultipleWindows(false)
        // Together with overview mode, this honours the page's viewport meta tag and fits the page
        // width to the screen.
        this.settings.useWideViewPort = true
        this.settings.loadWithOverviewMode = true
        this.settings.builtInZoomControls = false
        this.settings.setSupportZoom(false)
        // -1 is WebSettings.LOAD_DEFAULT, so cached content is used by the normal HTTP cache
        // rules.
        this.settings.cacheMode = -1
        this.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        this.settings.domStorageEnabled = true
        this.settings.databaseEnabled = true
        this.settings.setAppCacheEnabled(true)
        this.settings.setAppCacheMaxSize(Long.MAX_VALUE)
        this.settings.pluginState = WebSettings.PluginState.ON_DEMAND
        this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        this.settings.allowFileAccess = true
        // Remote debugging of page contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        this.settings.mixedContentMode = this.settings.mixedContentMode
        jsonUserInfo = JsonObject()
        var params = StringUtils.getParams()
        jsonUserInfo?.addProperty("platform", params["platform"])
        jsonUserInfo?.addProperty("token", params["token"])
        jsonUserInfo?.addProperty("app_version", params["app_version"])
        this.setWebChromeClient(object : WebChromeClient() {
            // Each title received is passed to pageFinished with an empty URL string.
            override fun onReceivedTitle(view: WebView, title: String) {
                if (null != mListeners) {
                    //获取网页标题
                    mListeners?.pageFinished(title, "")
                }
                super.onReceivedTitle(view, title)
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

        })
    }

    //设置客户端
    fun setClient() {
        // Until this is called, navigation gets WebView's default handling and not the scheme
        // routing below.
        this.webViewClient = SimpleWebViewClient()
    }

    //自定义WebViewClient
    inner class SimpleWebViewClient : WebViewClient() {
        /**
         * String overload, which WebView calls on platforms before API 24. The scheme is matched
         * on a lowercased copy, but the original string is reported and loaded. Returning true
         * stops WebView loading the URL itself, so the load is done explicitly here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
            var url = s.toLowerCase(Locale.ROOT)
            if (urlCanLoad(url)) {
                    // Links that contain ignore-rule are loaded before the listener hears of them,
                    // and other links are reported first.
                    if (s.contains("ignore-rule")) {
                        this@NormalWebView.loadUrl(s)
                        mOnUrlGetListener?.urlGet(s)
                    } else {
                        mOnUrlGetListener?.urlGet(s)
                        this@NormalWebView.loadUrl(s)
                    }
            } else {
                // Any other scheme, for example tel: or intent:, is passed to an external app and
                // not loaded here.
                startThirdpartyApp(s)
            }

            return true
        }

        //判断该链接是否可以加载到webview里面显示
        private fun urlCanLoad(url: String): Boolean {
            return (url.startsWith("http://")
                    || url.startsWith("https://")
                    || url.startsWith("ftp://"))
        }

        /**
         * Request overload, used from API 24 on: web URLs are reported and then loaded, and other
         * schemes go to startThirdpartyApp.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url as Uri
            val url = uri.toString().toLowerCase()
            if (urlCanLoad(url)) {
                if (uri.toString().contains("ignore-rule")) {
                    mOnUrlGetListener?.urlGet(uri.toString())
                    this@NormalWebView.loadUrl(uri.toString())
                } else {
                    mOnUrlGetListener?.urlGet(uri.toString())
                    this@NormalWebView.loadUrl(uri.toString())
                }
            } else {
                startThirdpartyApp(uri.toString())
            }
            return true
        }
    }

    fun setOnUrlGetListener(onUrlGetListener: OnUrlGetListener?) {
        mOnUrlGetListener = onUrlGetListener
    }

    fun setOnPageFinishedListener(onPageFinishedListener: OnPageFinishedListener?) {
        mListeners = onPageFinishedListener
    }

    interface OnUrlGetListener {
        fun urlGet(url: String)
        fun checkOk(status: Int, randstr: String, ticket: String)
        fun toLogin()
    }

    interface OnPageFinishedListener {
        fun pageFinished(title: String, url: String)
    }

    /**
     * 会从本地第三方 应用打开（电话、短信、微信等）连接来源于web协议或者自定义协议
     * @param url
     */
    private fun startThirdpartyApp(url: String) {
        try {
            // URI_INTENT_SCHEME turns intent: URIs into full intents and other schemes into
            // ACTION_VIEW intents.
            var intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // The link cannot pick its target: component and selector are cleared and URI-grant
            // flags are stripped, so the intent resolves only to browsable activities.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            if (null == context.getPackageManager().resolveActivity(intent, 0)) {
                intent = Intent(Intent.ACTION_VIEW
                    , Uri.parse("market://details?id=" + intent.`package`))
            }
            // A parse error or a missing handler, even for the market link, is swallowed, so the
            // link then does nothing.
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 会打开本地 浏览器下载链接
     * @param url
     */
    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while history remains; otherwise the host gets normal back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack() // goBack()表示返回WebView的上一页面
            this.settings.cacheMode = -1  // -1·使用缓存
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
