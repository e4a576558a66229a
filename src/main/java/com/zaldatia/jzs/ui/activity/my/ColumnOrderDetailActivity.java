/*
 * Shows the detail of one column order. The caller passes an order id through start, and
 * initFindViewById binds the views and wires an adapter over an empty video list. initDate then
 * posts that id to the server and fills both the list and the order fields from the JSON reply.
 * The datas list is shared by the adapter and the row-click listener, so it is filled in place
 * rather than replaced. Tapping a row opens VocalMusicDetailActivity for that row's video.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.ColumnListBean;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.adpter.ColumnOrderDetailAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ColumnOrderDetailActivity extends BaseActivity {


    /**
     * Handed to the adapter by reference, so the response handler must add to this same list and
     * then notify the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<ColumnListBean.VideoInfoBean> datas;

    private RecyclerView recyclerView;
    private ColumnOrderDetailAdapter columnOrderDetailAdapter;

    private ImageView mOrderImg;
    private TextView mOrderName;
    private TextView mOrderPrice;
    private TextView mTvTotalMoney;
    private TextView mOrderNumber;
    private TextView mOrderTime;
    private TextView mOrderLabel;
    private TextView mOrderPayType;
    private TextView mOrderPrices;

    /**
     * The id travels under the "order_id" extra, the same key initDate reads back, so the two must
     * change together.
     */
    public static void start(Context context, String order_id) {
        Intent starter = new Intent(context, ColumnOrderDetailActivity.class);
        starter.putExtra("order_id", order_id);

        context.startActivity(starter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //沉浸式状态栏 背景白色 底部导航栏黑色
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initFindViewById() {
        recyclerView = findViewById(R.id.recyclerView);
        mOrderImg = (ImageView) findViewById(R.id.orderImg);
        mOrderName = (TextView) findViewById(R.id.orderName);
        mOrderPrice = (TextView) findViewById(R.id.orderPrice);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mOrderNumber = (TextView) findViewById(R.id.orderNumber);
        mOrderTime = (TextView) findViewById(R.id.orderTime);
        mOrderLabel = (TextView) findViewById(R.id.orderLabel);
        mOrderPayType = (TextView) findViewById(R.id.orderPayType);
        mOrderPrices = (TextView) findViewById(R.id.orderPrices);

        datas = new ArrayList<>();
        // Built over datas before any request is made, so the list is empty until onResponse
        // appends to it.
        columnOrderDetailAdapter = new ColumnOrderDetailAdapter(R.layout.item_column_order_detail, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(columnOrderDetailAdapter);
        // The position indexes straight into datas, which lines up with the adapter's rows because
        // the adapter was built on that same list.
        columnOrderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle = new Bundle();
                // Appending an empty string turns the video id into text whatever its declared
                // type.
                bundle.putString("video_id", datas.get(position).getVideo_id() + "");
                bundle.putInt("detail_type", 1);
                // The video is opened on its own rather than as part of a column, so every column
                // field is sent as an empty string.
                bundle.putBoolean("is_column", false);
                bundle.putString("column_pic", "");
                bundle.putString("column_name", "");
                bundle.putString("column_price", "");
                bundle.putString("column_id", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDate() {
        // The id put in by start goes to the server unchanged.
        String order_id = getIntent().getStringExtra("order_id");
        OkHttpUtils.post().url("https://app.example/api/personal/columnlist")
                .addParams("order_id", order_id)
                .build().execute(new StringCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("ColumnOrderDetailActivity", e.getMessage());
                Toast.makeText(ColumnOrderDetailActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // fastjson maps the whole reply onto one ColumnListBean, and both the video rows
                // and the order info are read from it.
                ColumnListBean columnListBean = JSON.parseObject(response, ColumnListBean.class);
                // Rows are appended, not swapped, and then the adapter is told to redraw every
                // row.
                datas.addAll(columnListBean.getVideo_info());
                columnOrderDetailAdapter.notifyDataSetChanged();
                String regtime = columnListBean.getOrder_info().getRegtime();
                // Drops the last three characters of the registration time before showing it. For
                // example, a 19-character value keeps its first 16 characters.
                mOrderTime.setText(regtime.substring(0, regtime.length() - 3));
                mOrderNumber.setText(columnListBean.getOrder_info().getOrder_number());
                mOrderPayType.setText(columnListBean.getOrder_info().getPaymode());
                // The money string is parsed to a Double and passed through the R.string.money
                // format resource, so the shown text follows that resource's pattern.
                mTvTotalMoney.setText(String.format(getString(R.string.money), Double.valueOf(columnListBean.getOrder_info().getMoney())));
                mOrderLabel.setText(columnListBean.getOrder_info().getType_name());
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_column_order_detail;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "订单详情";
    }

    @Override
    public boolean showBack() {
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
}
