/*
 * Shows one order's details, fetched by the order id passed in the launching Intent. start() puts
 * the id under "order_id", and initDate posts that id to the order details endpoint. On success it
 * parses the JSON into OrderDetailsBean and fills the image and text views bound in
 * initFindViewById. A failed request logs the error and shows a short toast, leaving the views
 * empty.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.my.OrderDetailsBean;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {
    private ImageView mOrderImg;
    private TextView mOrderName;
    private TextView mOrderTime;
    private TextView mOrderNumber;
    private TextView mOrderPayType;
    private TextView mOrderLabel;
    private TextView mOrderPrice;
    private TextView mOrderPrices;


    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "订单详情";
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    /**
     * Launching through this method supplies the "order_id" extra that initDate reads, so any
     * other launch path must set the same key.
     */
    public static void start(Context context, String order_id) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("order_id", order_id);
        context.startActivity(starter);
    }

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
    protected void initFindViewById() {
        mOrderImg = findViewById(R.id.orderImg);
        mOrderName = findViewById(R.id.orderName);
        mOrderPrice = findViewById(R.id.orderPrice);
        mOrderNumber = findViewById(R.id.orderNumber);
        mOrderTime = findViewById(R.id.orderTime);
        mOrderLabel = findViewById(R.id.orderLabel);
        mOrderPayType = findViewById(R.id.orderPayType);
        mOrderPrices = findViewById(R.id.orderPrices);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initDate() {
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/personal/orderdetails")
                .addParams("order_id", getIntent().getStringExtra("order_id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrderDetailActivity", "order details request failed", e);
                        Toast.makeText(OrderDetailActivity.this, "订单详情加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Every line below reads through getData(), so the response must parse and
                        // carry a data object. The fields go to the views without further checks.
                        OrderDetailsBean orderDetailsBean = JSON.parseObject(response, OrderDetailsBean.class);
                        GlideUtil.ShowImage(OrderDetailActivity.this,orderDetailsBean.getData().getFace(),mOrderImg);
                        mOrderName.setText(orderDetailsBean.getData().getName());
                        String regtime = orderDetailsBean.getData().getRegtime();
                        // Drops the last three characters of regtime before display, so "12:30:45"
                        // would show as "12:30". regtime must be at least three characters long,
                        // or substring throws StringIndexOutOfBoundsException.
                        String substring = regtime.substring(0, regtime.length() - 3);
                        mOrderTime.setText(substring);
                        mOrderNumber.setText(orderDetailsBean.getData().getOrder_number());
                        mOrderPayType.setText(orderDetailsBean.getData().getPaymode());
                        // money arrives as a string and is parsed with Double.valueOf before it is
                        // formatted with the money string resource. A non-numeric value throws
                        // NumberFormatException here, after the earlier fields are already set.
                        mOrderPrice.setText(String.format(getString(R.string.money), Double.valueOf(orderDetailsBean.getData().getMoney())));
                        mOrderLabel.setText(orderDetailsBean.getData().getType_name());
                    }
                });
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }
}
