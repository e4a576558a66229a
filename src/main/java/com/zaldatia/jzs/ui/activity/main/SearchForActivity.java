/*
 * A search screen that, on start, shows hot recommendations in a two-column grid and the stored
 * type "5" search history. Editing the text schedules a search 500 ms after the last change. The
 * keyboard search action and the search button search at once. Each search goes through
 * getSearchFor, which stores the keyword, requests results and swaps the recommendation/history
 * panel for the results list. Empty text brings that panel back and reloads it through initDate.
 * Tapping a result opens a detail screen chosen by its typeid.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.HistoryBean;
import com.zaldatia.jzs.bean.SearchBean;
import com.zaldatia.jzs.bean.SearchShowBean;
import com.zaldatia.jzs.bean.SearchSqlBean;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.adpter.search.HistorySearchAdpter;
import com.zaldatia.jzs.ui.adpter.search.RecommendationSearchAdpter;
import com.zaldatia.jzs.ui.adpter.search.SearchShowAdpter;
import com.zaldatia.jzs.utils.DBHelpUtil;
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

public class SearchForActivity extends BaseActivity implements View.OnClickListener {
    private EditText mSearchEdittext;
    private RelativeLayout mCancel;
    private RecyclerView mPopularRecommendation;
    private TextView mClearHistory;
    private RecyclerView mHistorcalRecord;
    private RelativeLayout mRecommendLishi;
    private RecyclerView mSearchNeirongRv;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Assigned only inside the delayed timer task in initFindViewById, so it stays null until that
     * task has run.
     */
    InputMethodManager inputManager;
    private TextView mSearch;
    private List<SearchBean.ListBean> mSearchBeanList = new ArrayList<>();
    private List<SearchSqlBean> mSearchHistoryBeans = new ArrayList<>();
    /**
     * Holds the raw history rows from DBHelpUtil, which reversedList converts into
     * mSearchHistoryBeans for the history adapter.
     */
    private List<HistoryBean> tempList = new ArrayList<>();
    private List<SearchShowBean.ListBean> mSearchShowBeans = new ArrayList<>();
    private RecommendationSearchAdpter mRecommendationSearchAdpter;
    private HistorySearchAdpter mHistorySearchAdpter;
    private SearchShowAdpter mSearchShowAdpter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).keyboardEnable(true).init();
    }

    @Override
    protected void initFindViewById() {
        mSearchEdittext = (EditText) findViewById(R.id.search_edittext);
        mCancel = (RelativeLayout) findViewById(R.id.cancel);
        mPopularRecommendation = (RecyclerView) findViewById(R.id.popular_recommendation);
        mClearHistory = (TextView) findViewById(R.id.clear_history);
        mHistorcalRecord = (RecyclerView) findViewById(R.id.historcal_record);
        mRecommendLishi = (RelativeLayout) findViewById(R.id.recommend_lishi);
        mSearchNeirongRv = (RecyclerView) findViewById(R.id.search_neirong_rv);
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mRetry = (TextView) findViewById(R.id.retry);
        mSearch = (TextView) findViewById(R.id.search);

        mRecommendationSearchAdpter = new RecommendationSearchAdpter(R.layout.item_rearch_recommendation, mSearchBeanList);
        mPopularRecommendation.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.linesColor));
        // Two columns, so recommendations fill the grid row by row, left to right.
        mPopularRecommendation.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mPopularRecommendation.setAdapter(mRecommendationSearchAdpter);

        mHistorcalRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mHistorySearchAdpter = new HistorySearchAdpter(R.layout.item_rearch_history, mSearchHistoryBeans);
        mHistorcalRecord.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, R.color.linesColor));
        mHistorcalRecord.setAdapter(mHistorySearchAdpter);

        mSearchNeirongRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchShowAdpter = new SearchShowAdpter(R.layout.item_rearch_show_type2, mSearchShowBeans);
        mSearchNeirongRv.addItemDecoration(new SimpleDividerDecoration(this,5));//间隔线
        mSearchNeirongRv.setAdapter(mSearchShowAdpter);
        //延迟弹出输入法
        Timer timer = new Timer();
        // The task runs once on the Timer's own thread, 300 ms after scheduling.
        timer.schedule(new TimerTask() {
            public void run() {
                inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchEdittext, 0);
            }
        }, 300);

    }

    @Override
    protected void initDate() {
        super.initDate();
        // On error the failure view replaces the recommendation/history panel, and the retry
        // button calls initDate again. On success the panel comes back and the hot list is
        // replaced, not appended.
        OkHttpUtils.get().url("https://api.example/mainSearch/hot").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("热门推荐" + e.getMessage());
                mViewFail.setVisibility(View.VISIBLE);
                mRecommendLishi.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("热门推荐" + response);
                SearchBean sb = JSON.parseObject(response, SearchBean.class);
                mViewFail.setVisibility(View.GONE);
                mRecommendLishi.setVisibility(View.VISIBLE);
                mSearchBeanList.clear();
                mSearchBeanList.addAll(sb.getList());
                mRecommendationSearchAdpter.notifyDataSetChanged();
            }
        });
        //历史记录
        tempList.clear();
        // Type "5" is the same record type that getSearchFor writes and the clear-history dialog
        // deletes.
        tempList.addAll(DBHelpUtil.getRecordsLists("5"));
        reversedList();
        mHistorySearchAdpter.notifyDataSetChanged();
    }

    BaseQuickAdapter.OnItemClickListener tuijian = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // setText on the next line also fires the TextWatcher, which schedules SearchTask to
            // search the same text again 500 ms later.
            getSearchFor(mSearchBeanList.get(position).getName());
            mSearchEdittext.setText(mSearchBeanList.get(position).getName());
        }
    };
    BaseQuickAdapter.OnItemClickListener history = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            getSearchFor(mSearchHistoryBeans.get(position).getName());
            mSearchEdittext.setText(mSearchHistoryBeans.get(position).getName());
        }
    };
    BaseQuickAdapter.OnItemClickListener show = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SearchShowBean.ListBean mb = mSearchShowBeans.get(position);
            // Typeids 1, 2 and 5 open VocalMusicDetailActivity with the typeid as detail_type.
            // Typeids 3 and 4 open OpearDetailActivtiy with different titles, and any other typeid
            // does nothing.
            if (mb.getTypeid() == 1 || mb.getTypeid() == 2 || mb.getTypeid() == 5) {
                //详情
                Intent i = new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("video_id", mb.getVideo_id() + "");
                b.putInt("detail_type", mb.getTypeid());
                i.putExtras(b);
                startActivity(i);
            } else if (mb.getTypeid() == 3) {
                //歌剧
                Intent i = new Intent(mActivity, OpearDetailActivtiy.class);
                Bundle b = new Bundle();
                b.putString("type_title", "歌剧");
                b.putString("video_id", mb.getVideo_id() + "");
                i.putExtras(b);
                mActivity.startActivity(i);
            } else if (mb.getTypeid() == 4) {
                //音乐会
                Intent i = new Intent(mActivity, OpearDetailActivtiy.class);
                Bundle b = new Bundle();
                b.putString("type_title", "音乐会");
                b.putString("video_id", mb.getVideo_id() + "");
                i.putExtras(b);
                mActivity.startActivity(i);
            }
        }
    };


    /**
     * Converts each HistoryBean into a SearchSqlBean, keeping tempList's order and turning the
     * numeric id into a String.
     */
    private void reversedList() {
        mSearchHistoryBeans.clear();
        for (HistoryBean hb : tempList) {
            mSearchHistoryBeans.add(new SearchSqlBean(String.valueOf(hb.getId()), hb.getName(), hb.getType(), hb.getCreate_time()));
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mClearHistory.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mRecommendationSearchAdpter.setOnItemClickListener(tuijian);
        mHistorySearchAdpter.setOnItemClickListener(history);
        mSearchShowAdpter.setOnItemClickListener(show);
        mSearchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                LogUtil.e("onEditorAction 搜索操作执行  " + i);
                // Only the search action is consumed, by returning true; any other action returns
                // false so the default editor handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!mSearchEdittext.getText().toString().equals("")) {
                        // Cleared first so stale results do not linger while the request runs.
                        mSearchShowBeans.clear();
                        getSearchFor(mSearchEdittext.getText().toString());
                    } else {
                        // A search action on empty text reloads the hot list and the history
                        // instead of searching.
                        initDate();
                    }
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    return true;
                } else {
                    return false;
                }
            }
        });
        // One shared SearchTask instance lets removeCallbacks cancel the pending run. If "a", "ab"
        // and "abc" are typed 200 ms apart, each change cancels the previous post, and only one
        // search runs, 500 ms after "abc".
        SearchTask mSearchTesk = new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入停顿后再搜索
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);

                // The panel switches back at once on empty text, and SearchTask still runs 500 ms
                // later and calls initDate.
                if (mSearchEdittext.getText().toString().equals("")) { //关键字合法检查
                    mRecommendLishi.setVisibility(View.VISIBLE);
                    mSearchNeirongRv.setVisibility(View.GONE);
                    mSearchShowBeans.clear();

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.backListener();
                break;
            case R.id.clear_history:
                // The confirm button deletes the stored type "5" records and empties the on-screen
                // list. The cancel button only dismisses, and a touch outside the dialog does not
                // close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.tips);
                builder.setMessage("是否清楚历史记录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DBHelpUtil.deleteTypeRecords("5");
                        mSearchHistoryBeans.clear();
                        mHistorySearchAdpter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.retry:
                initDate();
                break;
            case R.id.search://搜索
                String keyWord = mSearchEdittext.getText().toString();
                // An empty keyword only shows a toast and sends no request.
                if (!keyWord.equals("")) {
                    mSearchShowBeans.clear();
                    getSearchFor(keyWord);
                } else {
                    NToast.shortToast(this, "请输入内容");
                }
                break;
        }
    }

    class SearchTask implements Runnable {

        @Override
        public void run() {
            // The text is read when the task runs, not when it was scheduled, so it always
            // searches the latest input.
            String keyWord = mSearchEdittext.getText().toString();
            if (!keyWord.equals("")) {
                mSearchShowBeans.clear();
                getSearchFor(keyWord);
            } else {
                initDate();
            }
        }
    }

    /**
     * The keyword is stored as a type "5" record before the request, so it stays in history even
     * if the request fails. Each response replaces the contents of mSearchShowBeans, so results
     * from earlier requests do not mix in. Only a response switches to the results panel; an error is just
     * logged.
     */
    private void getSearchFor(String key) {//保存搜索记录并搜索
        DBHelpUtil.addRecords(key, "5");

        // The keyword is sent as the "name" query parameter.
        OkHttpUtils.get().url("https://api.example/mainSearch/searchVideo").addParams("name", key).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("搜索" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("搜索" + response);
                SearchShowBean ss = JSON.parseObject(response, SearchShowBean.class);
                mRecommendLishi.setVisibility(View.GONE);
                mSearchNeirongRv.setVisibility(View.VISIBLE);
                mSearchShowBeans.clear();
                mSearchShowBeans.addAll(ss.getList());
                mSearchShowAdpter.notifyDataSetChanged();
            }
        });


    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * activity, which is the main thread, so SearchTask runs there and can touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_for;
    }

    @Override
    public String setTitleText() {
        // Returns no title, and showTitle returns false as well.
        return null;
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
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return false;
    }


}
