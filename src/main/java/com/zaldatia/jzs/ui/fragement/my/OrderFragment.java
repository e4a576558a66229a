/*
 * Lists the user's orders of one order type in pages, opens a detail or content screen for a
 * tapped row, and deletes an order after a popup and a confirmation dialog. newInstance stores the
 * type, initFindViewById reads it and connects the list, the adapter and the adapter's
 * detail-button callback, and setListener adds the row, child-view, retry and refresh listeners.
 * getData posts the page, type and stored uid through HttpClient; page 1 replaces the shared list
 * and later pages append to it. Deleting goes from popWindow to prompt to Delete, which removes
 * the matching row once the server reports success.
 */
package com.zaldatia.jzs.ui.fragement.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.my.OrderBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.my.ColumnOrderDetailActivity;
import com.zaldatia.jzs.ui.activity.my.OrderDetailActivity;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.adpter.my.OrderAdpter;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.view.dialog.CustomPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderFragment extends BaseFragment implements View.OnClickListener,
        OrderAdpter.onBtnOrderDetail,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 1-based page counter shared by the refresh listeners and onSuccess, which uses it to choose
     * between replacing and appending.
     */
    private int page = 1;
    private RecyclerView mOrderList;
    private TwinklingRefreshLayout mOrderRefresh;
    private OrderAdpter mOrderAdpter;
    /**
     * Kept in a field so the delete button's listener, created before the window exists, can
     * dismiss it.
     */
    private CustomPopWindow customPopWindow;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Backing rows for mOrderAdpter; getData clears and appends to this list, and onItemClick
     * reads rows from it by position.
     */
    private List<OrderBean.ListBean> mOrderBeans = new ArrayList<>();
    private int type = 1;
    /**
     * Request parameters reused across calls; getData clears the map first so each request carries
     * only the current page, type and uid.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * @param type 订单类型
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected void setListener() {
        mOrderAdpter.setOnItemClickListener(this);
        mOrderAdpter.setOnItemChildClickListener(this);
        mRetry.setOnClickListener(this);
        mOrderRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset before the request so onSuccess treats the response as the first page and
                // replaces the list.
                page = 1;
                // Only pull-to-refresh passes true for refresh; load-more and the initial load pass
                // false.
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; onSuccess then appends the rows and ends load-more
                // because page is above 1.
                page++;
                getData(false);
            }
        });
    }

    @Override
    protected void initFindViewById(View view) {
        mOrderRefresh = view.findViewById(R.id.order_refresh);
        mOrderList = view.findViewById(R.id.order_list);
        mViewFail = view.findViewById(R.id.view_fail);
        mRetry = view.findViewById(R.id.retry);

        mOrderAdpter = new OrderAdpter(R.layout.item_my_order, mOrderBeans);
        // Sends the adapter's order-detail action to toActivtiy.
        mOrderAdpter.setOnBtnOrderDetail(this);

        mOrderList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mOrderList.addItemDecoration(new RecycleViewDivider(
                mActivity, LinearLayoutManager.HORIZONTAL, 8, R.color.linesColor));

        mOrderList.setAdapter(mOrderAdpter);
        // Needs the Bundle set by newInstance; without arguments, getArguments() returns null
        // here.
        type = getArguments().getInt("type");
    }

    @Override
    public void initDate() {
        super.initDate();
        // Uses the current page value, so after a failed load-more, retry requests that same page
        // again.
        getData(false);
    }


    private void getData(boolean refresh) {
        map.clear();
        map.put("page", page + "");
        map.put("type", type + "");
        map.put("uid", PreferencesUtil.getString("uid"));
        // The refresh flag goes to HttpClient.POST unchanged; onFail and the network-error
        // callback both show the failure view and hide the list.
        HttpClient.POST("https://app-backend.example/api/personal/orderLists", map,
                refresh, new StringCallBack(OrderBean.class, new ClassJson<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        mViewFail.setVisibility(View.GONE);
                        mOrderRefresh.setVisibility(View.VISIBLE);
                        // Notifying right after clearing makes an empty first page show an empty
                        // list instead of the old rows.
                        if (page == 1) {
                            mOrderBeans.clear();
                            mOrderAdpter.notifyDataSetChanged();
                        }
                        if (null != orderBean.getList1() && orderBean.getList1().size() > 0) {
                            mOrderBeans.addAll(orderBean.getList1());
                            mOrderAdpter.notifyDataSetChanged();
                        }
                        // Ends whichever gesture started the request, chosen by page because
                        // refresh sets it to 1 and load-more raises it.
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
    public void onClick(View v) {
        initDate();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void toActivtiy(OrderBean.ListBean orderInfo) {
        // Types "9" and "10" open the column order detail, and every other type opens the general
        // order detail; both receive the order id as a string.
        if (orderInfo.getType().equals("9") || orderInfo.getType().equals("10")) {
            ColumnOrderDetailActivity.start(mActivity, orderInfo.getOrder_id() + "");
        } else {
            OrderDetailActivity.start(mActivity, orderInfo.getOrder_id() + "");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Chooses a screen by the row's type string: "1" or "2" pass gid as original_id; "3", "4"
        // and "5" pass name and gid as track_id to three different screens; "6" and "8" pass gid
        // as video_id; "9" and "10" open the column order detail, as toActivtiy does. A type that
        // matches no branch, such as "7", opens nothing.
        if (mOrderBeans.get(position).getType().equals("1") || mOrderBeans.get(position).getType().equals("2")) {//原创
            Intent intent = new Intent(mActivity, OriginalSongDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("original_id", mOrderBeans.get(position).getGid());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mOrderBeans.get(position).getType().equals("3")) {//曲谱
            Intent intent = new Intent(mActivity, MusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mOrderBeans.get(position).getName());
            bundle.putString("track_id", mOrderBeans.get(position).getGid());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mOrderBeans.get(position).getType().equals("4")) {//伴奏
            Intent intent = new Intent(mActivity, AccompanimentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mOrderBeans.get(position).getName());
            bundle.putString("track_id", mOrderBeans.get(position).getGid());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mOrderBeans.get(position).getType().equals("5")) {//电子书 歌谱
            Intent intent = new Intent(mActivity, ReadMusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mOrderBeans.get(position).getName());
            bundle.putString("track_id", mOrderBeans.get(position).getGid());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mOrderBeans.get(position).getType().equals("6")) {  //模仿视频
            Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mOrderBeans.get(position).getGid());
            bundle.putInt("detail_type", 1);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (mOrderBeans.get(position).getType().equals("8")) { //试唱视频
            Intent intent = new Intent(mActivity, ReadVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mOrderBeans.get(position).getGid());
            bundle.putString("name", "详情界面");
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (mOrderBeans.get(position).getType().equals("9") || mOrderBeans.get(position).getType().equals("10")) {
            ColumnOrderDetailActivity.start(mActivity, mOrderBeans.get(position).getOrder_id() + "");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete child view reacts; the order id and name come from the adapter's data at
        // the clicked position.
        if (view.getId() == R.id.down_item_delete) {
            OrderBean.ListBean data = (OrderBean.ListBean) adapter.getData().get(position);
            popWindow(view, data.getOrder_id() + "", data.getName(), position);
        }
    }

    private void popWindow(View view, String id, String title, int position) {
        // Inflated with a null parent because the popup window supplies its own container.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_delete, null);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes as soon as the confirmation dialog is shown, so cancelling the
                // dialog leaves no popup behind.
                prompt(id, title, position);
                customPopWindow.dissmiss();
            }
        };
        contentView.findViewById(R.id.delete).setOnClickListener(clickListener);
        // -2 is Android's WRAP_CONTENT, so the popup takes the size of its layout; focusable
        // together with outside-touchable lets a tap elsewhere close it.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .size(-2, -2)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // Anchored below the delete view and moved left by 45sp, converted to pixels by
        // UtilBox.sp2px.
        customPopWindow.showAsDropDown(view, -UtilBox.sp2px(mActivity, 45), 0);
    }


    private void prompt(String id, String title, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips);
        // The order name is used in the message so the user sees which item will be deleted.
        builder.setMessage("你将删除" + title);
        builder.setPositiveButton(R.string.bind, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Delete(id, position);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // Taps outside cannot dismiss the dialog, so the user must choose one of the two buttons;
        // the negative button has no listener and only closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts only the order id; the list changes only when the response code is 1.
     */
    private void Delete(String id, int position) {
        // Copied into orderId because, inside onResponse, the callback's int parameter named id
        // hides the String id.
        final String orderId = id;
        OkHttpUtils.post()
                .url("https://app-backend.example/personal/orderDel")
                .addParams("id", id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any other code leaves the list unchanged, and the error callback does
                        // nothing.
                        CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            // Removes the row whose order id matches the deleted order.
                            List<OrderBean.ListBean> rows = mOrderAdpter.getData();
                            // Searches by order id instead of reusing the clicked position,
                            // because a refresh or load-more while the dialog was open can move
                            // rows; only the first match is removed.
                            for (int i = 0; i < rows.size(); i++) {
                                if ((rows.get(i).getOrder_id() + "").equals(orderId)) {
                                    mOrderAdpter.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                });
    }
}
