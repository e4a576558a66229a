/*
 * Lists the user's orders of the category given by the type argument in a paged RecyclerView with
 * pull-to-refresh. Each request posts page, type and uid through HttpClient; page 1 replaces the
 * list, and later pages are appended to it. A failure or a network exception swaps the list for a
 * retry view, and clicking it calls initDate again.
 */
package com.zaldatia.jzs.ui.fragement.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.my.OrderBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.adpter.my.OrderBakAdpter;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class MemberOrderFragment extends BaseFragment implements View.OnClickListener {

    private TwinklingRefreshLayout mOrderRefresh;
    private RecyclerView mOrderList;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Page sent with each request; a refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    private int page = 1;
    private OrderBakAdpter mOrderAdpter;
    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter is notified
     * instead of being replaced.
     */
    private List<OrderBean.ListBean> mOrderBeans = new ArrayList<>();
    private int type = 1;
    /**
     * Reused request parameters, cleared before each call.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * type is stored in the arguments and sent unchanged as the request's type parameter.
     */
    public static MemberOrderFragment newInstance(int type) {
        MemberOrderFragment orderFragment = new MemberOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected void setListener() {
        mRetry.setOnClickListener(this);
        mOrderRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess clear the list before adding results.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData(false);

            }
        });
    }

    @Override
    protected void initFindViewById(View view) {
        mOrderRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.order_refresh);
        mOrderList = (RecyclerView) view.findViewById(R.id.order_list);
        mViewFail = (RelativeLayout) view.findViewById(R.id.view_fail);
        mRetry = (TextView) view.findViewById(R.id.retry);
        mOrderAdpter = new OrderBakAdpter(R.layout.item_my_order_bak, mOrderBeans);
        mOrderList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mOrderList.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 8, R.color.linesColor));
        mOrderList.setAdapter(mOrderAdpter);

        // newInstance always sets arguments, so getArguments is non-null here; a missing key would
        // yield 0.
        type = getArguments().getInt("type");
    }

    @Override
    public void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * isResh is forwarded unchanged to HttpClient.POST.
     */
    private void getData(boolean isResh) {
        map.clear();
        map.put("page", page + "");
        map.put("type", type + "");
        map.put("uid", PreferencesUtil.getString("uid"));

        HttpClient.POST("https://music.example/api/personal/orderLists", map, isResh, new StringCallBack(com.zaldatia.jzs.bean.my.OrderBean.class,
                new ClassJson<com.zaldatia.jzs.bean.my.OrderBean>() {
                    @Override
                    public void onSuccess(com.zaldatia.jzs.bean.my.OrderBean classJ) {
                        mViewFail.setVisibility(View.GONE);
                        mOrderRefresh.setVisibility(View.VISIBLE);
                        // On page 1 the list is cleared even when the response is empty.
                        if (page == 1) {
                            mOrderBeans.clear();
                        }
                        // A null or empty list1 adds nothing and skips the adapter notify.
                        if (classJ.getList1() != null && classJ.getList1().size() > 0) {
                            mOrderBeans.addAll(classJ.getList1());
                            mOrderAdpter.notifyDataSetChanged();
                        }
                        // Ends whichever gesture started the request, judged by page: page 1 stops
                        // the refresh, later pages stop load-more.
                        if (page == 1) {
                            mOrderRefresh.finishRefreshing();
                        } else {
                            mOrderRefresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        mViewFail.setVisibility(View.VISIBLE);
                        mOrderRefresh.setVisibility(View.GONE);
                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mOrderRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        initDate();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }
}
