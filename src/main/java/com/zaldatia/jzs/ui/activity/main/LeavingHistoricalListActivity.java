/*
 * Lists the user's past feedback with pull-to-refresh and paging, and opens one item's detail
 * screen on tap. The page field drives every request: refresh resets it to 1, load-more increments
 * it, and initDate fetches that page for the stored uid. A first page replaces the contents of
 * mListBeans and a later page is appended. The adapter shares that same list object, so a notify
 * is enough to redraw. Coming back from the detail screen reloads from page 1.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.LeavingHistoricalBean;
import com.zaldatia.jzs.ui.adpter.main.LeavingHistorcalAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeavingHistoricalListActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private TwinklingRefreshLayout mLeavingHistoricalListRefresh;
    private RecyclerView mLeavingHistoricalListRecycler;
    private LeavingHistorcalAdpter mLeavingHistorcalItem;
    private RelativeLayout mViewFail;
    private TextView mRetry;

    /**
     * One-based page number sent with each request; it is changed only by the refresh listener and
     * onActivityResult, never by the response itself.
     */
    private int page = 1;
    /**
     * The adapter holds this exact list reference, so it must be cleared and filled in place, not
     * replaced with a new list.
     */
    private List<LeavingHistoricalBean.ListBean> mListBeans = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).
                navigationBarColor(R.color.black)
                .fitsSystemWindows(true).
                init();
    }

    @Override
    protected void initFindViewById() {
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mRetry = (TextView) findViewById(R.id.retry);
        mLeavingHistoricalListRefresh = (TwinklingRefreshLayout) findViewById(R.id.leaving_historical_list_refresh);
        mLeavingHistoricalListRecycler = (RecyclerView) findViewById(R.id.leaving_historical_list_recycler);
        mLeavingHistoricalListRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mLeavingHistorcalItem = new LeavingHistorcalAdpter(LeavingHistoricalListActivity.this, mListBeans);
        mLeavingHistoricalListRecycler.setAdapter(mLeavingHistorcalItem);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // The uid is read from stored preferences at call time, so each request uses whatever uid
        // is saved at that moment.
        OkHttpUtils.get()
                .url("https://app.example/v2/feedback/proposalList")
                .addParams("page", "" + page)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("历史" + e.getMessage());
                        mViewFail.setVisibility(View.VISIBLE);
                        mLeavingHistoricalListRefresh.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("历史" + response);
                        LeavingHistoricalBean leavingHistoricalBean = JSON.parseObject(response, LeavingHistoricalBean.class);
                        mViewFail.setVisibility(View.GONE);
                        mLeavingHistoricalListRefresh.setVisibility(View.VISIBLE);
                        // Example: a pull-down sets page to 1, so the old items are dropped before
                        // the new ones are added; a load-more after page 2 requests page 3 and
                        // appends behind the existing items.
                        if (page == 1) {
                            mListBeans.clear();
                        }
                        mListBeans.addAll(leavingHistoricalBean.getList());
                        mLeavingHistorcalItem.notifyDataSetChanged();
                        // The same page test picks which indicator to stop: the pull-down header
                        // for page 1, the load-more footer for any later page.
                        if (page == 1) {
                            mLeavingHistoricalListRefresh.finishRefreshing();
                        } else {
                            mLeavingHistoricalListRefresh.finishLoadmore();
                        }

                    }
                })
        ;

    }

    @Override
    protected void setListener() {
        super.setListener();
        /**
         * 条目的点击事件
         */
        mLeavingHistorcalItem.setOnItemClickListener(new LeavingHistorcalAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, LeavingHistorcalDetailActivity.class);
                Bundle bundleDetail = new Bundle();
                // The id is turned into a string with "" + because the detail screen reads it back
                // with getString.
                bundleDetail.putString("feedback_id", "" + mListBeans.get(position).getFeedback_id());
                intent.putExtras(bundleDetail);
                // Request code 1 is the value onActivityResult checks to reload the list when the
                // detail screen closes.
                startActivityForResult(intent, 1);
            }
        });
        /**
         * 重试的点击事件
         */
        mRetry.setOnClickListener(this);
        mLeavingHistoricalListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the request, so the new page is the one fetched.
                page++;
                initDate();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leaving_historical_list;
    }

    @Override
    public String setTitleText() {
        return "回复";
    }

    @Override
    public boolean showTitle() {
        return true;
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
    public boolean showBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the retry view is registered with this listener; it repeats the request for the
        // current page without resetting it.
        initDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so any return from the detail screen, including the back button,
        // reloads from page 1.
        if (requestCode == 1) {
            page = 1;
            initDate();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
