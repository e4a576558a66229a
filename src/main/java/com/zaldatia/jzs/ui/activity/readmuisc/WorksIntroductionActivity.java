/*
 * Shows the details of one work. initDate posts the id extra to the intro endpoint and parses the
 * reply into readWorksBean. It then puts the content into the WebView and the cover image into
 * mWeb_face. The cover click and the share action both read that same field and do nothing until a
 * reply has been parsed, so a failed or pending request leaves them inert.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.ReadWorksBean;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WorksIntroductionActivity extends BaseActivity {

    private WebView mWebView;
    private ImageView mWeb_face;
    /**
     * Null until onResponse succeeds; onError leaves it untouched, so it stays null after a failed
     * request.
     */
    private ReadWorksBean readWorksBean;


    /**
     * Sets only the title; no "id" extra is added, so initDate reads a null id for screens opened
     * this way.
     */
    public static void launch(Activity activity, String title) {
        Intent intent = new Intent(activity, WorksIntroductionActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * The "id" extra carries the work's id to the request in initDate, and "title" feeds
     * setTitleText.
     */
    public static void launch(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, WorksIntroductionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();

    }

    @Override
    protected void initDate() {
        super.initDate();
        OkHttpUtils.post().url("https://music-app.example/api/intro/details")
                .addParams("id", getIntent().getStringExtra("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Assigning the field here is what enables the face click and the share action,
                // whose guards check it for null.
                readWorksBean = JSON.parseObject(response, ReadWorksBean.class);

                WidgetLimitUtils.showInfo(mActivity,
                        mWebView,readWorksBean.getData().getContent());
                GlideUtil.ShowImage(mActivity,readWorksBean.getData().getFace(),mWeb_face);
            }
        });

    }

    @Override
    protected void initFindViewById() {
        mWeb_face = (ImageView) findViewById(R.id.web_face);
        mWebView = (WebView) findViewById(R.id.webView);
        mWeb_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the details arrive are ignored; afterwards ViewPageImageActivity is
                // launched with the cover URL.
                if (readWorksBean == null) {
                    return;
                }
                ViewPageImageActivity.launch(mActivity,readWorksBean.getData().getFace(),0,"");
            }
        });
    }

    @Override
    public String setTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Returns after the base setup when no details are loaded yet, so nothing is shared.
        if (readWorksBean == null) {
            return;
        }
        UMImage image = new UMImage(mActivity,readWorksBean.getData().getFace());//网络图片
        // The shared item uses the share link, the title and the cover. Its description fills
        // author into the first placeholder and introduce into the second, so author "A" and
        // introduce "B" give "作词：A \n 作曲：B".
        ShareMannager.getInstance(mActivity).ShareUMWeb(readWorksBean.getData().getShare(),
                readWorksBean.getData().getTitle(),image,String.
                        format("作词：%1$s \n 作曲：%2$s",readWorksBean.getData().getAuthor(),
                                readWorksBean.getData().getIntroduce()));

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }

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
        return true;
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
