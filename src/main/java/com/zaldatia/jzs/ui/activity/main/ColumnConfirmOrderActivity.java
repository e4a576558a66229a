/*
 * Shows an order-confirmation screen for buying a chosen set of a column's courses and hands
 * payment off to WeChat or Alipay. It reads the selected courses from the launching Intent, sums
 * their prices, lists them, and fetches the column's meal packages; a package whose course count
 * equals the selection size replaces the summed price. Pressing the bottom bar's right button
 * opens a payment dialog with the amount to pay, and that dialog calls back Payment with the
 * chosen method. Alipay results pass through a worker thread and a main-thread Handler; a
 * successful payment, or a tag-2 CommMessage, posts a tag-1 CommMessage and closes the screen.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CommMessage;
import com.zaldatia.jzs.bean.GetColumnMealBean;
import com.zaldatia.jzs.bean.GetListByIdBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.ColumnFunctionAdpter;
import com.zaldatia.jzs.ui.adpter.main.ConfirmOrderColumnListAdpter;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.BigDecimalUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.view.BuyColumnBottomView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the bottom bar's click listener and the payment dialog's callback, so the bar opens
 * the dialog and the dialog reports the chosen method back here.
 */
public class ColumnConfirmOrderActivity extends BaseActivity implements BuyColumnBottomView.OnClickListener, BottomDialogPaymentFragment.PaymentButton {

    // 微信
    private IWXAPI api;


    /**
     * 要购买的专栏的基本信息
     */
    private String columnPic;  //封面图片
    private String columnId;   //专栏ID
    private String columnPrice;  //专栏价格
    private String columnName;  //专栏名称
    private List<GetListByIdBean.DataBean.ListBean> checkedCourseList; //选中的课程
    /**
     * Comma-joined video ids of the selected courses, built at the end of initFindViewById and
     * sent with both payment requests.
     */
    private String classIds;


    /**
     * Copy of the selected courses that backs the course list adapter and supplies the video ids.
     */
    private List<GetListByIdBean.DataBean.ListBean> mRecommendedCoursesList = new ArrayList<>();

    private List<GetColumnMealBean.DataBean> functionList = new ArrayList<>(); //套餐信息
    private ConfirmOrderColumnListAdpter confirmOrderColumnListAdpter;
    private RecyclerView mRecyclerviewColumnList;

    private BottomDialogPaymentFragment fullDialogFragment;


    private RelativeLayout rlAllFunction;
    private RelativeLayout rlGoGetTheOrder;

    private AppCompatTextView mTopTvCountMoney;  //查询总计
    /**
     * Accumulated from zero in initFindViewById, so it only holds the right sum if that method
     * runs once per instance.
     */
    private double totalMoney = 0.00;   //总计


    /**
     * Zero means no package matched the number of selected courses; reset on every package
     * response before matching.
     */
    private double discountMoney = 0.00;  // 匹配到的套餐价格

    private double amountMoney = 0.00;   //实付款

    private GetListByIdBean getListByIdBean;

    private RecyclerView mRecyclerViewFunction;

    private ColumnFunctionAdpter columnFunctionAdpter;

    private BroadcastReceiver mReceiver;

    private BuyColumnBottomView mBuyColumnBottomView;

    /**
     * Price label inside the bottom bar, filled once the package response arrives.
     */
    private AppCompatTextView tvCountMoney;

    private AppCompatTextView mTvDiscount;

    private AppCompatTextView mTvTheAmountActuallyPaid;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .addTag(TAG)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initFindViewById; the receiver must be released
        // before the activity is torn down.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected void initFindViewById() {


        checkedCourseList = (List<GetListByIdBean.DataBean.ListBean>) (getIntent().getSerializableExtra("checkedCourseList"));  //获取选中的课程的列表
        columnId = getIntent().getStringExtra("column_id");
        columnPrice = getIntent().getStringExtra("column_price");
        columnName = getIntent().getStringExtra("column_name");
        columnPic = getIntent().getStringExtra("column_pic");
        // Clearing before copying keeps the adapter list equal to exactly the courses passed in.
        mRecommendedCoursesList.clear();
        mRecommendedCoursesList.addAll(checkedCourseList);

        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        mTopTvCountMoney = findViewById(R.id.tv_count_money_top);   //查询总计控件

        mTvDiscount = findViewById(R.id.tv_discount);

        mTvTheAmountActuallyPaid = findViewById(R.id.tv_the_amount_actually_paid);


        // For two selected courses priced 10 and 20, totalMoney becomes 30.0 and the top label
        // shows that sum.
        for (int i = 0; i < checkedCourseList.size(); i++) {   //算出选中的课程的总价
            totalMoney = totalMoney + checkedCourseList.get(i).getPrice();
        }
        mTopTvCountMoney.setText(String.format(getApplication().getResources().getString(R.string.money), totalMoney));


        rlGoGetTheOrder = findViewById(R.id.rl_go_get_the_order);
        rlAllFunction = findViewById(R.id.rl_all_function);
        mRecyclerviewColumnList = findViewById(R.id.recyclerview_column_list);
        mRecyclerViewFunction = findViewById(R.id.recyclerView_function);
        mBuyColumnBottomView = findViewById(R.id.buy_column_bottom_view);
        tvCountMoney = mBuyColumnBottomView.findViewById(R.id.tv_count_money);


        confirmOrderColumnListAdpter = new ConfirmOrderColumnListAdpter(R.layout.item_column_confirm_order, mRecommendedCoursesList);

        // The course list never scrolls vertically on its own.
        mRecyclerviewColumnList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        rlAllFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // Going back to change the order just closes this screen.
        rlGoGetTheOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mRecyclerviewColumnList.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));

        mRecyclerviewColumnList.setAdapter(confirmOrderColumnListAdpter);

        columnFunctionAdpter = new ColumnFunctionAdpter(R.layout.item_column_function, functionList);
        // Packages are laid out three per row, again with vertical scrolling turned off.
        mRecyclerViewFunction.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewFunction.setAdapter(columnFunctionAdpter);

        //注册广播
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(OriginalSongDetailActivity.Action);
        // The receiver listens for OriginalSongDetailActivity.Action for as long as this activity
        // lives.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
            }
        };
        registerReceiver(mReceiver, mIntentFilter);


        // Labels the bottom bar's right button as submitting the order.
        mBuyColumnBottomView.setGoumaizhuanlanTitle("提交订单", true);

        // Runs asynchronously; the discount and amount labels stay unset until its response
        // arrives.
        getColumnMeal();   //查看套餐详细信息

        classIds = "";

        // For video ids 5 and 8 this builds "5,8," and the trim below leaves "5,8"; with no
        // courses the length stays 0 and classIds stays empty.
        for (int i = 0; i < mRecommendedCoursesList.size(); i++) {

            classIds += mRecommendedCoursesList.get(i).getVideo_id() + ",";
        }
        int length = 0;
        if (classIds.length() > 0) {
            length = classIds.length() - 1;
        }
        classIds = classIds.substring(0, length);
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Shares a fixed web page with a network image through ShareMannager.
        UMImage image = new UMImage(mActivity, "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2912717011,2532015867&fm=26&gp=0.jpg");//网络图片
        ShareMannager.getInstance(mActivity).ShareUMWeb("http://www.baidu.com", "百度", image, "百度的一下");
    }

    @Override
    protected void initDate() {
        super.initDate();

    }

    @Override
    protected void setListener() {

        super.setListener();
        // Routes the bottom bar's clicks to onBuyColumnLeftClick and onBuyColumnRightClick.
        mBuyColumnBottomView.setBuyColumnOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_column_confirm_order;
    }


    @Override
    public String setTitleText() {
        return "确认订单";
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

    @Override
    public boolean showTitle() {
        return true;
    }


    @Override
    public void onBuyColumnLeftClick() {

        // The left button only shows a toast.
        Toast.makeText(mActivity, "目录", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBuyColumnRightClick() {
        // With no matching package the amount is totalMoney minus zero at scale 2, e.g. 30.0 gives
        // "30.00" and 30.0; otherwise the package price is passed as is. The stored "Name"
        // preference and this activity, as the callback, go to the dialog too.
        fullDialogFragment = new BottomDialogPaymentFragment(columnId, columnPic, columnName, PreferencesUtil.getString("Name"), Double.parseDouble(discountMoney == 0 ? BigDecimalUtils.sub(String.valueOf(totalMoney), String.valueOf(discountMoney), 2) : String.valueOf(discountMoney)), this);
        fullDialogFragment.show(getSupportFragmentManager(), "BottomDialogFragment");

    }

    /**
     * 请求支付接口
     *
     * @param payType
     * @param courseId
     * @param money
     */
    @Override
    public void Payment(int payType, String courseId, double money, String isSub) {

        // payType is the view id of the method picked in the dialog; any other id does nothing.
        switch (payType) {

            case R.id.payment_weixin://微信
                // Resets the stored "result" flag before starting a WeChat payment; this path
                // passes the WeChat api object rather than a callback, so no response is handled
                // in this class.
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChatNew(courseId, PreferencesUtil.getString("uid"), money, isSub, "10", classIds, api);
                break;

            case R.id.payment_zhifubao://支付宝支付

                // The Alipay order string from the server arrives in mStringCallback, which
                // launches the payment.
                HttpClient.PayAliChatNew(courseId, PreferencesUtil.getString("uid"), money, isSub, "10", classIds, mStringCallback);
                break;
        }

    }

    /**
     * 获取专栏套餐信息，课程数量匹配套餐时按套餐价格计算
     */
    public void getColumnMeal() {

        // Asks the server for the column's meal packages, keyed only by column id.
        OkHttpUtils
                .post()
                .url("https://shop.example/api/columns/getColumnMeal")
                .addParams("column_id", columnId)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On a network error the price labels are left unchanged.
                        e.getMessage();
                    }

                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void onResponse(String response, int id) {

                        // The package list is replaced wholesale and the grid refreshed before
                        // matching.
                        GetColumnMealBean mGetColumnMealBean = JSON.parseObject(response, GetColumnMealBean.class);
                        functionList.clear();
                        functionList.addAll(mGetColumnMealBean.getData());
                        columnFunctionAdpter.notifyDataSetChanged();
                        discountMoney = 0.00;

                        if (functionList.size()>0){

                            for (int i=0;i<functionList.size();i++){

                                // The package whose nums equals the number of selected courses
                                // sets the price; if several match, the last one wins. E.g. three
                                // courses and a package {nums 3, price 25} gives discountMoney 25.
                                if (functionList.get(i).getNums()==checkedCourseList.size()){
                                    discountMoney = functionList.get(i).getPrice();
                                    mTvTheAmountActuallyPaid.setText(String.format(getApplication().getResources().getString(R.string.money), discountMoney));
                                }
                            }
                        }


                        // No package matched: the bar shows the full total, the discount label
                        // shows ¥0.00 and the amount paid equals totalMoney.
                        if (discountMoney == 0.00) {
                            tvCountMoney.setText("¥" + BigDecimalUtils.sub(BigDecimalUtils.add(String.valueOf(totalMoney), "0", 2), BigDecimalUtils.add(String.valueOf(discountMoney), "0", 2), 2));
                            mTvDiscount.setText("¥" + BigDecimalUtils.add(String.valueOf(discountMoney), "0", 2));
                            mTvTheAmountActuallyPaid.setText(String.format(getApplication().getResources().getString(R.string.money), totalMoney));

                        } else {
                            // A package matched: the discount label shows the saving, total minus
                            // package price, e.g. 30 minus 25 gives ¥5.00, and the bar shows the
                            // package price.
                            mTvDiscount.setText("¥" + BigDecimalUtils.sub(BigDecimalUtils.add(String.valueOf(totalMoney), "0", 2), BigDecimalUtils.add(String.valueOf(discountMoney), "0", 2), 2));
                            tvCountMoney.setText(String.format(getApplication().getResources().getString(R.string.money), discountMoney));
                        }




                    }

                });

    }


    public void judgeColumnPrice() {

        // A local list of ids that shadows the classIds field, built the same way.
        String classIds = "";

        for (int i = 0; i < mRecommendedCoursesList.size(); i++) {

            classIds += mRecommendedCoursesList.get(i).getVideo_id() + ",";
        }
        classIds = classIds.substring(0, classIds.length() - 1);

        // Sends the column id, the course count and the ids to the price-check endpoint; the
        // response body is not read.
        OkHttpUtils
                .post()
                .url("https://shop.example/api/columns/judgeColumnPrice")
                .addParams("column_id", columnId)
                .addParams("nums", String.valueOf(mRecommendedCoursesList.size()))
                .addParams("class_ids", classIds)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        e.getMessage();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }

                });

    }


    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives the Alipay order string from the server and starts the payment with it.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            LogUtil.e("支付宝" + response);

            // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread
            // rather than the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(response, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Hands the result map to mHandler so the outcome is handled on the main
                    // thread.
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();


        }
    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {


                        // On success, other listeners get a tag-1 CommMessage and this screen
                        // closes.
                        NToast.shortToast(mActivity, "支付成功");
                        EventBus.getDefault().post(new CommMessage(1));
                        finish();


                    } else {
                        // Any other status, including a cancelled payment, shows only a failure
                        // toast.
                        NToast.shortToast(mActivity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Delivered on the main thread; as a sticky subscriber it also gets the last CommMessage
     * posted before it subscribed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommMessage message) {
        // Only tag 2 is acted on: it is turned into a tag-1 message and the screen closes, the
        // same as an Alipay success.
        if (message.getTag() == 2) {

            EventBus.getDefault().post(new CommMessage(1));
            finish();
        }
    }

}
