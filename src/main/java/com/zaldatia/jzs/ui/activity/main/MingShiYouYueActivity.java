/*
 * Loads the teacher list one page at a time into a shared list that backs a three-column grid.
 * Pull-to-refresh resets the page to 1 and replaces the list; load-more increments the page and
 * appends. Every request goes through getData, which reads the current page field, so the order
 * matters: set the page first, then fetch. Any failure swaps the grid for a retry view, and retry
 * fetches the same page again.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.MingShiListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.main.MingShiListAdpter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名师有约: paged three-column grid of famous teachers; a tap opens the teacher's profile.
 */
public class MingShiYouYueActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private TwinklingRefreshLayout mMingshiRefresh;
    private RecyclerView mMingshiRecycler;
    private MingShiListAdpter mMingShiListAdpter;
    private List<MingShiListBean.ListBean> mListBeans = new ArrayList<>();
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * One-based page number sent with every request; refresh sets it to 1 and load-more increments
     * it before fetching.
     */
    private int page = 1;
    /**
     * Reused for each request and cleared first, so only the page parameter is sent.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mingshiyouyue;
    }

    @Override
    protected void initFindViewById() {
        mMingshiRefresh = findViewById(R.id.mingshi_refresh);
        mMingshiRecycler = findViewById(R.id.mingshi_recycler);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        // Three cells per row.
        mMingshiRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The adapter shares mListBeans, so changing that list and calling notifyDataSetChanged
        // updates the grid.
        mMingShiListAdpter = new MingShiListAdpter(R.layout.item_mingshi_list, mListBeans);
        mMingshiRecycler.setAdapter(mMingShiListAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData();
    }

    private void getData() {
        map.clear();
        map.put("page", page + "");
        HttpClient.GET("https://app-backend.example/v2/teacher_about/list", map, true, new StringCallBack(MingShiListBean.class, new ClassJson<MingShiListBean>() {
            @Override
            public void onSuccess(MingShiListBean mingShiListBean) {
                mViewFail.setVisibility(View.GONE);
                mMingshiRefresh.setVisibility(View.VISIBLE);
                // Page 1 replaces the list while later pages append; for example, 10 items plus a
                // page-2 reply of 10 gives 20.
                if (page == 1) {
                    mListBeans.clear();
                    mMingshiRefresh.finishRefreshing();
                }
                mListBeans.addAll(mingShiListBean.getList());
                // Called on every success so a load-more footer always closes, even after a
                // refresh.
                mMingshiRefresh.finishLoadmore();
                mMingShiListAdpter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                // The page number is not rolled back on failure, so a retry asks for the same page
                // again.
                mViewFail.setVisibility(View.VISIBLE);
                mMingshiRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mMingshiRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mMingShiListAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);
        mMingshiRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The retry view is the only click source here and re-requests the current page.
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, NewMingShiInfoActivity.class);
        // Position indexes the same list the adapter shows; the item's id goes to the profile
        // screen as the "id" extra.
        intent.putExtra("id", mListBeans.get(position).getId());
        startActivity(intent);
    }

    @Override
    public String setTitleText() {
        return "名师有约";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }
}
