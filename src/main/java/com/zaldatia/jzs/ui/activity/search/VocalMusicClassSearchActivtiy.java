/*
 * Runs a vocal music course search screen. Typing in the search box schedules a search 500 ms
 * after the last change, and the search button sends one at once. Both paths call getSearchFor,
 * which posts the query and loads the parsed results into the list that the adapter displays. A
 * sequence counter makes sure that only the newest request's response reaches that list. Tapping a
 * result opens the detail screen for that video.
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
import com.zaldatia.jzs.ui.adpter.main.VocalMusicClassRecyclerAdpter;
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

public class VocalMusicClassSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout mToolbar;

    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;

    /**
     * The adapter is built on this same list instance. Results must be changed in place
     * (clear/addAll) and not by assigning a new list, or the adapter would keep showing the old
     * one.
     */
    private List<VocalMusicClassRecyclerBean.ListBean> mVocalMusicClassRecyclerBeanList = new ArrayList<>();
    VocalMusicClassRecyclerAdpter mVocalMusicClassRecyclerAdpter;

    /**
     * Counts the searches sent so far. Each request captures its own value so that a response can
     * tell whether a newer search has started since it was sent.
     */
    private int mSearchSeq;

    /**
     * Created together with the activity, so the Handler is bound to the main looper and the
     * debounced SearchTask runs on the UI thread, where it may read the EditText.
     */
    private Handler handler = new Handler();

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_java;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the bar for the toolbar view. keyboardEnable(true) asks the immersion bar helper to
        // take the soft keyboard into account.
        mImmersionBar.titleBar(R.id.toolbar).keyboardEnable(true).init();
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

        // The adapter wraps mVocalMusicClassRecyclerBeanList itself, so getSearchFor can refresh
        // it with notifyDataSetChanged alone.
        mVocalMusicClassRecyclerAdpter = new VocalMusicClassRecyclerAdpter(R.layout.item_vocal_music_class_recycler,mVocalMusicClassRecyclerBeanList);
        mSearchNeirongRv.addItemDecoration(new SimpleDividerDecoration(this, 3));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchNeirongRv.setLayoutManager(mLayoutManager);
        mSearchNeirongRv.setAdapter(mVocalMusicClassRecyclerAdpter);

        mSearchEdittext.setHint("搜索课程");

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A one-shot Timer shows the keyboard 500 ms after setup. Calling cancel inside run ends
        // the Timer's background thread once it has fired. The flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, 1);
                timer.cancel();
            }
        }, 500);

        // One task instance is reused so that removeCallbacks can find and cancel the copy that is
        // still pending.
        SearchTask mSearchTesk = new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each edit cancels the pending search and schedules it again. Typing
                // "a", "b", "c" 100 ms apart sends one search, for "abc", 500 ms after the "c".
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Assigned in initFindViewById before the timer that uses it is scheduled.
     */
    InputMethodManager inputManager;


    /**
     * Reads the box when it runs, not when it was scheduled. If the box has been cleared, no
     * request is sent and the last results stay on screen.
     */
    class SearchTask implements Runnable {
        public void run() {
            String s = mSearchEdittext.getText().toString();
            if (!s.equals("")) {
                getSearchFor(s);
            }
        }
    }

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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, VocalMusicDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the same list the adapter shows, so it points at the tapped row. The
        // video id goes out as a string, together with a fixed detail_type of 1.
        bundle.putString("video_id",mVocalMusicClassRecyclerBeanList.get(position).getVideo_id()+"");
        bundle.putInt("detail_type",1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        // The views and the adapter must already exist, so this depends on initFindViewById having
        // run first.
        super.setListener();
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mVocalMusicClassRecyclerAdpter.setOnItemClickListener(this);
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    private void getSearchFor(String msg) {

        // Captured in a final local so the callback can compare it with the counter's value when
        // the response arrives.
        final int seq = ++mSearchSeq;
        OkHttpUtils
                .post()
                .url("https://music-app.example/api/search/search_music")
                .addParams("name", msg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged. The current results remain, and the fail view
                        // is not shown here.
                        LogUtil.e("搜索" + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("搜索" + response);
                        // Drops stale replies. If "a" is sent as seq 1 and "ab" as seq 2, a late
                        // reply for seq 1 sees mSearchSeq == 2 and returns without touching the
                        // list.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        // Results come from getList(). A null bean or list leaves the results
                        // empty.
                        VocalMusicClassRecyclerBean mVocalMusicClassRecyclerBean = JSON.parseObject(response, VocalMusicClassRecyclerBean.class);
                        // Clearing first makes each response replace the earlier results instead
                        // of appending to them.
                        mVocalMusicClassRecyclerBeanList.clear();
                        if (mVocalMusicClassRecyclerBean != null && mVocalMusicClassRecyclerBean.getList() != null) {
                            mVocalMusicClassRecyclerBeanList.addAll(mVocalMusicClassRecyclerBean.getList());
                        }
                        mVocalMusicClassRecyclerAdpter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry://重试
                initDate();
                break;
            case R.id.cancel://取消
                backListener();
                break;
            case R.id.search://搜索
                // Skips the debounce and searches immediately. It also advances the sequence, so
                // any reply to an earlier request in flight is ignored.
                String msg = mSearchEdittext.getText().toString();
                if (!msg.equals("")) {
                    getSearchFor(msg);
                } else {
                    NToast.shortToast(this, "请输入内容");
                }
                break;
        }
    }
}
