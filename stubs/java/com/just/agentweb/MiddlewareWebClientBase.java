// Stand-in for the AgentWeb library (com.just.agentweb): a WebViewClient link that hands every
// callback it does not handle itself on to the next client of the chain.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Only the callbacks below reach next; others, such as onLoadResource or onScaleChanged, go
 * straight to Android's defaults, while AgentWeb's delegate base forwards those to the next client
 * as well.
 */
public class MiddlewareWebClientBase extends android.webkit.WebViewClient {
    android.webkit.WebViewClient next;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return next != null ? next.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return next != null ? next.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return next != null ? next.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (next != null) next.onPageStarted(view, url, favicon); else super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (next != null) next.onPageFinished(view, url); else super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (next != null) next.onReceivedError(view, request, error); else super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (next != null) next.onReceivedError(view, errorCode, description, failingUrl);
        else super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (next != null) next.onReceivedHttpError(view, request, errorResponse);
        else super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (next != null) next.onReceivedSslError(view, handler, error); else super.onReceivedSslError(view, handler, error);
    }
}
