/*
 * Searches singing and opera videos and opens the matching detail page. The hint's label comes
 * from the launching intent's type_title extra. After setup, a 500 ms debounced text watcher and
 * the search button both call getSearchFor. Its callback refills mVocalMusicClassRecyclerBeanList,
 * the list the adapter was built over. A row tap reads the item's type id and hands it to
 * toDetail, which picks one of two detail activities.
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
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.OpenraRecyclerAdpter;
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

/**
 * Serves as the click listener both for its own buttons and for adapter rows. onClick dispatches
 * by view id, and onItemClick dispatches by row position.
 */
public class OperaListSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout mToolbar;
    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;
    OpenraRecyclerAdpter mOpenraRecyclerAdpter;
    /**
     * Shared with the adapter and only mutated in place, so notifyDataSetChanged shows the new
     * contents.
     */
    private List<VocalMusicClassRecyclerBean.ListBean> mVocalMusicClassRecyclerBeanList = new ArrayList<>();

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
        // If the extra is absent, getStringExtra returns null and String.format writes "null" into
        // the hint.
        String title = getIntent().getStringExtra("type_title");
        mSearchEdittext.setHint(String.format(getString(R.string.search_str), title));
        mOpenraRecyclerAdpter = new OpenraRecyclerAdpter(R.layout.item_openra_recycler, mVocalMusicClassRecyclerBeanList);
        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(this, 3);
        // Adds a divider between rows of the vertical list.
        mSearchNeirongRv.addItemDecoration(simpleDividerDecoration);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchNeirongRv.setLayoutManager(layoutManager2);
        mSearchNeirongRv.setAdapter(mOpenraRecyclerAdpter);
        inputManager = (InputMethodManager) getSystemService(OperaListSearchActivtiy.INPUT_METHOD_SERVICE);
        //设置计时器
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, 1);
            }
        }, 500);


        // One shared instance, so removeCallbacks below cancels the task that is still queued
        // before a new one is posted.
        SearchTask mSearchTesk = new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(mSearchTesk);
                // Each keystroke pushes the search back, so typing "sing" quickly sends one
                // request for "sing" 500 ms after the last key, not four requests.
                handler.postDelayed(mSearchTesk, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Opens the detail page that matches the item's type id.
     *
     * @param position type id of the item
     */
    private void toDetail(String video_id, String title, int position) {
        // Type ids 1, 2 and 5 go to the vocal music page, which receives the id itself as
        // detail_type. For example, type id 5 with video "42" opens it with detail_type 5. Ids 3
        // and 4 go to the opera page. Any other id starts nothing, so the tap has no effect.
        switch (position) {
            case 1:
            case 5:
            case 2:
                Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("video_id", video_id);
                bundle.putInt("detail_type", position);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 3:
            case 4:
                Intent intent2 = new Intent(mActivity, OpearDetailActivtiy.class);
                Bundle bundle2 = new Bundle();
                // The opera page gets this fixed title for both type 3 and type 4, so it cannot
                // tell the two apart from this extra.
                bundle2.putString("type_title", "歌剧音乐会");
                bundle2.putString("video_id", video_id);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes the shared list directly. For example, a row with video_id
        // 42 and typeid 3 sends "42" to the opera detail page.
        toDetail("" + mVocalMusicClassRecyclerBeanList.get(position).getVideo_id(), "歌剧", mVocalMusicClassRecyclerBeanList.get(position).getTypeid());
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The item listener is attached here, after initFindViewById has created the adapter.
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mOpenraRecyclerAdpter.setOnItemClickListener(this);
    }

    /**
     * Posts "name" to the singing search. A successful response for the text still in the box
     * replaces the list, and a failure only logs.
     */
    private void getSearchFor(String name) {
        OkHttpUtils.post()
                .url("https://app.example/v2/search_singing")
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
                                 // Drops a reply whose query no longer matches the box, so a slow
                                 // older request cannot overwrite results for newer text.
                                 if (!name.equals(mSearchEdittext.getText().toString()))
                                     return;
                                 // Parsed before the list is cleared, so a parse exception leaves
                                 // the current results in place.
                                 VocalMusicClassRecyclerBean mBaseBean = JSON.parseObject(response, VocalMusicClassRecyclerBean.class);
                                 mVocalMusicClassRecyclerBeanList.clear();
                                 mVocalMusicClassRecyclerBeanList.addAll(mBaseBean.getList());
                                 mOpenraRecyclerAdpter.notifyDataSetChanged();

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
                // The button searches immediately. Empty text only shows a toast and sends no
                // request.
                String str = mSearchEdittext.getText().toString();
                if (!str.equals(""))
                    getSearchFor(str);
                else
                    NToast.shortToast(this, "请输入内容");
                break;
        }

    }

    /**
     * 这个便利实现实时搜索功能
     */
    class SearchTask implements Runnable {

        /**
         * Reads the box when it runs, not when it was posted. Empty text sends nothing and keeps
         * the previous list.
         */
        public void run() {
            String str = mSearchEdittext.getText().toString();
            if (!str.equals(""))
                getSearchFor(str);
        }
    }

    /**
     * Built on the main thread during construction. Both the keyboard request and SearchTask
     * therefore run on the UI thread.
     */
    private Handler handler = new Handler();
    InputMethodManager inputManager;

    /**
     * The show* overrides all return false for the base screen's header options, since this layout
     * has its own toolbar.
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
