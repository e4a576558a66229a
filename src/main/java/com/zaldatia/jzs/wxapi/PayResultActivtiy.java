/*
 * Shows the result of a payment whose result code arrives as the "result" intent extra. On success
 * it posts the stored uid to a member-opening endpoint and fills the order rows from the JSON
 * reply; on any other code it only shows a failure message. The order rows start hidden and are
 * shown only when the server answers. The two buttons close this screen and open either the main
 * screen or the purchase screen, while the base class reads the layout and title settings from the
 * overridden hooks.
 */
package com.zaldatia.jzs.wxapi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.MemberResultBean;
import com.zaldatia.jzs.ui.activity.MainActivity;
import com.zaldatia.jzs.ui.activity.my.PurchaseActivity;
import com.zaldatia.jzs.ui.wiget.LqProgressLoading;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PayResultActivtiy extends BaseActivity implements View.OnClickListener {
    private TextView mPayResult;
    private Button mCallHome;
    private Button mCallMember;
    private RelativeLayout mRlOrderNumber;
    private TextView mOrderNumber;
    private RelativeLayout mRlOrderTime;
    private TextView mOrderTime;
    private RelativeLayout mRlOrderName;
    private TextView mOrderName;
    private TextView mTv1;
    private TextView mOrderOutTime;
    private RelativeLayout mRlOrderOutTime;
    private RelativeLayout mRlOrderPrice;
    private TextView mOrderPrice;
    /**
     * Loading indicator whose message is set on success; both request callbacks dismiss it.
     */
    LqProgressLoading mLqProgressLoading;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar and black navigation bar, with content kept clear of the system bars.
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        // Created before postOrder runs, because both of its callbacks call dismiss on this
        // instance.
        mLqProgressLoading = new LqProgressLoading(mActivity);
        mPayResult = (TextView) findViewById(R.id.payResult);
        mCallHome = (Button) findViewById(R.id.callHome);
        mCallMember = (Button) findViewById(R.id.callMember);
        mRlOrderNumber = (RelativeLayout) findViewById(R.id.rlOrderNumber);
        mOrderNumber = (TextView) findViewById(R.id.orderNumber);
        mRlOrderTime = (RelativeLayout) findViewById(R.id.rlOrderTime);
        mOrderTime = (TextView) findViewById(R.id.orderTime);
        mRlOrderName = (RelativeLayout) findViewById(R.id.rlOrderName);
        mOrderName = (TextView) findViewById(R.id.orderName);
        mRlOrderOutTime = (RelativeLayout) findViewById(R.id.rlOrderOutTime);
        mOrderOutTime = (TextView) findViewById(R.id.orderOutTime);
        mRlOrderPrice = (RelativeLayout) findViewById(R.id.rlOrderPrice);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mOrderPrice = (TextView) findViewById(R.id.orderPrice);
        mCallMember.setOnClickListener(this);
        mCallHome.setOnClickListener(this);
        // "9000" is the result code of a successful payment
        String result = getIntent().getStringExtra("result");
        // A missing, empty or any other code counts as failure, so no request is sent and the
        // order rows stay hidden.
        if (TextUtils.isEmpty(result) || !result.equals("9000")) {
            mPayResult.setText("支付失败");
        } else {
            // The request is asynchronous, so the lines after it run before any reply and set the
            // success text at once.
            postOrder();
            mLqProgressLoading.setMessage("请求中");
            mPayResult.setText("支付成功");
        }
        // Hides every order row at startup; only onResponse makes them visible again.
        setGone(View.GONE);
    }

    private void postOrder() {
        // The only parameter is the uid read from preferences; the server replies with the order
        // details.
        OkHttpUtils.post().url("https://app.example/api/search/memberopen")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or HTTP error the payment still reads as successful but the text
                // says the membership was not opened, and the rows stay hidden.
                mLqProgressLoading.dismiss();
                mPayResult.setText("支付成功，会员开通失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Rows are shown before parsing, so they appear even when the fields below are
                // filled from the reply.
                setGone(View.VISIBLE);
                mLqProgressLoading.dismiss();
                MemberResultBean memberResultBean = JSON.parseObject(response, MemberResultBean.class);
                mOrderNumber.setText(memberResultBean.getData().getOrder_number());
                mOrderTime.setText(memberResultBean.getData().getMember_time());
                // The expiry date is shown with a prefix character before it.
                mOrderOutTime.setText("至" + memberResultBean.getData().getMember_out_time());
                mOrderName.setText(memberResultBean.getData().getTypes());
                // The amount is inserted into the R.string.money format string.
                mOrderPrice.setText(String.format(getString(R.string.money), memberResultBean.getData().getMoney()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button finishes this screen before starting the next one, so going back does not
        // return here.
        switch (v.getId()) {
            case R.id.callHome:
                finish();
                goToActivity(MainActivity.class);
                break;
            case R.id.callMember:
                finish();
                goToActivity(PurchaseActivity.class);
                break;
        }
    }

    /**
     * flag is View.GONE or View.VISIBLE and is applied to every order row container.
     */
    private void setGone(int flag) {
        mRlOrderName.setVisibility(flag);
        mRlOrderNumber.setVisibility(flag);
        mRlOrderTime.setVisibility(flag);
        mRlOrderOutTime.setVisibility(flag);
        mRlOrderPrice.setVisibility(flag);
        mRlOrderOutTime.setVisibility(flag);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wxpay;
    }

    @Override
    public boolean showTitle() {
        // The title bar shows with a back button and the title text below; the three "more"
        // options are all off.
        return true;
    }

    @Override
    public String setTitleText() {
        return "支付结果";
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
