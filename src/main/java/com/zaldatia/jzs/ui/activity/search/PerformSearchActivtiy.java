/*
 * Searches performances, shows the results in a two-column staggered grid, opens a detail page on
 * tap and lets a row be deleted after confirmation. Search starts from either the debounced text
 * watcher or the search button, runs through getSearchFor, and refills mListBeans, the list the
 * adapter shows. A row's delete child opens a confirm dialog. On confirm, delete posts the stored
 * uid and the perform id through HttpClient. On a success code it removes the matching rows from
 * mListBeans locally, without searching again. The map field is shared by every delete call and
 * cleared at the start of each.
 */
package com.zaldatia.jzs.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseBean;
import com.zaldatia.jzs.bean.PerformListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.adpter.YanChuListAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Handles button clicks by view id and row taps by position. Delete taps on a row's child view are
 * handled by a separate listener set in initFindViewById.
 */
public class PerformSearchActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout mToolbar;
    private RelativeLayout mCancel;
    private EditText mSearchEdittext;
    private TextView mSearch;
    private RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    private RecyclerView mSearchNeirongRv;
    private YanChuListAdpter mPerformListRecyclerAdpter;
    /**
     * The adapter's backing list. Search replaces its contents and delete removes entries, always
     * in place, so the adapter sees each change.
     */
    private List<PerformListBean.ListBean> mListBeans = new ArrayList<>();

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
        mSearchEdittext.setHint(String.format(getString(R.string.search_str), "演出"));
        mPerformListRecyclerAdpter = new YanChuListAdpter(R.layout.item_gaoxiaoyinyuehui, mListBeans);
        // Two vertical columns. A staggered layout lets cells of different heights pack without
        // gaps.
        StaggeredGridLayoutManager mLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mSearchNeirongRv.setLayoutManager(mLayoutManager1);
        mSearchNeirongRv.setAdapter(mPerformListRecyclerAdpter);

        inputManager = (InputMethodManager) getSystemService(PerformSearchActivtiy.INPUT_METHOD_SERVICE);
        //设置计时器
        final Timer timer = new Timer();
        // A one-shot timer. It requests the keyboard with SHOW_IMPLICIT after 500 ms, then cancels
        // itself so its thread stops.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(mSearchEdittext, 1);
                timer.cancel();
            }
        }, 500);


        // A single instance, which removeCallbacks below needs in order to cancel the pending
        // search.
        SearchTask mSearchTesk = new SearchTask();
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: three fast keystrokes each cancel and re-post the task, so one request
                // goes out 500 ms after the third.
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the item_shanchu child is acted on. A click on any other child id falls through the
        // switch and does nothing.
        mPerformListRecyclerAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_shanchu:
                        final PerformListBean.ListBean mListBean = mListBeans.get(position);
                        // Nothing is sent until the user confirms. selectFalse is empty, so
                        // cancelling leaves the list and server untouched.
                        RYHDialogUtils.showTiShi(PerformSearchActivtiy.this, "提示", "您确定要删除该条内容？", new RYHDialogUtils.RYHDialogListener() {
                            @Override
                            public void selectTrue() {
                                // The row is read by position when the dialog opens, not when the
                                // user confirms.
                                delete(mListBean.getPerform_id());
                            }

                            @Override
                            public void selectFalse() {
                            }
                        });

                        break;
                }
            }
        });
    }

    /**
     * A request-parameter map reused by every delete call. delete clears it before filling in uid
     * and perform_id.
     */
    private Map<String, String> map = new HashMap<>();

    private void delete(final int perform_id) {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        // Concatenating with empty strings gives the decimal text of the id, for example 17
        // becomes "17".
        map.put("perform_id", perform_id + "" + "");
        // The reply is parsed as BaseBean. Code 1 means success, and any other code shows the
        // failure toast. onFail is empty, so that path shows nothing.
        StringCallBack callBack = new StringCallBack(BaseBean.class,new ClassJson<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.showShort("删除成功");
                    // Matches rows by perform id, not by the tapped position. The row is still
                    // found if the results were reordered while the dialog was open.
                    for (int i = 0; i < mListBeans.size(); i++) {
                        if (mListBeans.get(i).getPerform_id() == perform_id) {
                            mListBeans.remove(i);
                        }
                    }
                    // A full refresh, because rows may have shifted after the removal.
                    mPerformListRecyclerAdpter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("删除失败");
                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
        // The NetworkExceCallBack shows the same failure toast that a non-1 code shows.
        HttpClient.POST("https://app.example/v2/perform/del", map, true, callBack, new NetworkExceCallBack() {
            public void onNetworkExce(Exception e) {
                ToastUtils.showShort("删除失败");
            }
        });


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(mActivity, PerformDetailActivity.class);
        Bundle bundle = new Bundle();
        // The id is passed as a String extra. PerformDetailActivity reads it under the perform_id
        // key.
        bundle.putString("perform_id", "" + mListBeans.get(position).getPerform_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The item-click listener is set here. The child-click listener for delete was already set
        // during initFindViewById.
        mRetry.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mPerformListRecyclerAdpter.setOnItemClickListener(this);
    }

    /**
     * Posts "name" to the performance search. On success for the text still in the box the list
     * is replaced. On error it is kept and the error logged.
     */
    private void getSearchFor(String name) {
        OkHttpUtils.post()
                .url("https://app.example/api/search/search_perform")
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
                                 // Ignores a reply whose query text has since changed in the box,
                                 // so results always match the current input.
                                 if (!name.equals(mSearchEdittext.getText().toString()))
                                     return;
                                 // Parse first, so a malformed response throws before clear() and
                                 // the current grid stays.
                                 PerformListBean mBaseBean = JSON.parseObject(response, PerformListBean.class);
                                 mListBeans.clear();
                                 mListBeans.addAll(mBaseBean.getList());
                                 mPerformListRecyclerAdpter.notifyDataSetChanged();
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
                // Searches immediately. Empty input only shows a toast. A debounced task may still
                // be queued and repeat the same query.
                String str = mSearchEdittext.getText().toString();
                if (!str.equals(""))
                    getSearchFor(str);
                else
                    NToast.shortToast(this, "请输入内容");
                break;
        }

    }

    /**
     * Posted by the text watcher after 500 ms of no typing. It reads the box at run time and skips
     * empty text.
     */
    class SearchTask implements Runnable {
        @Override
        public void run() {
            String str = mSearchEdittext.getText().toString();
            if (!str.equals(""))
                getSearchFor(str);
        }
    }

    /**
     * Bound to the main looper when the activity is constructed, so SearchTask runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    InputMethodManager inputManager;




    /**
     * Each show* override returns false for the base screen's header options, since this layout
     * provides its own toolbar.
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
