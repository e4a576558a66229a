/*
 * Shows one news article whose id comes from the launching intent: title, date, HTML body in a
 * WebView, author, like and read counts, and the comment count. initFindViewById keeps the intent
 * extras, initDate reads news_id from them and calls getData, and onResume refreshes the comment
 * count every time the screen becomes visible. getData stores the parsed article in
 * mJournalismDetailBean, and sharing does nothing until that field is set. A like tap changes the
 * count and selected state on screen first, then tells the server without waiting for its answer.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.JournalismDetailBean;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class JournalismDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mJournalismNewsName;
    private TextView mJournalismRegtime;
    private WebView mJournalismContent;
    private TextView mJournalismAuthor;
    private LinearLayout mJournalismPraiseLinear;
    private ImageView mJournalismPraiseIv;
    private TextView mJournalismPraise;
    private LinearLayout mJournalismReadingLinear;
    private ImageView mJournalismReadingIv;
    private TextView mJournalismReading;
    private TextView mJournalismCommentNumber;
    private LinearLayout mJournalismCommentLinear;
    /**
     * Set in initFindViewById and read in initDate, so it must be filled before initDate runs.
     */
    private Bundle mBundle;
    private String news_id;
    private String readCount;
    /**
     * Null until getData succeeds; setShareOnClickListener checks it before sharing.
     */
    private JournalismDetailBean mJournalismDetailBean;
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, such as after the comment screen, so the
        // comment count stays current.
        getCommend();
    }


    /**
     * Puts only news_id in the extras, so readCount stays null when the screen is opened this way.
     */
    public static void start(Context context, String news_id) {
        Intent intent = new Intent(context, JournalismDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("news_id", news_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mJournalismNewsName = (TextView) findViewById(R.id.journalism_news_name);
        mJournalismRegtime = (TextView) findViewById(R.id.journalism_regtime);
        mJournalismContent = (WebView) findViewById(R.id.journalism_content);
        mJournalismAuthor = (TextView) findViewById(R.id.journalism_author);
        mJournalismPraiseLinear = (LinearLayout) findViewById(R.id.journalism_praise_linear);
        mJournalismPraiseIv = (ImageView) findViewById(R.id.journalism_praise_iv);
        mJournalismPraise = (TextView) findViewById(R.id.journalism_praise);
        mJournalismReadingLinear = (LinearLayout) findViewById(R.id.journalism_reading_linear);
        mJournalismReadingIv = (ImageView) findViewById(R.id.journalism_reading_iv);
        mJournalismReading = (TextView) findViewById(R.id.journalism_reading);
        mJournalismCommentLinear = (LinearLayout) findViewById(R.id.journalismCommentLinear);
        mJournalismCommentNumber = (TextView) findViewById(R.id.journalismCommentNumber);
mBundle = getIntent().getExtras();

        mJournalismCommentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment screen receives a title under "name" and the current news_id.
                Intent intent = new Intent(JournalismDetailActivity.this, CommentActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("name", "新闻评论");
                mBundle.putString("news_id", news_id);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();

        //得到传进来的值
        if (mBundle != null) {
            news_id = mBundle.getString("news_id");
            readCount = mBundle.getString("ReadCount");
        }
        // Loads with whatever news_id holds, which is null when the intent carried no extras.
        getData();
    }

    private void getData() {
        OkHttpUtils.post().url("https://api.example/api/news/newsDetailss")
                .addParams("id", news_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("新闻详情" + e.getMessage());
                // On failure only a toast is shown; the fields keep their layout text and
                // mJournalismDetailBean stays null, so sharing is skipped.
                ToastUtils.showShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                JournalismDetailBean journalismDetailBean = JSON.parseObject(response, JournalismDetailBean.class);
                mJournalismDetailBean = journalismDetailBean;
                mJournalismNewsName.setText(journalismDetailBean.getList().getNews_name());
                mJournalismRegtime.setText(journalismDetailBean.getList().getRegtime());
                WidgetLimitUtils.showInfo(mActivity, mJournalismContent, journalismDetailBean.getList().getContent());
                mJournalismAuthor.setText("本文作者：  " + journalismDetailBean.getList().getAuthor());
                // The counts are turned into text here, and onClick later parses the like count
                // back from this text.
                mJournalismPraise.setText(journalismDetailBean.getList().getPraise() + "");
                mJournalismReading.setText(journalismDetailBean.getList().getReading() + "");

                // An isPraise code of 1 means the user has already liked the article; the selected
                // state set here picks the branch onClick takes.
                if (journalismDetailBean.getIsPraise().getCode() == 1) {
                    mJournalismPraiseLinear.setSelected(true);
                } else {
                    mJournalismPraiseLinear.setSelected(false);
                }

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mJournalismPraiseLinear.setOnClickListener(this);
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        if (mJournalismDetailBean == null) {
            return;
        }
        UMImage umImage = new UMImage(mActivity, mJournalismDetailBean.getList().getCover());
        ShareMannager shareMannager = ShareMannager.getInstance(mActivity);
        // Shares a web link built from the server's share address, the title, the cover image and
        // the short introduction.
        shareMannager.ShareUMWeb(mJournalismDetailBean.getShare(), mJournalismDetailBean.getList().getNews_name(), umImage, mJournalismDetailBean.getList().getShort_introduce());
        shareMannager.shareSuccessBack(new ShareMannager.FenXiangCall() {
            @Override
            public void FenxiangSuccess() {
                ToastUtils.showShort("sadasdasdsa");
                // After a share succeeds, the share is reported to the server.
                sendFenxiangCi();

            }
        });
    }

    /**
     * Posts uid, news_id and a platform tag; both the response and any error are ignored.
     */
    private void sendFenxiangCi() {
        OkHttpUtils
                .post()
                .url("https://api.example/v2/news_share")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("news_id", news_id + "")
                .addParams("tags", "安卓")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI shareAPI = UMShareAPI.get(this);
        // Passes the result on to the share library, which receives the outcome of screens it
        // launched.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The count is read before toggling; empty text means the article has not loaded, so the
        // tap is ignored. Example: "12" while unselected becomes "13" and selected.
        String number = mJournalismPraise.getText().toString();
        if (!v.isSelected()) {
            if (number.equals("")) {
                return;
            }
            mJournalismPraiseLinear.setSelected(true);
            mJournalismPraise.setText((Integer.valueOf(number) + 1) + "");
        } else {
            if (number.equals("")) {
                return;
            }
            mJournalismPraiseLinear.setSelected(false);
            mJournalismPraise.setText((Integer.valueOf(number) - 1) + "");
        }
        // The server call follows the local change, and its response is only logged.
        JournalismParise();
    }

    /**
     * Sends only uid and article id, with no like state, so the server decides whether this is a
     * like or an unlike.
     */
    private void JournalismParise() {
        OkHttpUtils.post().url("https://api.example/news/praise")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", news_id)
                .tag(TAG)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("点赞" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("点赞" + response);
            }
        });
    }

    /**
     * Requests the first page of comments for this article and uses only the total count from the
     * reply.
     */
    public void getCommend() {
        OkHttpUtils
                .post()
                .url("https://api.example/api/video/videoDetailsMess")
                .addParams("news_id", news_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("page", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        BaseCommendBean baseCommendBean = JSON.parseObject(response, BaseCommendBean.class);
                        // Errors are ignored, so the label keeps its previous text.
                        mJournalismCommentNumber.setText(baseCommendBean.getCount());

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_journalism_detail;
    }

    @Override
    public String setTitleText() {
        return "新闻详情";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return true;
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
    public boolean showTitle() {
        return true;
    }
}
