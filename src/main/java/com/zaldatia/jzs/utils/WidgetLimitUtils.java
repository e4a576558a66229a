package com.zaldatia.jzs.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * Helpers for input fields and rich-text views: setEtFilter keeps emoji out of a text field;
 * showInfo shows an HTML fragment from the server in a WebView, its images fitted to the width.
 */
public class WidgetLimitUtils {

    public static void setEtFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) sb.append(source.charAt(i));
                }
                return sb.length() == end - start ? null : sb;
            }
        }});
    }

    public static void showInfo(Context context, WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{margin:8px;word-wrap:break-word}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
