/*
 * Provides a match search screen in which typing in the search box triggers a request only after
 * input has been idle for 500 ms. Each text change removes the pending SearchTask from the handler
 * and reposts it, so only the last text is searched. The query is POSTed as the "name" form
 * parameter. A response is dropped unless its query still equals the box's current text; otherwise
 * fastjson parses it into MatchListBean, and the results replace the contents of mListBeans, the
 * list the adapter draws. The search button sends the same request at once, and tapping a row
 * opens MatchDetailActivity with that row's match_id.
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
import com.zaldatia.jzs.bean.MatchListBean;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.MatchListRecyclerAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class MatchSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RelativeLayout mToolbar;
    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;


    /**
     * This is the same list instance handed to the adapter in initFindViewById, so results must be
     * changed in place (clear/addAll), not by assigning a new list, or the adapter would keep
     * showing the old one.
     */
    List<MatchListBean.ListBean> mListBeans = new ArrayList<>();
    private MatchListRecyclerAdpter mMatchListRecyclerAdpter;
    InputMethodManager inputManager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.
                titleBar(R.id.toolbar).
                keyboardEnable(true).
                init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_java;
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
        mSearchEdittext.setHint(String.format(getString(R.string.search_str),"比赛资讯"));
        mSearchNeirongRv.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mSearchNeirongRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mMatchListRecyclerAdpter = new MatchListRecyclerAdpter(R.layout.item_match_list_recycler, mListBeans);
        mSearchNeirongRv.setAdapter(mMatchListRecyclerAdpter);

        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard request runs once, 500 ms after setup rather than during it, and the task
        // cancels its own Timer after that single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, 1);
                timer.cancel();
            }
        }, 500);
        // One SearchTask instance is reused for every keystroke because removeCallbacks matches by
        // identity. For example, typing "a", "b", "c" quickly posts the task three times, the
        // first two posts are removed, and one search for "abc" runs 500 ms after the last key.
        SearchTask mSearchTesk = new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires when the box is cleared; the task itself skips empty text when
                // it runs.
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reads the text when it runs, not when it was posted, so it always searches the latest input.
     * Empty text is skipped silently here, unlike the search button, which shows a toast.
     */
    class SearchTask implements Runnable {
        public void run() {
            String neirong = mSearchEdittext.getText().toString();
            if (!neirong.equals("")) {
                getSearchFor(neirong);
            }
        }
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so posted
     * SearchTasks run on that thread's looper and can read the EditText directly.
     */
    private Handler handler = new Handler();

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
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

    /**
     * position indexes mListBeans directly, which holds because the adapter displays that same
     * list; match_id is turned into a String by appending "".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, MatchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("match_id", mListBeans.get(position).getMatch_id() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mMatchListRecyclerAdpter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                backListener();
                break;
            // Sends the request immediately with no debounce; an empty box gives a toast instead
            // of a request.
            case R.id.search:
                String neirong = mSearchEdittext.getText().toString();
                if (!neirong.equals("")) {
                    getSearchFor(neirong);
                } else {
                    NToast.shortToast(MatchSearchActivtiy.this, "请输入内容");
                }
                break;
            case R.id.retry:
                initDate();
                break;
        }
    }

    //通过关键字搜索比赛资讯
    private void getSearchFor(String neirong) {
        OkHttpUtils
                .post()
                .url("https://musicapp.example/api/search/search_match")
                .addParams("name", neirong)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged; the list keeps its previous results.
                        LogUtil.e("搜索" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e("搜索" + response);
                        // Drops responses whose query no longer matches the box. If "ab" and then
                        // "abc" are searched and the "ab" reply arrives last, it is discarded. The
                        // check compares text only, so two replies for the same text are both
                        // applied.
                        if (!neirong.equals(mSearchEdittext.getText().toString()))
                            return;
                        MatchListBean bean = JSON.parseObject(response, MatchListBean.class);
                        // Replaces the previous results entirely, then redraws the whole list.
                        mListBeans.clear();
                        mListBeans.addAll(bean.getList());
                        mMatchListRecyclerAdpter.notifyDataSetChanged();

                    }
                });
    }
}
