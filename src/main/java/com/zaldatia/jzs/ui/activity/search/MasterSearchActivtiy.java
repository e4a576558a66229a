/*
 * Searches by name while the user types and shows the matches in a list. Each keystroke reposts
 * one SearchTask on a main-thread handler with a 500 ms delay and drops the earlier post, so a
 * request goes out only after typing pauses; the search button bypasses the wait. Replies from
 * getSearchFor refill mListBeans in place, the list given to the adapter and read by onItemClick.
 * A one-shot Timer raises the keyboard 500 ms after setup.
 */
package com.zaldatia.jzs.ui.activity.search;

import android.content.Context;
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
import com.zaldatia.jzs.bean.MasterListBean;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.MasterListRecyclerApter;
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

public class MasterSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    InputMethodManager inputManager;
    private RelativeLayout mToolbar;
    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;

    private MasterListRecyclerApter mListRecyclerApter;
    /**
     * Given to the adapter once. Later code only clears and adds to it, never reassigns it, and
     * onItemClick reads it by row position.
     */
    private List<MasterListBean.ListBean> mListBeans = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();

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
        mListRecyclerApter = new MasterListRecyclerApter(R.layout.item_master_recycler, mListBeans);
        // Vertical, non-reversed linear layout, so results run top to bottom in list order.
        mSearchNeirongRv.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false));
        mSearchNeirongRv.addItemDecoration(new SimpleDividerDecoration(this, 3));
        mSearchNeirongRv.setAdapter(mListRecyclerApter);


        /**
         *
         * 设置输入事件监听
         *
         */
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Being final lets the anonymous task refer to it; the single run on the Timer thread
        // shows the keyboard and stops the timer.
        final Timer keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, InputMethodManager.SHOW_IMPLICIT);
                keyboardTimer.cancel();
            }
        }, 500);
        // A single task object is what lets removeCallbacks withdraw the previous keystroke's
        // post.
        MasterSearchActivtiy.SearchTask mSearchTesk = new MasterSearchActivtiy.SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With keys at 0, 300 and 600 ms, the first two posts are withdrawn and one search
                // runs at 1100 ms with the final text.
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
        Intent intent = new Intent(MasterSearchActivtiy.this, VocalMusicDetailActivity.class);
        Bundle mBundle = new Bundle();
        // The position indexes the list given to the adapter; "" + makes a string of the id
        // whatever its type.
        mBundle.putString("video_id", "" + mListBeans.get(position).getVideo_id());
        // This screen passes detail type 5, where the singer search passes 1.
        mBundle.putInt("detail_type", 5);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mListRecyclerApter.setOnItemClickListener(this);

    }


    // 输入停止后延迟执行搜索
    private Handler handler = new Handler();

    /**
     * Run from the handler on the main thread, so it can read the field's current text directly.
     */
    class SearchTask implements Runnable {

        @Override
        public void run() {
            String key_word = mSearchEdittext.getText().toString();
            // Blank text makes no request and leaves the previous matches visible.
            if (!key_word.equals("")) {
                getSearchFor(key_word);
            }

        }
    }

    /**
     * Each response clears the list and refills it. A response for a keyword that is no longer
     * in the field is ignored.
     */
    private void getSearchFor(String keyword) {
        OkHttpUtils.post().url("https://music-app.example/api/search/search_music")
                .addParams("name", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("搜索" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("搜索" + response);
                        // For example, if "mo" is still loading when the field reads "moz", the
                        // "mo" reply stops here and cannot overwrite the newer results.
                        if (!keyword.equals(mSearchEdittext.getText().toString())) {
                            return;
                        }
                        MasterListBean mMasterListBean = JSON.
                                parseObject(response, MasterListBean.class);
                        // Clearing before refilling means a reply with no list shows an empty list
                        // rather than old matches. Repeated replies for one keyword never stack.
                        mListBeans.clear();
                        if (mMasterListBean != null && mMasterListBean.getList() != null) {
                            mListBeans.addAll(mMasterListBean.getList());
                        }

                        // One full refresh, since any number of rows may have changed.
                        mListRecyclerApter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                backListener();
                break;
            case R.id.search:
                // The button reads the field itself and asks for input with a toast when it is
                // empty. A debounced task still pending for the same text can send a second
                // identical request.
                String key_word = mSearchEdittext.getText().toString();
                if (!key_word.equals("")) {
                    getSearchFor(key_word);
                } else {
                    NToast.shortToast(this, "请输入内容");
                }
                break;
            case R.id.retry:
                // Retry reruns the base class's initDate, which this screen leaves as inherited.
                initDate();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_java;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Fixed flags: back button, title and both "more" options are off.
     */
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
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}
