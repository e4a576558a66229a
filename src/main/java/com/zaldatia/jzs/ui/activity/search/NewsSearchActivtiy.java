/*
 * Lets the user search news and open a result. initFindViewById binds the views, builds the
 * adapter over mListBeans, asks for the keyboard after a delay and installs the text watcher.
 * setListener then attaches the click handlers to that adapter and to the buttons, so it needs
 * initFindViewById to have run first. The typed-text path and the search button both end in
 * getSearchFor. Its callback rewrites mListBeans in place, which is the same list object the
 * adapter holds, and then notifies the adapter. Tapping a row sends that row's news id and read
 * count to the detail screen.
 */
package com.zaldatia.jzs.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.JournalismBean;
import com.zaldatia.jzs.bean.JournalismListBean;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.JournalismAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * News search screen. Typing runs a search 500 ms after the last edit, and the search button runs
 * one at once. Each successful response for the text still in the box replaces the whole result list.
 */
public class NewsSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout mToolbar;
    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;
    private JournalismAdpter mListRecyclerApter;
    /**
     * The adapter is built over this same list object. It is only cleared and refilled, never
     * reassigned, so the adapter keeps showing the current results.
     */
    private List<JournalismBean> mListBeans = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_java;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void initFindViewById() {
        mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
        mCancel = (RelativeLayout) findViewById(R.id.cancel);
        mSearchEdittext = (EditText) findViewById(R.id.search_edittext);
        mSearch = (TextView) findViewById(R.id.search);
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mFailIv = (ImageView) findViewById(R.id.fail_iv);
        mRetry = (TextView) findViewById(R.id.retry);
        mSearchNeirongRv = (RecyclerView) findViewById(R.id.search_neirong_rv);
        // Fills the placeholder in the search_str format with this screen's category label.
        mSearchEdittext.setHint(String.format(getString(R.string.search_str),"新闻"));
        mListRecyclerApter = new JournalismAdpter(R.layout.item_main_journalism, mListBeans);
        mSearchNeirongRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mSearchNeirongRv.setAdapter(mListRecyclerApter);
        // Assigns the field declared further down, before the timer below reads it.
        inputManager = (InputMethodManager) getSystemService(NewsSearchActivtiy.INPUT_METHOD_SERVICE);
        //设置计时器
        final Timer timer = new Timer();
        // A one-shot Timer. It fires once after 500 ms, then cancels itself so its thread ends.
        // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, 1);
                timer.cancel();
            }
        }, 500);



        // One shared instance, so removeCallbacks can find and drop the task that is still
        // pending. A new instance per keystroke would leave the older ones queued, and each of
        // them would still run.
        SearchTask mSearchTesk=new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce example: typing "ab" quickly posts the task at "a". The "b" then
                // removes that task and posts it again, so one search for "ab" runs 500 ms after
                // the last key.
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
        Bundle bundle = new Bundle();
        // Both values are turned into strings by concatenation, so the detail screen reads them as
        // String extras under these keys.
        bundle.putString("news_id", "" + mListBeans.get(position).getNews_id());
        bundle.putString("ReadCount", "" + mListBeans.get(position).getReading());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Retry re-runs the base initDate, cancel goes through backListener, and search runs at
        // once.
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mListRecyclerApter.setOnItemClickListener(this);
    }

    /**
     * Sends the text as the "name" parameter. On error the current results stay as they are and
     * the error is only logged. A response is shown only if its text still matches the search box.
     */
    private void getSearchFor(String name) {
        OkHttpUtils.post()
                .url("https://app.example/api/search/search_news")
                .addParams("name", name)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtil.e("搜索" + e.getMessage());
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 LogUtil.e("搜索" + response);
                                 // Stale-response guard. If the box now holds "abc" when the reply
                                 // for "ab" arrives, that reply is dropped, so an older answer
                                 // cannot overwrite newer results.
                                 if (!name.equals(mSearchEdittext.getText().toString()))
                                     return;
                                 // Parsing happens before clear(), so a response that fails to
                                 // parse throws before the old results are touched.
                                 JournalismListBean mBaseBean = JSON.parseObject(response, JournalismListBean.class);
                                 mListBeans.clear();
                                 mListBeans.addAll(mBaseBean.getList());
                                 mListRecyclerApter.notifyDataSetChanged();


                             }
                         }
                );


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                backListener();
                break;
            case R.id.retry:
                initDate();
                break;
            case R.id.search:

                // The button path searches at once and shows a toast on empty text. It does not
                // remove a pending debounced task, so that task may still send the same text
                // shortly after.
                String str = mSearchEdittext.getText().toString();
                if (!str.equals(""))
                    getSearchFor(str);
                else
                    NToast.shortToast(this, "请输入内容");

                break;
        }
    }

    /**
     * Runs on the handler after the 500 ms quiet period. It reads the box at run time, not at post
     * time.
     */
    class SearchTask implements Runnable{

        @Override
        public void run() {
            String str = mSearchEdittext.getText().toString();
            // Empty text, for example after the box is cleared, sends nothing and leaves the
            // previous results on screen.
            if (!str.equals(""))
                getSearchFor(str);
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so the posted SearchTask runs
     * on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    InputMethodManager inputManager;

    /**
     * Each show* override returns false for the base screen's header options, because this layout
     * supplies its own cancel and search controls.
     */
    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showTitle() {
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
    protected boolean showMoreShou() {
        return false;
    }


}
