/*
 * Shows the user's saved search terms as tag chips that collapse to a fixed height and expand with
 * an animation, and shows server-fetched HTML in a WebView below them. The terms are kept newest
 * first in a list that is stored as a JSON array under the preference key "sousuojilu". shuaxin
 * saves that list and, after the next layout pass, measures the chips to size the scroll area;
 * startDong animates that height between the collapsed value yh and the full value zh. Tapping a
 * chip or submitting the search field opens NewSearchAllActivity with a "keyWord" extra and sets
 * clickBoo, so onResume reloads the stored list when the user comes back.
 */
package com.zaldatia.jzs.ui.activity.search;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索记录
 */
public class NewSearchJiLuActivity extends BaseActivity {


    ImageView lajiImg;

    EditText sousuoEt;

    ImageView ivBack;

    ScrollView scrollView;
    private WebView mWebView;
    LinearLayout scrollLin;

    TagFlowLayout sousuoFL;

    RelativeLayout zhankaiRel;

    ImageView zhankaiImg;

    RelativeLayout zhankaiRel2;

    RelativeLayout mengbanRel;

    LinearLayout bottomLin;


    ImageView sousuoCha;

    /**
     * Collapsed height in pixels. shuaxin measures it from the chip container and caps it at 70dp.
     */
    int yh;
    /**
     * Full content height of the chip container in pixels. It is measured when expanding, or by
     * shuaxin while expanded.
     */
    int zh;
    /**
     * True while the chip area is expanded. startDong flips it only when an animation reaches its
     * end, not when the toggle is tapped.
     */
    boolean zhankaiBoo = false;
    /**
     * Search terms, newest first. This list backs the tag adapter and is the list that shuaxin
     * persists.
     */
    List<String> sousuostrings = new ArrayList<>();
    TagAdapter sousuoadapter;
    /**
     * Set just before the results screen is launched, so onResume reloads the stored history only
     * after returning from a search.
     */
    private boolean clickBoo = false;

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clickBoo) {
            clickBoo = false;
            String s = PreferencesUtil.getString("sousuojilu");
            if (!TextUtils.isEmpty(s)) {
                sousuostrings.clear();
                // The list is cleared first so the parsed JSON array replaces the entries instead
                // of being appended to them.
                sousuostrings.addAll(new Gson().fromJson(s, new TypeToken<List<String>>() {
                }.getType()));
            }
            sousuoadapter.notifyDataChanged();
            shuaxin();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sousuojilu;
    }

    @Override
    protected void initFindViewById() {
        // The WebView is configured right after lookup, before anything loads content into it.
        mWebView = findViewById(R.id.web_view);
        initWeb();
        lajiImg = findViewById(R.id.souduojilu_lajitong);
        sousuoCha = findViewById(R.id.sousuojilu_cha);
        sousuoEt = findViewById(R.id.sousuojilu_et);
        ivBack = findViewById(R.id.sousuojilu_back);
        scrollView = findViewById(R.id.shejishiinfo_scroll);
        scrollLin = findViewById(R.id.sousuo_scroll_lin);
        sousuoFL = findViewById(R.id.sousuojilu_flow);
        zhankaiRel = findViewById(R.id.shejishiinfo_zhankai_rel);
        zhankaiImg = findViewById(R.id.shejishiinfo_zhankai_img);
        zhankaiRel2 = findViewById(R.id.shejishiinfo_zhankai_rel2);
        mengbanRel = findViewById(R.id.shejishiinfo_mengman);
        bottomLin = findViewById(R.id.shejishiinfo_bottom_lin);

        String s = PreferencesUtil.getString("sousuojilu");
        if (!TextUtils.isEmpty(s)) {
            sousuostrings.clear();
            sousuostrings.addAll(new Gson().fromJson(s, new TypeToken<List<String>>() {
            }.getType()));
        }
        // Saves the loaded list back and sizes the scroll area once the chips have been laid out.
        shuaxin();

        mengbanRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim overlay collapses from full to collapsed height. The call is
                // posted so it runs after any pending layout.
                scrollLin.post(new Runnable() {
                    @Override
                    public void run() {
                        startDong(zh, yh);
                    }
                });
            }
        });
        // Second collapse control, shown only when the main toggle lies off-screen. Collapsing
        // also removes the extra 30dp bottom padding that was added when it appeared.
        zhankaiRel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDong(zh, yh);
                zhankaiRel2.setVisibility(View.GONE);
                scrollView.setPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), 0);
            }
        });
        zhankaiRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expanding shows the overlay, then measures the full height after layout and
                // animates from yh up to zh. Collapsing animates back down.
                if (!zhankaiBoo) {
                    Log.e("eeeeeeeeeeeeeee", "展开");
                    mengbanRel.setVisibility(View.VISIBLE);
                    scrollLin.post(new Runnable() {
                        @Override
                        public void run() {
                            zh = scrollLin.getHeight();
                            startDong(yh, zh);
                        }
                    });

                } else {
                    Log.e("eeeeeeeeeeeeeee", "收起");
                    scrollLin.post(new Runnable() {
                        @Override
                        public void run() {
                            startDong(zh, yh);
                        }
                    });

                }
            }
        });

        // Each chip opens the results screen for its own term. The position is captured when the
        // view is created, so notifyDataChanged must follow any change to the list.
        sousuoadapter = new TagAdapter<String>(sousuostrings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mTv = (TextView) LayoutInflater.from(NewSearchJiLuActivity.this).
                        inflate(R.layout.tv_sousuo_tv,
                                sousuoFL, false);
                mTv.setText(s);
                mTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickBoo = true;
                        Intent intent = new Intent(NewSearchJiLuActivity.this, NewSearchAllActivity.class);
                        intent.putExtra("keyWord", "" + sousuostrings.get(position));
                        startActivity(intent);
                    }
                });
                return mTv;
            }
        };
        sousuoFL.setAdapter(sousuoadapter);

        sousuoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, hides the keyboard and puts a new non-empty
                // term at the front of the history. A term that is already present keeps its
                // place. The results screen opens even when the trimmed text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) NewSearchJiLuActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    sousuoEt.clearFocus();
                    String s = sousuoEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        if (!sousuostrings.contains(s)) {
                            sousuostrings.add(0, s);
                            sousuoadapter.notifyDataChanged();
                            shuaxin();
                        }

                    }
                    clickBoo = true;
                    Intent intent = new Intent(NewSearchJiLuActivity.this, NewSearchAllActivity.class);
                    intent.putExtra("keyWord", ""+s);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });


        sousuoCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears only the input field; the history is untouched.
                sousuoEt.setText("");
            }
        });

        lajiImg.setOnClickListener(new View.OnClickListener() {
            // Empties the history, and shuaxin then persists "[]". If the area was expanded, the
            // flag is reset and the overlay hidden without animating, so shuaxin takes its
            // collapsed branch and remeasures.
            @Override
            public void onClick(View v) {
                sousuostrings.clear();
                sousuoadapter.notifyDataChanged();
                if (zhankaiBoo) {
                    zhankaiBoo = false;
                    mengbanRel.setVisibility(View.GONE);
                }
                shuaxin();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Animates the scroll view's height linearly from sta to end over 200ms by rewriting its
     * layout params on every frame. The final frame toggles the expanded state. For example, at
     * density 3 with yh = 210px (70dp) and zh = 600px, an expand steps the height from 210 up to
     * 600.
     */
    private void startDong(int sta, final int end) {
        ValueAnimator mAnimator = ValueAnimator.ofInt(sta, end);
        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                scrollParams.height = (int) animation.getAnimatedValue();
                scrollView.setLayoutParams(scrollParams);
                // An int animator's last value equals end exactly, so this branch runs once, on
                // the final frame.
                if ((int) animation.getAnimatedValue() == end) {
                    // The animation was a collapse: touch scrolling is locked again, the arrow is
                    // reset to point down, and the overlay is hidden.
                    if (zhankaiBoo) {
                        setScrollEnable(false);
                        zhankaiBoo = false;
                        zhankaiImg.setImageResource(R.mipmap.icon_zhankai_jiantou);
                        mengbanRel.setVisibility(View.GONE);
                        zhankaiImg.setRotation(0);
                    } else {
                        // The animation was an expand: scrolling is enabled and the arrow is
                        // turned 180 degrees. If the toggle's top edge is at or below the screen
                        // height stored in MyApplication, the second collapse control is shown and
                        // 30dp of bottom padding keeps it clear of the content.
                        setScrollEnable(true);
                        zhankaiBoo = true;
                        int[] location = new int[2];
                        zhankaiRel.getLocationOnScreen(location);

                        zhankaiImg.setImageResource(R.mipmap.icon_zhankai_jiantou);
                        zhankaiImg.setRotation(180);

                        Log.e("zzzzzzzzzzz", location[1] + "===" + MyApplication.screenHeight);
                        if (location[1] >= MyApplication.screenHeight) {
                            zhankaiRel2.setVisibility(View.VISIBLE);
                            scrollView.setPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), SizeUtils.dp2px(30));
                        }
                    }


                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void initDate() {
        super.initDate();
        // Requests the HTML that is shown in the WebView.
        getFuWeb();
    }


    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Replaces any previous touch listener. Returning true consumes every touch, so the ScrollView
     * cannot be dragged while scrolling is disabled.
     */
    private void setScrollEnable(final boolean isEnable) {
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return !isEnable;
            }
        });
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
    public boolean showMoreImg() {
        return false;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    /**
     * Persists the list as JSON, then resizes after layout so the measured heights reflect the
     * current chips.
     */
    private void shuaxin() {

        PreferencesUtil.saveString("sousuojilu", "" + new Gson().toJson(sousuostrings));
        PreferencesUtil.getString("sousuojilu");

        scrollLin.post(new Runnable() {
            @Override
            public void run() {

                if (!zhankaiBoo) {
                    // Collapsed branch. If the content is taller than 70dp, it is capped and the
                    // toggle row is shown, and bottomLin is pushed below both the chips and that
                    // 25dp row. For example, 100dp of chips gives a 70dp area and a 95dp margin,
                    // while 50dp of chips gives a 50dp area, no toggle and a 50dp margin.
                    yh = scrollLin.getHeight();
                    setScrollEnable(false);
                    int expandRowHeight = SizeUtils.dp2px(25);
                    if (yh > SizeUtils.dp2px(70)) {
                        yh = SizeUtils.dp2px(70);
                        zhankaiRel.setVisibility(View.VISIBLE);


                    } else {
                        zhankaiRel.setVisibility(View.GONE);
                        expandRowHeight = 0;
                    }

                    RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                    scrollParams.height = yh;
                    scrollView.setLayoutParams(scrollParams);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLin.getLayoutParams();
                    lp.setMargins(0, yh + expandRowHeight, 0, 0);
                    bottomLin.setLayoutParams(lp);
                } else {
                    // Expanded branch: the area grows or shrinks straight to the new full height
                    // without animating, and zh is updated so a later collapse starts from the
                    // right value.
                    zh = scrollLin.getHeight();
                    RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                    scrollParams.height = zh;
                    scrollView.setLayoutParams(scrollParams);
                }
            }
        });

    }

    private void getFuWeb() {
        // GET request with type=1. On success, the "data" field is rendered; on network failure, a
        // short toast is shown.
        OkHttpUtils
                .get()
                .url("https://api.example/v2/get_agreement")
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("查询失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            // A null response becomes the text "null", which is not a JSON object,
                            // so it ends in the JSONException handler. Parse errors and a missing
                            // "data" field are only logged.
                            jsonObject = new JSONObject("" + response);

                            String data = jsonObject.getString("data");
                            showData(data);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        // Turns on JavaScript and DOM storage, pinch zoom without on-screen buttons, no caching,
        // no file or content access, and blocks mixed content on API 21 and later. The activity is
        // exposed to page scripts under the name "androidJs".
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);    //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //禁止https与http混合访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        mWebView.addJavascriptInterface(this, "androidJs");

    }

    private void showData(final String html) {

        // The content arrives with HTML entities escaped, so it is unescaped before being wrapped
        // in a page. It is loaded with no base URL.
        String unescapeHtml = StringEscapeUtils.unescapeHtml4(html);
        String content = getHtmlData(unescapeHtml);
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // A new client is installed on every call. Only http and https links are followed, inside
        // this same WebView; any other scheme is swallowed by returning true.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                Log.i("ddddddddddddddddddd", "22222222222222222");
                if (s == null || !(s.regionMatches(true, 0, "http://", 0, 7)
                        || s.regionMatches(true, 0, "https://", 0, 8))) {
                    return true;
                }
                view.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("ddddddddddddddddddd", "00000000000000000");
                // Only a failed main-frame load re-renders the original HTML, so a broken link
                // brings the text back. Failed subresources are ignored.
                if (request.isForMainFrame()) {
                    showData(html);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i("ddddddddddddddddddd", "1111111111111111111111");
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // History is cleared on every navigation, so the WebView keeps no back stack.
                view.clearHistory();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("ddddddddddddddddddd", "ddddddddddddddddddddd");
            }
        });
    }


    /**
     * Wraps the body in a page whose viewport matches the device width and whose images shrink to
     * at most the screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }
}
