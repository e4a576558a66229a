/*
 * Displays an optional title, an optional attention note and an HTML body in a scrolling page, all
 * supplied as arguments by newInstance. setLayoutId names the layout and initView binds the views.
 * initView then hides or reveals each section depending on which arguments are null. refresh later
 * replaces only the HTML body.
 */
package com.zaldatia.jzs.ui.fragement.detail;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BasePagerFragment;
import com.zaldatia.jzs.utils.WidgetLimitUtils;

public class WebFragment extends BasePagerFragment {

    private TextView mIntroduction;
    private TextView mText;
    private WebView mOpenraIntroduction;
    private View mWebLine, mWebLine2;
    private RelativeLayout mWebRl;
    private LinearLayout mWebLinear;
    private TextView mAttention;
    private NestedScrollView mTwRefresh;
    private WebView mWebView;

    /**
     * Any of the three values may be null, and initView treats a null title, attention or html as
     * a cue to hide or skip that section.
     */
    public static WebFragment newInstance(String title, String html, String attention) {
        WebFragment fragement = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_title", title);
        bundle.putString("htmlString", html);
        bundle.putString("attention", attention);
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(View view) {
        mTwRefresh = (NestedScrollView) view.findViewById(R.id.twRefresh);
        // mWebView and mOpenraIntroduction look up the same id, so both refer to one WebView; only
        // mWebView is used for rendering.
        mWebView = (WebView) view.findViewById(R.id.openra_introduction);
        mIntroduction = view.findViewById(R.id.introduction);
        mText = view.findViewById(R.id.text);
        mOpenraIntroduction = view.findViewById(R.id.openra_introduction);

        mWebLine = view.findViewById(R.id.web_line);
        mWebRl = view.findViewById(R.id.web_rl);
        mWebLinear = view.findViewById(R.id.web_linear);
        mWebLine2 = view.findViewById(R.id.web_line2);
        mAttention = view.findViewById(R.id.attention);

        String htmlString = getArguments().getString("htmlString");
        String title = getArguments().getString("type_title");
        String attention = getArguments().getString("attention");

        // A null title hides the title text together with its divider and container, while an
        // empty string keeps them visible with no text.
        if (title == null) {
            mWebLine.setVisibility(View.GONE);
            mIntroduction.setVisibility(View.GONE);
            mWebRl.setVisibility(View.GONE);
        } else {
            //标题
            mIntroduction.setText(title);
        }

        // This block only ever makes the attention section visible, so when attention is null the
        // section keeps whatever visibility the layout gives it.
        if (attention != null) {
            mWebLinear.setVisibility(View.VISIBLE);
            mWebLine2.setVisibility(View.VISIBLE);
            mAttention.setVisibility(View.VISIBLE);
            mAttention.setText(attention);
        }

        // With no HTML the WebView keeps its initial content, and refresh can fill it later.
        if (htmlString == null) return;
        WidgetLimitUtils.showInfo(mActivity, mWebView, htmlString);

    }


    /**
     * Replaces only the body; title and attention stay as initView set them. initView must have
     * run first so that mWebView is bound.
     */
    public void refresh(String htmlString) {
        WidgetLimitUtils.showInfo(mActivity, mWebView, htmlString);
    }

}
