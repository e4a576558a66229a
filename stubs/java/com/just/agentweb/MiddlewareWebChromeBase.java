// Stand-in for the AgentWeb library (com.just.agentweb): a WebChromeClient link that hands the
// callbacks on to the next chrome client of the chain.
package com.just.agentweb;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

/**
 * Only these four callbacks reach next; others such as onShowFileChooser fall to Android's
 * defaults, whereas AgentWeb forwards them too.
 */
public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    android.webkit.WebChromeClient next;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress); else super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title); else super.onReceivedTitle(view, title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (next != null) next.onGeolocationPermissionsShowPrompt(origin, callback);
        else super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (next != null) next.onPermissionRequest(request); else super.onPermissionRequest(request);
    }
}
