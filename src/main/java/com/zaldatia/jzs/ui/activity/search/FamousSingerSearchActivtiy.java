/*
 * Searches music by name as the user types and lists the results. Each text change cancels the
 * pending SearchTask and reposts it on the main-thread handler 500 ms later, so only a pause in
 * typing triggers a request; the search button sends one at once. getSearchFor posts the keyword,
 * and its reply refills mVocalMusicClassRecyclerBeanList, the list handed to the adapter and
 * indexed by onItemClick. A one-shot Timer opens the keyboard half a second after setup.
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
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.FamousSingerRecyclerAdpter;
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

public class FamousSingerSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    InputMethodManager inputManager;
    private RelativeLayout mToolbar;
    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;
    FamousSingerRecyclerAdpter mFamousSingerRecyclerAdpter;
    /**
     * Passed to the adapter at construction. Afterwards it is only cleared and refilled in place,
     * never reassigned, and onItemClick indexes it by row position.
     */
    private List<VocalMusicClassRecyclerBean.ListBean> mVocalMusicClassRecyclerBeanList=new ArrayList<>();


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
        mFamousSingerRecyclerAdpter=new FamousSingerRecyclerAdpter(R.layout.famous_singer_recycler_item,mVocalMusicClassRecyclerBeanList);
        mSearchNeirongRv.addItemDecoration(new SimpleDividerDecoration(this, 3));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchNeirongRv.setLayoutManager(layoutManager);
        mSearchNeirongRv.setAdapter(mFamousSingerRecyclerAdpter);


        /**
         *
         * 设置输入事件监听
         *
         */
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The Timer fires once on its own background thread 500 ms later; cancelling it inside run
        // ends that thread after the single call.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, InputMethodManager.SHOW_IMPLICIT);
                timer.cancel();
            }
        }, 500);
        // One SearchTask instance is reused so removeCallbacks can find and drop the copy posted
        // by the previous keystroke.
        SearchTask mSearchTesk = new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "a", "b", "c" 200 ms apart removes the first two posts, so only one
                // search for "abc" runs, 500 ms after the last key.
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
        Intent intent=new Intent(FamousSingerSearchActivtiy.this, VocalMusicDetailActivity.class);
        Bundle mBundle=new Bundle();
        // The position indexes the list handed to the adapter. String concatenation turns the
        // video id into text whatever its type.
        mBundle.putString("video_id",""+mVocalMusicClassRecyclerBeanList.
                get(position).getVideo_id());
        // This screen passes detail type 1 to the detail page.
        mBundle.putInt("detail_type", 1);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Retry, cancel and search share onClick, which tells them apart by view id.
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mFamousSingerRecyclerAdpter.setOnItemClickListener(this);

    }


    // 输入停止后延迟执行搜索
    private Handler handler = new Handler();

    /**
     * Posted to a Handler created with the activity, so it runs on the main thread and may read
     * the EditText.
     */
    class SearchTask implements Runnable {

        @Override
        public void run() {
            String key_word = mSearchEdittext.getText().toString();
            // Empty text sends nothing, so deleting everything leaves the last results on screen.
            if (!key_word.equals("")) {
                getSearchFor(key_word);
            }

        }
    }

    /**
     * Every response replaces the whole list. A response for a keyword that no longer matches the
     * text in the box is dropped.
     */
    private void getSearchFor(String keyword) {
        OkHttpUtils.post().url("https://music-app.example/api/search/search_music")
                .addParams("name",keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("搜索" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("搜索" + response);
                        // For example, a request for "ab" still in flight when the user has typed
                        // "abc" is discarded here, while the newer "abc" search fills the list.
                        if (!keyword.equals(mSearchEdittext.getText().toString())) {
                            return;
                        }
                        VocalMusicClassRecyclerBean mFamousSingerBean = JSON.
                                parseObject(response, VocalMusicClassRecyclerBean.class);
                        // Clearing first means a reply whose list is missing leaves an empty list.
                        // It also means two replies for the same keyword do not double the rows.
                        mVocalMusicClassRecyclerBeanList.clear();
                        if (mFamousSingerBean != null && mFamousSingerBean.getList() != null) {
                            mVocalMusicClassRecyclerBeanList.addAll(mFamousSingerBean.getList());
                        }

                        // The list was changed in place, so the adapter is told to redraw all
                        // rows.
                        mFamousSingerRecyclerAdpter.notifyDataSetChanged();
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
                // Unlike the typed search, the button sends right away and shows a toast when the
                // field is empty. A pending debounced search for the same text may still run and
                // repeat the request.
                String key_word = mSearchEdittext.getText().toString();
                if (!key_word.equals("")) {
                    getSearchFor(key_word);
                } else {
                    NToast.shortToast(this, "请输入内容");
                }
                break;
            case R.id.retry:
                // Retry calls the base class's initDate, since this screen does not override it.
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
     * The base toolbar flags are all off here: no back button, title or "more" options.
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
