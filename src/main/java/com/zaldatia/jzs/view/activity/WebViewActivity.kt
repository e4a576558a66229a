/*
 * Shows a web page given by url, with a title chosen by a type code. jump passes the url and type
 * as extras, and initView reads them back. Types 1, 2 and 3 get fixed titles. Any other type shows
 * a right-hand icon, and type 4 also takes its title from the loaded page. initView starts the
 * CoolIndicator, loads the page and attaches the NormalWebView callbacks. When the page finishes
 * the indicator completes, and toLogin opens LoginActivity. onDestroy clears every cookie in the
 * shared CookieManager before it destroys the web view.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import com.hazz.kotlinmvp.base.BaseActivity
import com.orhanobut.logger.Logger
import com.zaldatia.jzs.R
import com.zaldatia.jzs.custom.NormalWebView
import com.zaldatia.jzs.custom.progress.CoolIndicator
import com.zaldatia.jzs.utils.ClickChecker

class WebViewActivity : BaseActivity() {
    companion object {
        /**
         * The url and type extras set here are the only inputs initView reads.
         */
        fun jump(mContext: Context?, url: String, type: Int) {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            mContext?.startActivity(intent)
        }
    }

    private var mUrl: String? = null
    private var titles: String = ""
    /**
     * If the type extra is missing, getIntExtra falls back to 1, which picks the first fixed
     * title.
     */
    private var mType: Int = 1
    /**
     * This is the process-wide cookie store, so the removal in onDestroy clears cookies for every
     * page, not just this one.
     */
    private val cookieManager = CookieManager.getInstance()
    override fun layoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initView() {
        setTopPadding(findViewById(R.id.title_bar))
        mUrl = intent.getStringExtra("url")
        mType = intent.getIntExtra("type", 1)
        // Only 1, 2 and 3 map to fixed titles. Every other value, including 4, goes to the else
        // branch. There the title is left to the page-finished callback.
        when (mType) {
            1 -> {
                findViewById<TextView>(R.id.tv_title).text = "关于"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_title).text = "用户服务协议"
            }
            3 -> {
                findViewById<TextView>(R.id.tv_title).text = "隐私政策"
            }
            else -> {
                findViewById<ImageView>(R.id.iv_icon_right).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_icon_right).setImageResource(R.drawable.dot_more)
                findViewById<ImageView>(R.id.iv_icon_right).setOnClickListener {
                    // ClickChecker decides whether this tap is too close to the last one, and if
                    // so the tap is ignored.
                    if (ClickChecker.isDoubleClick(it)) {
                        return@setOnClickListener
                    }
                    Logger.e("点击了")
                }
                findViewById<NormalWebView>(R.id.pv_web).setClient()
            }
        }
        findViewById<CoolIndicator>(R.id.indicator).start()
        findViewById<NormalWebView>(R.id.pv_web).setClient()
        // The url extra is required, because the non-null assertion throws if jump was not used or
        // the extra is absent.
        findViewById<NormalWebView>(R.id.pv_web).loadUrl(mUrl!!)
        findViewById<NormalWebView>(R.id.pv_web).setOnPageFinishedListener(object :  NormalWebView.OnPageFinishedListener {
            override fun pageFinished(title: String, url: String) {
                // Only type 4 replaces the title with the page's own title. Types 1 to 3 keep the
                // fixed text set earlier.
                if (mType == 4){
                    if (!title.isNullOrEmpty()) titles = title else titles = ""
                    findViewById<TextView>(R.id.tv_title).text = title
                }
                // The indicator completes for every type, so the progress bar always stops when
                // the page finishes.
                findViewById<CoolIndicator>(R.id.indicator).complete()
            }
        })
        findViewById<NormalWebView>(R.id.pv_web).setOnUrlGetListener(object : NormalWebView.OnUrlGetListener {
            override fun urlGet(url: String) {
            }

            override fun checkOk(status: Int, randstr: String, ticket: String) {

            }

            // This opens LoginActivity with request code 1. The value 10 travels inside a nested
            // Bundle stored under the "bundle" extra, not as a top-level "type" extra.
            override fun toLogin() {
                val bundle = Bundle()
                bundle.putInt("type", 10)

                val intent = Intent()
                intent.setClass(mContext, LoginActivity::class.java)
                intent.putExtra("bundle", bundle)
                startActivityForResult(intent, 1)
            }
        })
    }

    override fun onDestroy() {
        // Cookie removal is asynchronous, and its result callback is ignored.
        cookieManager.removeAllCookies { }
        // findViewById may return null here, so the check keeps pauseTimers and destroy from
        // running on a missing view.
        if (findViewById<NormalWebView>(R.id.pv_web) != null){
            findViewById<NormalWebView>(R.id.pv_web).pauseTimers()
            findViewById<NormalWebView>(R.id.pv_web).destroy()
        }
        super.onDestroy()
    }
    override fun initData() {
    }

    override fun start() {
    }
}
