/*
 * Shows a paged list of income records for the stored uid, plus total income and total order
 * amount, for one period chosen by the type argument. newInstance stores the type in the
 * arguments, initFindViewById reads it back and connects the list to its adapter, and initDate
 * starts the first request. Pull-to-refresh resets page to 1 and load-more raises it before
 * calling getData, whose response either replaces the shared list on page 1 or extends it. A
 * failed request swaps the list for a failure view whose retry button reloads.
 */
package com.zaldatia.jzs.ui.fragement.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.INCOMEBean;
import com.zaldatia.jzs.bean.my.OrderBean;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.adpter.my.MyIncomeAdpter;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.view.dialog.CustomPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyIncomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 1-based page number sent with each request; when it is 1, the response replaces the list
     * instead of extending it.
     */
    private int page = 1;
    private RecyclerView mOrderList;
    private TwinklingRefreshLayout mOrderRefresh;
    private MyIncomeAdpter myIncomeAdpter;
    private CustomPopWindow customPopWindow;
    private RelativeLayout mViewFail;
    private TextView mRetry, tv_countshouyi, tv_ordershouyi;
    /**
     * Rows handed to the adapter; getData's response clears and appends to this list, then
     * notifies the adapter.
     */
    private List<INCOMEBean.DataBeanX.DataBean> mINCOMEBean = new ArrayList<>();
    /**
     * Period selector read from the arguments; getData turns 1, 2 and 3 into the time parameter.
     */
    private int type = 1;
    private Map<String, String> map = new HashMap<>();

    /**
     * @param type 收益类型
     */
    public static MyIncomeFragment newInstance(int type) {
        MyIncomeFragment myIncomeFragment = new MyIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myIncomeFragment.setArguments(bundle);
        return myIncomeFragment;
    }

    @Override
    protected void setListener() {
        mRetry.setOnClickListener(this);
        mOrderRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request so onResponse appends the rows and ends load-more
                // instead of refreshing.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initFindViewById(View view) {
        mOrderRefresh = view.findViewById(R.id.order_refresh);
        mOrderList = view.findViewById(R.id.order_list);
        mViewFail = view.findViewById(R.id.view_fail);
        mRetry = view.findViewById(R.id.retry);
        tv_countshouyi = view.findViewById(R.id.tv_countshouyi);
        tv_ordershouyi = view.findViewById(R.id.tv_ordershouyi);
        OrderBean.ListBean listBean = new OrderBean.ListBean();

        myIncomeAdpter = new MyIncomeAdpter(R.layout.item_my_in_come, mINCOMEBean);

        mOrderList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mOrderList.addItemDecoration(new RecycleViewDivider(
                mActivity, LinearLayoutManager.HORIZONTAL, 8, R.color.linesColor));

        mOrderList.setAdapter(myIncomeAdpter);
        // Needs the Bundle set by newInstance; if the fragment is built without arguments,
        // getArguments() returns null here.
        type = getArguments().getInt("type");
    }

    @Override
    public void initDate() {
        super.initDate();
        getData();
    }

    private void getData() {
        String type_2 = "";
        // For example, newInstance(2) sends time=month, and a type outside 1 to 3 matches no
        // branch.
        if (type == 1) {
            type_2 = "day";
        } else if (type == 2) {
            type_2 = "month";
        } else if (type == 3) {
            type_2 = "t_month";
        }
        ;
        Log.i("uid", PreferencesUtil.getString("uid"));
        // Posts page, period and the uid from preferences; both callbacks update the views
        // directly.
        OkHttpUtils
                .post()
                .url("https://app-backend.example/income")
                .addParams("page", page + "")
                .addParams("time", type_2)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mViewFail.setVisibility(View.VISIBLE);
                        mOrderRefresh.setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mViewFail.setVisibility(View.GONE);
                        mOrderRefresh.setVisibility(View.VISIBLE);
                        INCOMEBean mINCOMEBeans = JSON.parseObject(response, INCOMEBean.class);
                        // Totals are rewritten from every response, so a load-more page also
                        // refreshes them.
                        tv_countshouyi.setText("收益总金额:¥" + mINCOMEBeans.getData().getTotal_income());
                        tv_ordershouyi.setText("订单总金额:¥" + mINCOMEBeans.getData().getTotal_pay_money());

                        // Clearing only on page 1 makes refresh replace rows while later pages
                        // append; after pages 1 and 2 of 10 rows each, the list holds 20.
                        if (page == 1) {
                            mINCOMEBean.clear();
                        }
                        if (null != mINCOMEBeans.getData().getData() && mINCOMEBeans.getData().getData().size() > 0) {
                            mINCOMEBean.addAll(mINCOMEBeans.getData().getData());
                            myIncomeAdpter.notifyDataSetChanged();
                        }
                        // Ends whichever gesture started the request, chosen by page because
                        // refresh sets it to 1 and load-more raises it.
                        if (page == 1) {
                            mOrderRefresh.finishRefreshing();
                        } else {
                            mOrderRefresh.finishLoadmore();
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Retry reruns the load with the current page value; it does not reset it to 1.
        initDate();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_income;
    }


}
