// Stand-in for the AgentWeb library (com.just.agentweb): builds a WebView into a parent view with
// a thin progress line on top, chains the app's clients in front of its own, guards page
// permissions through a PermissionInterceptor and shows an error view when the main frame fails.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    final Activity activity;
    private final Builder builder;
    private final WebView webView;
    private final FrameLayout frame;
    private final Indicator indicator;
    private View errorView;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder b) {
        this.builder = b;
        activity = b.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        float density = activity.getResources().getDisplayMetrics().density;
        indicator = new Indicator(activity, b.indicatorColor == -1 ? Color.parseColor("#2483D9") : b.indicatorColor);
        if (b.indicatorHeightDp > 0) frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (b.indicatorHeightDp * density + 0.5f)));
        b.parent.addView(frame, b.index, b.layoutParams);

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        if (b.securityType == SecurityType.STRICT_CHECK) {
            s.setAllowFileAccess(false);
            s.setAllowFileAccessFromFileURLs(false);
            s.setAllowUniversalAccessFromFileURLs(false);
        }

        DefaultWebClient defaultClient = new DefaultWebClient(this, b.openWays, b.interceptUnknownUrl);
        if (b.webViewClient != null) {
            b.webViewClient.next = defaultClient;
            webView.setWebViewClient(b.webViewClient);
        } else {
            webView.setWebViewClient(defaultClient);
        }

        android.webkit.WebChromeClient chrome = new DefaultChrome();
        if (b.webChromeClient != null) {
            b.webChromeClient.next = chrome;
            chrome = b.webChromeClient;
        }
        for (int i = b.middlewareChromes.size() - 1; i >= 0; i--) {
            b.middlewareChromes.get(i).next = chrome;
            chrome = b.middlewareChromes.get(i);
        }
        webView.setWebChromeClient(chrome);
    }

    /**
     * In this stub the constructor has already built the WebView, set it up and added it to the
     * parent, so ready() does nothing; in AgentWeb the view is only created when ready() runs.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    void showError(boolean show) {
        if (builder.errorLayout == 0) return;
        if (show && errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            View click = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            if (click != null) click.setOnClickListener(v -> webView.reload());
            errorView.setClickable(true);
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean intercepted(String[] permissions, String action) {
        return builder.permissionInterceptor != null && builder.permissionInterceptor.intercept(webView.getUrl(), permissions, action);
    }

    private boolean granted(String permission) {
        return activity.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** AgentWeb's own chrome client: drives the progress line and answers page permission requests. */
    private class DefaultChrome extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            indicator.setProgress(newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // When neither location permission is held, this stub just denies the page; AgentWeb's
            // own chrome client first asks the user for the missing permissions at runtime.
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            boolean allow = !intercepted(perms, "Location") && (granted(perms[0]) || granted(perms[1]));
            callback.invoke(origin, allow, false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            List<String> perms = new ArrayList<>();
            for (String r : request.getResources()) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)) perms.add(Manifest.permission.CAMERA);
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) perms.add(Manifest.permission.RECORD_AUDIO);
            }
            boolean allow = !intercepted(perms.toArray(new String[0]), "Camera");
            for (String p : perms) allow &= granted(p);
            if (allow) request.grant(request.getResources()); else request.deny();
        }
    }

    /** The thin line that grows with the page's load progress and hides at 100. */
    private static class Indicator extends View {
        private final android.graphics.Paint paint = new android.graphics.Paint();
        private int progress;

        Indicator(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        void setProgress(int p) {
            progress = p;
            setVisibility(p >= 100 ? GONE : VISIBLE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
    }

    public static class Builder {
        final Activity activity;
        ViewGroup parent;
        int index = -1;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor = -1;
        int indicatorHeightDp = 0;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        int errorLayout;
        int errorClickId = -1;
        final List<MiddlewareWebChromeBase> middlewareChromes = new ArrayList<>();
        DefaultWebClient.OpenOtherPageWays openWays;
        boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = lp;
            return this;
        }

        public Builder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            middlewareChromes.add(middleware);
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openWays = ways;
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
