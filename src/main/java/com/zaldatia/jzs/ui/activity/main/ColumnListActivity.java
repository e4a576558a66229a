/*
 * Shows the courses of one column, lets the user tick courses not yet bought, and prices the
 * selection against the column's bundle tiers before handing it to an order-confirmation screen.
 * Column id, name, picture and price come from intent extras read in initFindViewById, and
 * initDate then loads the course list through getListById. Each tick rebuilds checkedCount,
 * totalMoney and mCheckedCoursesList, then refetches the tiers through getColumnMeal to refresh
 * the price and hint texts. The tier list is also fetched on every resume and on the offer link,
 * to show it in a dialog. An Alipay result returns through mHandler, and a success reloads the
 * list, as does a sticky CommMessage with tag 1.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zaldatia.jzs.ui.adpter.main.ColumnListAdpter;
import com.zaldatia.jzs.ui.fragement.dialog.BottomDialogPaymentFragment;
import com.zaldatia.jzs.utils.BigDecimalUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.view.BuyColumnBottomView;
import com.zaldatia.jzs.view.dialog.ViewOfferDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专辑课程列表
 */

public class ColumnListActivity extends BaseActivity implements BuyColumnBottomView.OnClickListener, BottomDialogPaymentFragment.PaymentButton {

    private IWXAPI api;
    private BottomDialogPaymentFragment fullDialogFragment;

    private BuyColumnBottomView mBuyColumnBottomView;
    private RecyclerView mRecyclerviewColumnList;
    private AppCompatTextView tvCountMoney;
    private AppCompatTextView tvViewOffer;
    /**
     * Backing list of the adapter. It is refilled in place with clear and addAll, so the adapter
     * keeps the same reference, and its positions match the list inside getListByIdBean.
     */
    private List<GetListByIdBean.DataBean.ListBean> mRecommendedCoursesList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every toggle with the checked, unbought courses, then passed as a
     * Serializable extra to the confirm-order screen.
     */
    private List<GetListByIdBean.DataBean.ListBean> mCheckedCoursesList = new ArrayList<>();
    private ColumnListAdpter mColumnListAdpter;
    private int detailType;
    /**
     * The last parsed course-list response. Toggles flip the checked flag on its items, so the
     * flags live on these objects.
     */
    private GetListByIdBean getListByIdBean;
    /**
     * Sum of getPrice over the checked courses. For example, ticking courses priced 10 and 20
     * gives 30.
     */
    private double totalMoney = 0;
    /**
     * Number of checked courses, counted in the same loop that fills mCheckedCoursesList, so after
     * a toggle it equals that list's size.
     */
    private int checkedCount = 0;
    private String columnPrice;
    private String columnName;
    private String columnPic;
    private String columnId;
    private AppCompatTextView mTvHasCheckedCourse;
    /**
     * Tier entries from the getColumnMeal response, each holding a course count (nums) and a
     * price.
     */
    private List<GetColumnMealBean.DataBean> functionList = new ArrayList<>();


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
    protected int setLayoutId() {
        return R.layout.activity_column_list;
    }

    /**
     * Runs on every resume, including the first start, so the offer dialog is fetched and shown
     * each time the screen comes forward.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getColumnMealForDialog();
    }

    @Override
    protected void initFindViewById() {
        // 创建微信API实例
        api = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        columnPrice = getIntent().getStringExtra("column_price");
        columnName = getIntent().getStringExtra("column_name");
        columnPic = getIntent().getStringExtra("column_pic");
        columnId = getIntent().getStringExtra("column_id");
        // Falls back to -1 when the caller passed no detail_type. The value is only forwarded to
        // the detail screen.
        detailType = getIntent().getIntExtra("detail_type", -1);
        tvViewOffer = findViewById(R.id.tv_view_offer);
        mTvHasCheckedCourse = findViewById(R.id.tv_has_checked_course);
        mRecyclerviewColumnList = findViewById(R.id.recyclerview_column_list);
        mBuyColumnBottomView = findViewById(R.id.buy_column_bottom_view);
        tvCountMoney = mBuyColumnBottomView.findViewById(R.id.tv_count_money);
        // The adapter starts with an empty list and is filled once getListById responds.
        mColumnListAdpter = new ColumnListAdpter(R.layout.item_column_list, mRecommendedCoursesList);
        mRecyclerviewColumnList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerviewColumnList.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mRecyclerviewColumnList.setAdapter(mColumnListAdpter);
        mBuyColumnBottomView.setGoumaizhuanlanTitle("立即购买", true);
        // Shows the starting total of 0 through the money format string before any course is
        // ticked.
        tvCountMoney.setText(String.format(getApplication().getResources().getString(R.string.money), totalMoney));
        // Requests the tiers with nothing selected yet, so the hint is computed for a count of 0.
        getColumnMeal();

    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        UMImage image = new UMImage(mActivity, "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2912717011,2532015867&fm=26&gp=0.jpg");//网络图片
        ShareMannager.getInstance(mActivity).ShareUMWeb("http://www.baidu.com", "百度", image, "百度的一下");
    }

    @Override
    public String setTitleText() {
        // The title is taken from the video_name extra, not from column_name.
        return getIntent().getStringExtra("video_name");
    }

    @Override
    protected void initDate() {
        super.initDate();

        // Course loading starts here, after the views and adapter exist, because the response
        // callback writes into them.
        getListById();
    }


    @Override
    protected void setListener() {
        super.setListener();
        mBuyColumnBottomView.setBuyColumnOnClickListener(this);
        tvViewOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getColumnMealForDialog();
            }
        });
        mColumnListAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen of the tapped course and forwards the column's data.
                // is_column is false, so the detail opens for a single course.
                Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("video_id", mRecommendedCoursesList.get(position).getVideo_id() + "");
                bundle.putInt("detail_type", detailType);
                bundle.putBoolean("is_column", false);
                bundle.putString("column_pic", columnPic);
                bundle.putString("column_name", columnName);
                bundle.putString("column_price", columnPrice);
                bundle.putString("column_id", columnId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mColumnListAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The check icon and its row share the same handling, so a tap on either one
                // toggles the course.
                if (view.getId() == R.id.iv_check_music) {
                    // Courses with is_buy == 1 cannot be toggled; only a toast is shown.
                    if (mRecommendedCoursesList.get(position).getIs_buy() == 1) {
                        Toast.makeText(mActivity, "该课程已购买", Toast.LENGTH_SHORT).show();
                    } else {
                        // The checked list is cleared before the full rescan so that no course is
                        // added twice.
                        mCheckedCoursesList.clear();
                        getListByIdBean.getData().getList().get(position).setChecked(!getListByIdBean.getData().getList().get(position).isChecked());
                        mColumnListAdpter.notifyItemChanged(position);
                        totalMoney = 0;
                        checkedCount = 0;
                        for (int i = 0; i < getListByIdBean.getData().getList().size(); i++) {
                            if (getListByIdBean.getData().getList().get(i).isChecked()) {
                                checkedCount++;
                                totalMoney += getListByIdBean.getData().getList().get(i).getPrice();
                                mCheckedCoursesList.add(getListByIdBean.getData().getList().get(i));
                            }
                        }
                        // The tiers are fetched again so that the price and the hint follow the
                        // new count.
                        getColumnMeal();
                    }
                } else if (view.getId() == R.id.rl_check_music) {
                    // Same rule as the icon branch: a bought course only shows a toast.
                    if (mRecommendedCoursesList.get(position).getIs_buy() == 1) {
                        Toast.makeText(mActivity, "该课程已购买", Toast.LENGTH_SHORT).show();
                    } else {
                        // Same rebuild as the icon branch: flip the flag, then rescan the whole
                        // list for the count, the sum and the checked list.
                        mCheckedCoursesList.clear();
                        getListByIdBean.getData().getList().get(position).setChecked(!getListByIdBean.getData().getList().get(position).isChecked());
                        mColumnListAdpter.notifyItemChanged(position);
                        totalMoney = 0;
                        checkedCount = 0;
                        for (int i = 0; i < getListByIdBean.getData().getList().size(); i++) {
                            if (getListByIdBean.getData().getList().get(i).isChecked()) {
                                checkedCount++;
                                totalMoney += getListByIdBean.getData().getList().get(i).getPrice();
                                mCheckedCoursesList.add(getListByIdBean.getData().getList().get(i));
                            }
                        }
                        getColumnMeal();
                    }
                }
            }
        });
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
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
    public void onBuyColumnLeftClick() {
        //目录
        Toast.makeText(mActivity, "目录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBuyColumnRightClick() {
        // Sends the current selection, which may be empty if nothing was ticked, together with the
        // column's identity.
        Intent intent = new Intent(getApplicationContext(), ColumnConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkedCourseList", (Serializable) mCheckedCoursesList);
        bundle.putString("column_id", columnId);
        bundle.putString("column_name", columnName);
        bundle.putString("column_pic", columnPic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 获取专辑下的视频列表
    public void getListById() {
        // The user id stored in preferences goes with the request so the server can mark bought
        // courses through is_buy.
        String uid = PreferencesUtil.getString("uid");
        OkHttpUtils.post().url("https://courses.example/api/columns/getVideoList")
                .addParams("id", columnId)
                .addParams("user_id", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mActivity, "课程列表加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed bean replaces the previous one, so earlier checked flags are
                        // dropped together with the old items.
                        getListByIdBean = JSON.parseObject(response, GetListByIdBean.class);
                        mRecommendedCoursesList.clear();
                        mRecommendedCoursesList.addAll(getListByIdBean.getData().getList());
                        mColumnListAdpter.notifyDataSetChanged();
                        // The display is reset to 0 because the fresh items come from the new
                        // response.
                        totalMoney = 0;
                        tvCountMoney.setText(String.format(getApplication().getResources().getString(R.string.money), totalMoney));
                    }
                });
    }

    /**
     * 获取支付类型
     *
     * @param type
     * @param order_id
     * @param money
     * @param goodsname
     */
    @Override
    public void Payment(int type, String order_id, double money, String goodsname) {
        // type is the view id of the chosen payment button, and ids that match neither case do
        // nothing.
        switch (type) {
            case R.id.payment_weixin:
                // Stores false under the result key before the WeChat payment starts.
                PreferencesUtil.saveBoolean("result", false);
                HttpClient.PayWeChat(order_id, PreferencesUtil.getString("uid"), money, goodsname, "9", api);
                break;
            case R.id.payment_zhifubao:
                // The server's reply, the order string, goes to mStringCallback, which starts the
                // Alipay SDK.
                HttpClient.PayAliChat(order_id, PreferencesUtil.getString("uid"), money, goodsname, "9", mStringCallback);
                break;
        }
    }

    /**
     * 获取套餐档位
     */
    public void getColumnMeal() {
        OkHttpUtils.post().url("https://courses.example/api/columns/getColumnMeal")
                .addParams("column_id", columnId)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.getMessage();
                    }

                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void onResponse(String response, int id) {
                        // The tier list is refilled in place on each response.
                        GetColumnMealBean getColumnMealBean = JSON.parseObject(response, GetColumnMealBean.class);
                        functionList.clear();
                        functionList.addAll(getColumnMealBean.getData());
                        String price = "";
                        if (TextUtils.isEmpty(price)) {
                            // Shows the plain sum first, so the text is set even when no tiers
                            // come back.
                            tvCountMoney.setText(String.format(getApplication().getResources().getString(R.string.money), totalMoney));
                        }
                        if (functionList.size() > 0) {
                            int a = 0;
                            for (int j = 0; j < functionList.size(); j++) {
                                // An exact count match picks a tier's price. If several tiers have
                                // the same nums, the last one wins.
                                if (functionList.get(j).getNums() == mCheckedCoursesList.size()) {
                                    price = String.valueOf(functionList.get(j).getPrice());
                                }

                                // a counts the tiers whose nums does not exceed the selection
                                // size. For tiers of 3 and 5 courses and 4 selected, a is 1.
                                if (functionList.get(j).getNums() <= mCheckedCoursesList.size()) {
                                    a++;
                                }
                            }

                            // Without an exact match the sum of course prices stays shown. With
                            // one, the tier price is shown after adding zero at scale 2.
                            if (TextUtils.isEmpty(price)) {
                                tvCountMoney.setText(String.format(getApplication().getResources().getString(R.string.money), totalMoney));
                            } else {
                                tvCountMoney.setText("¥" + BigDecimalUtils.add(price, String.valueOf(0), 2));
                            }
                            // Tiers are walked in the order received. The first tier needing more
                            // courses than checkedCount sets the hint and ends the loop. For tiers
                            // 3 and 5 with 0 checked, it reports 0 picked and 3 missing. With 4
                            // checked, a is 1 and the last tier gives 1 more course.
                            for (int i = 0; i < functionList.size(); i++) {
                                if (i == functionList.size() - 1) {
                                    // The last tier also covers a count equal to or above its
                                    // nums, which no later tier could reach.
                                    if (checkedCount == functionList.get(i).getNums()) {
                                        if (a >= 1) {
                                            mTvHasCheckedCourse.setText("已满足优惠条件,再凑" + (functionList.get(i).getNums() - checkedCount) + "节课更优惠");
                                        } else {
                                            mTvHasCheckedCourse.setText("已挑选" + checkedCount + "节课,还差" + (functionList.get(i).getNums() - checkedCount) + "节课可享受优惠");
                                        }
                                    } else if (checkedCount > functionList.get(i).getNums()) {
                                        if (a >= 1) {
                                            mTvHasCheckedCourse.setText("已满足优惠条件,再凑" + 0 + "节课更优惠");
                                        } else {
                                            mTvHasCheckedCourse.setText("已挑选" + checkedCount + "节课,还差" + 0 + "节课可享受优惠");
                                        }
                                    }
                                }
                                if (checkedCount < functionList.get(i).getNums()) {
                                    if (a >= 1) {
                                        mTvHasCheckedCourse.setText("已满足优惠条件,再凑" + (functionList.get(i).getNums() - checkedCount) + "节课更优惠");
                                    } else {
                                        mTvHasCheckedCourse.setText("已挑选" + checkedCount + "节课,还差" + (functionList.get(i).getNums() - checkedCount) + "节课可享受优惠");
                                    }
                                    break;
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Receives the Alipay order string from the server and starts the SDK payment off the main
     * thread.
     */
    StringCallback mStringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            LogUtil.e("支付宝" + response);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    // payV2 blocks until the user finishes, which is why it runs on its own
                    // thread. Its map result is passed on through a Message.
                    Map<String, String> result = alipay.payV2(response, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    };
    /**
     * Message tag that routes the payment result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        NToast.shortToast(mActivity, "支付成功");
                        // After success the list is reloaded so that the newly bought courses show
                        // is_buy and cannot be ticked.
                        getListById();
                    } else {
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
     * Sticky and delivered on the main thread, so an event posted before this screen subscribed
     * still triggers a reload when its tag is 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommMessage commMessage) {
        if (commMessage.getTag() == 1) {
            getListById();
        }
    }

    private ViewOfferDialog.Builder viewOfferDialog;

    private void showViewOfferDialog(List<GetColumnMealBean.DataBean> dataBeans) {
        // A new builder is made for each showing and loaded with the tier list as given.
        viewOfferDialog = new ViewOfferDialog.Builder(ColumnListActivity.this);
        viewOfferDialog.setData(dataBeans);
        viewOfferDialog.show();
    }

    /**
     * Hits the same tier endpoint as getColumnMeal, but only to display the tiers in the offer
     * dialog. It leaves functionList and the price text untouched.
     */
    public void getColumnMealForDialog() {
        OkHttpUtils.post().url("https://courses.example/api/columns/getColumnMeal")
                .addParams("column_id", columnId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.getMessage();
                    }
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void onResponse(String response, int id) {
                        GetColumnMealBean getColumnMealBean = JSON.parseObject(response, GetColumnMealBean.class);
                        showViewOfferDialog(getColumnMealBean.getData());
                    }
                });
    }
}
