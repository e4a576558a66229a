/*
 * Shows one membership category, chosen by the type argument (1, 2 or 3), from a PurchaseBean
 * passed to the constructor. It fills one or two plan cards (A and B) with price, download quota,
 * expiry and button text, and lets the user redeem a membership code with a POST request. A plan
 * button first makes sure the payment agreement has been accepted, then opens a PayPop. PayPop
 * calls back Payment, which maps category and plan to a member type from 1 to 5 and starts an
 * Alipay or WeChat order through HttpClient. For Alipay, the server's order string goes to PayTask
 * on a worker thread, and the result is posted to mHandler, which opens PayResultActivtiy with a
 * result code.
 */
package com.zaldatia.jzs.ui.fragement.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.my.PurchaseBean;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.pay.PayResult;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.view.dialog.PayPop;
import com.zaldatia.jzs.wxapi.PayResultActivtiy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 我的,付款
 */
public class MemberFragment extends BaseFragment implements PayPop.PaymentButton {
    /**
     * Message.what tag that routes the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Category label set in initFindViewById and passed to PayPop; it stays null when purchaseBean
     * is null or type is not 1, 2 or 3.
     */
    String mMemberTypeStr;
    private RelativeLayout mMemberA;
    private TextView mMemberPrice;
    private TextView mMemberType;
    private TextView mMemberEffective;
    private Button mMemberBtn;
    private RelativeLayout mMemberB;
    private TextView mMemberPriceB;
    private TextView mMemberTypeB;
    private TextView mMemberEffectiveB;
    private Button mMemberBtnB;
    /**
     * Per-plan download quota labels; card A's label is hidden for type 2.
     */
    private TextView mMemberNumberA;
    private TextView mMemberNumberB;
    /**
     * Membership data given at construction; when null, no card is filled and PayPop returns
     * without showing anything.
     */
    private PurchaseBean purchaseBean;
    /**
     * Overall remaining-quota label, made visible only by setMember1 and setMember3.
     */
    private TextView memberRemaining;
    private Button btn_commit;
    private EditText et_chuanma;
    /**
     * Container for the code input and its submit button; every setMember method makes it visible.
     */
    private LinearLayout ll_huiyuanchuanma;
    /**
     * Created in initFindViewById and handed to HttpClient for WeChat orders in Payment.
     */
    private IWXAPI api;//这个对象主要是向微信发起调用的，比如支付什么的！

    /**
     * The bean is kept in a field, not in the arguments Bundle; only type goes through
     * setArguments.
     */
    public MemberFragment(PurchaseBean purchaseBean) {
        this.purchaseBean = purchaseBean;

    }

    /**
     * type selects the category: 1 sets up the two 歌谱 plans through setMember1, 2 the single 范读
     * plan through setMember2, 3 the two 伴奏 plans through setMember3.
     */
    public static MemberFragment newInstance(PurchaseBean purchaseBean, int type) {
        MemberFragment memberFragment = new MemberFragment(purchaseBean);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        memberFragment.setArguments(bundle);
        return memberFragment;
    }

    /**
     * Category read from the arguments; PayPop and Payment branch on it, and any value outside 1
     * to 3 leaves their price and memberType null.
     */
    int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, wires the code-redeem button, fills the cards for the category, then wires
     * the two plan buttons.
     */
    @Override
    protected void initFindViewById(View view) {
        // WeChat API handle used later only by the WeChat branch of Payment.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        mMemberA = (RelativeLayout) view.findViewById(R.id.memberA);

        mMemberPrice = (TextView) view.findViewById(R.id.memberPrice);
        mMemberType = (TextView) view.findViewById(R.id.memberType);
        mMemberEffective = (TextView) view.findViewById(R.id.memberEffective);
        mMemberBtn = (Button) view.findViewById(R.id.memberBtn);

        mMemberB = (RelativeLayout) view.findViewById(R.id.memberB);


        mMemberPriceB = (TextView) view.findViewById(R.id.memberPriceB);
        mMemberTypeB = (TextView) view.findViewById(R.id.memberTypeB);
        mMemberEffectiveB = (TextView) view.findViewById(R.id.memberEffectiveB);
        mMemberBtnB = (Button) view.findViewById(R.id.memberBtnB);

        mMemberNumberA = (TextView) view.findViewById(R.id.memberNumberA);
        mMemberNumberB = (TextView) view.findViewById(R.id.memberNumberB);

        memberRemaining = (TextView) view.findViewById(R.id.memberRemaining);


        ll_huiyuanchuanma = (LinearLayout) view.findViewById(R.id.ll_huiyuanchuanma);
        et_chuanma = (EditText) view.findViewById(R.id.et_chuanma);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(et_chuanma.getText().toString().trim())) {
                    NToast.longToast(mActivity, "会员串码不能为空!");
                } else {
                    // The uid comes from preferences, and the code is trimmed again so the sent
                    // value matches the one just checked.
                    String uid = PreferencesUtil.getString("uid");
                    OkHttpUtils.post().url("https://music.example/check_code")
                            .addParams("uid", uid)
                            .addParams("code", et_chuanma.getText().toString().trim())
                            .addParams("tags", "安卓")
                            .build()
                            .execute(new StringCallback() {
                                // Network errors are only logged, so the user gets no message.
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.i("checkCode", e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Code 0 and any code other than 1 both toast the server
                                    // message; only code 1 clears the input and shows a dialog
                                    // whose confirm button finishes the host activity.
                                    CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                                    if (codeBean.getCode() == 0) {
                                        NToast.shortToast(mActivity, codeBean.getMsg());
                                    } else if (codeBean.getCode() == 1) {
                                        et_chuanma.setText("");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setMessage(codeBean.getMsg());
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getActivity().finish();
                                            }
                                        });
                                        builder.show();
                                    } else {
                                        NToast.shortToast(mActivity, codeBean.getMsg());
                                    }
                                }
                            });
                }

            }
        });

        // Cards are filled only when purchaseBean is non-null and type is 1 to 3; otherwise the
        // views keep their layout defaults.
        type = getArguments().getInt("type");
        if (purchaseBean != null) {
            switch (type) {
                case 1:
                    mMemberTypeStr = "歌谱";
                    setMember1();
                    break;
                case 2:
                    mMemberTypeStr = "范读";
                    setMember2();
                    break;
                case 3:
                    mMemberTypeStr = "伴奏";
                    setMember3();
                    break;
            }
        }
        // Both plan buttons share setOnClickListener and differ only in the plan letter, A or B,
        // that flows on to PayPop and Payment.
        mMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListener(v, "A");
            }
        });
        mMemberBtnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickListener(v, "B");
            }
        });
    }

    /**
     * The agreement dialog appears only until the user accepts once: accepting stores payProtocol
     * as true so later taps go straight to PayPop, while the negative button dismisses without
     * opening payment.
     */
    private void setOnClickListener(View v, String type) {
        if (PreferencesUtil.getBoolean("payProtocol")) {
            PayPop(v, type);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View inflate = View.inflate(mActivity, R.layout.dialog_protocol, null);
            Button btn_neg = (Button) inflate.findViewById(R.id.btn_neg);
            Button btn_pos = (Button) inflate.findViewById(R.id.btn_pos);
            AlertDialog dialog = builder.setView(inflate).create();
            btn_neg.setOnClickListener(view -> {
                dialog.dismiss();
            });
            btn_pos.setOnClickListener(view -> {
                dialog.dismiss();
                PreferencesUtil.saveBoolean("payProtocol", true);
                PayPop(v, type);
            });
            dialog.show();
        }
    }

    /**
     * The parameter type is the plan letter and shadows the category field, which is read as
     * this.type. The price is read back from the card's text, as set by setMember1/2/3, and num
     * from the bean's quota for the plan. Example: category 3 with plan B takes price from
     * mMemberPriceB and num from getAccompany_nums2(). Type 2 always uses card A and leaves num at
     * 0.
     */
    private void PayPop(View v, String type) {
        if (purchaseBean == null)
            return;
        String price = null;
        int num = 0;
        if (this.type == 1) {
            if (type.equals("A")) {
                num = purchaseBean.getList2().getSing_nums1();
                price = mMemberPrice.getText().toString();
            } else {
                price = mMemberPriceB.getText().toString();
                num = purchaseBean.getList2().getSing_nums2();
            }
        } else if (this.type == 2) {
            price = mMemberPrice.getText().toString();
        } else if (this.type == 3) {
            if (type.equals("A")) {
                num = purchaseBean.getList2().getAccompany_nums1();
                price = mMemberPrice.getText().toString();
            } else {
                price = mMemberPriceB.getText().toString();
                num = purchaseBean.getList2().getAccompany_nums2();
            }
        }
        // setPaymentMoney registers this fragment, so the user's choice in the popup comes back
        // through Payment.
        PayPop payPop = new PayPop(mActivity, price, mMemberTypeStr, num, type);
        payPop.setPaymentMoney(this);
        payPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reads plan status from list1 entries 0 and 1, so list1 needs at least two entries.
     * member_type 1 at index 0 marks plan A active and 2 at index 1 marks plan B active. An active
     * plan shows its expiry and the renewal text; an inactive one shows memberValid and the open
     * text.
     */
    private void setMember1() {
        et_chuanma.setHint("请输入歌谱会员串码");
        mMemberB.setVisibility(View.VISIBLE);
        ll_huiyuanchuanma.setVisibility(View.VISIBLE);

        if (purchaseBean.getList1().get(0).getMember_type() == 1 && purchaseBean.getList1().get(1).getMember_type() == 2) {
            String member_time1 = purchaseBean.getList1().get(0).getMember_out_time();
            String member_time2 = purchaseBean.getList1().get(1).getMember_out_time();
            // The last eight characters of the expiry string are dropped before formatting, so a
            // 19-character value keeps its first 11; the string must be at least eight characters
            // long or substring throws.
            mMemberEffective.setText(String.format(getString(R.string.memberEffectiveTime), member_time1.substring(0, member_time1.length() - 8)));
            mMemberEffectiveB.setText(String.format(getString(R.string.memberEffectiveTime), member_time2.substring(0, member_time2.length() - 8)));
            mMemberBtn.setText(getString(R.string.memberRenewalFee));
            mMemberBtnB.setText(getString(R.string.memberRenewalFee));
        } else if (purchaseBean.getList1().get(0).getMember_type() == 1) {
            String member_time1 = purchaseBean.getList1().get(0).getMember_out_time();
            mMemberEffective.setText(String.format(getString(R.string.memberEffectiveTime), member_time1.substring(0, member_time1.length() - 8)));
            mMemberEffectiveB.setText(getString(R.string.memberValid));
            mMemberBtn.setText(getString(R.string.memberRenewalFee));
            mMemberBtnB.setText(getString(R.string.my_open));
        } else if (purchaseBean.getList1().get(1).getMember_type() == 2) {
            String member_time2 = purchaseBean.getList1().get(1).getMember_out_time();
            mMemberEffective.setText(getString(R.string.memberValid));
            mMemberEffectiveB.setText(String.format(getString(R.string.memberEffectiveTime), member_time2.substring(0, member_time2.length() - 8)));
            mMemberBtn.setText(getString(R.string.my_open));
            mMemberBtnB.setText(getString(R.string.memberRenewalFee));
        } else {
            mMemberEffective.setText(getString(R.string.memberValid));
            mMemberEffectiveB.setText(getString(R.string.memberValid));
            mMemberBtn.setText(getString(R.string.my_open));
            mMemberBtnB.setText(getString(R.string.my_open));
        }

        // Quotas come from list2 for each plan, and the remaining count comes from
        // getList().getNums().
        mMemberNumberA.setText(String.format(getString(R.string.memberDownload), purchaseBean.getList2().getSing_nums1()));
        mMemberNumberB.setText(String.format(getString(R.string.memberDownload), purchaseBean.getList2().getSing_nums2()));
        memberRemaining.setVisibility(View.VISIBLE);
        memberRemaining.setText(String.format(getString(R.string.memberDownload2), purchaseBean.getList().getNums()));

        mMemberType.setText(String.format(getString(R.string.memberType), "歌谱", "A"));
        mMemberTypeB.setText(String.format(getString(R.string.memberType), "歌谱", "B"));
        // Prices are stored as text by string concatenation, and PayPop later reads this text back
        // as the price it shows.
        mMemberPrice.setText("" + purchaseBean.getList2().getSing_price1());
        mMemberPriceB.setText("" + purchaseBean.getList2().getSing_price2());

    }

    /**
     * Single-plan layout: card B and card A's quota label are hidden. Status comes from list1
     * index 2 with member_type 3, so list1 needs at least three entries. memberRemaining is left
     * as it is.
     */
    private void setMember2() {
        et_chuanma.setHint("请输入范读会员串码");
        mMemberB.setVisibility(View.GONE);
        mMemberNumberA.setVisibility(View.GONE);
        ll_huiyuanchuanma.setVisibility(View.VISIBLE);

        if (purchaseBean.getList1().get(2).getMember_type() == 3) {
            String member_time = purchaseBean.getList1().get(2).getMember_out_time();
            mMemberEffective.setText(String.format(getString(R.string.memberEffectiveTime), member_time.substring(0, member_time.length() - 8)));
            mMemberBtn.setText(getString(R.string.memberRenewalFee));
        } else {
            mMemberEffective.setText(getString(R.string.memberValid));
            mMemberBtn.setText(getString(R.string.my_open));
        }
        mMemberNumberA.setVisibility(View.GONE);
        mMemberPrice.setText("" + purchaseBean.getList2().getRead_price());
        // An empty plan letter is passed because this category has no A/B split.
        mMemberType.setText(String.format(getString(R.string.memberType), "范读", ""));
    }

    /**
     * Same scheme as setMember1, using list1 indices 3 and 4 with member_type 4 and 5, so list1
     * needs at least five entries.
     */
    private void setMember3() {
        et_chuanma.setHint("请输入伴奏会员串码");
        mMemberB.setVisibility(View.VISIBLE);
        ll_huiyuanchuanma.setVisibility(View.VISIBLE);
        if (purchaseBean.getList1().get(3).getMember_type() == 4 && purchaseBean.getList1().get(4).getMember_type() == 5) {
            String member_time1 = purchaseBean.getList1().get(3).getMember_out_time();
            String member_time2 = purchaseBean.getList1().get(4).getMember_out_time();
            mMemberEffective.setText(String.format(getString(R.string.memberEffectiveTime), member_time1.substring(0, member_time1.length() - 8)));
            mMemberEffectiveB.setText(String.format(getString(R.string.memberEffectiveTime), member_time2.substring(0, member_time2.length() - 8)));
            mMemberBtn.setText(getString(R.string.memberRenewalFee));
            mMemberBtnB.setText(getString(R.string.memberRenewalFee));
        } else if (purchaseBean.getList1().get(3).getMember_type() == 4) {
            String member_time1 = purchaseBean.getList1().get(3).getMember_out_time();
            mMemberEffective.setText(String.format(getString(R.string.memberEffectiveTime), member_time1.substring(0, member_time1.length() - 8)));
            mMemberEffectiveB.setText(getString(R.string.memberValid));
            mMemberBtn.setText(getString(R.string.memberRenewalFee));
            mMemberBtnB.setText(getString(R.string.my_open));
        } else if (purchaseBean.getList1().get(4).getMember_type() == 5) {
            String member_time2 = purchaseBean.getList1().get(4).getMember_out_time();
            mMemberEffective.setText(getString(R.string.memberValid));
            mMemberEffectiveB.setText(String.format(getString(R.string.memberEffectiveTime), member_time2.substring(0, member_time2.length() - 8)));
            mMemberBtn.setText(getString(R.string.my_open));
            mMemberBtnB.setText(getString(R.string.memberRenewalFee));
        } else {
            mMemberEffective.setText(getString(R.string.memberValid));
            mMemberEffectiveB.setText(getString(R.string.memberValid));
            mMemberBtn.setText(getString(R.string.my_open));
            mMemberBtnB.setText(getString(R.string.my_open));
        }

        memberRemaining.setVisibility(View.VISIBLE);
        // The remaining count uses getNums3() instead of the getNums() used for category 1.
        memberRemaining.setText(String.format(getString(R.string.memberDownload2), purchaseBean.getList().getNums3()));

        mMemberNumberA.setText(String.format(getString(R.string.memberDownload), purchaseBean.getList2().getAccompany_nums1()));
        mMemberNumberB.setText(String.format(getString(R.string.memberDownload), purchaseBean.getList2().getAccompany_nums2()));
        mMemberPrice.setText("" + purchaseBean.getList2().getAccompany_price1());
        mMemberPriceB.setText("" + purchaseBean.getList2().getAccompany_price2());
        mMemberType.setText(String.format(getString(R.string.memberType), "伴奏", "A"));
        mMemberTypeB.setText(String.format(getString(R.string.memberType), "伴奏", "B"));
    }

    /**
     * Encodes category and plan as member type: 1A gives 1, 1B gives 2, category 2 gives 3, 3A
     * gives 4, 3B gives 5; any other category leaves it null. payType is the view id of the option
     * chosen in PayPop, and any other id does nothing. s is passed unchanged as the second
     * HttpClient argument.
     */
    @Override
    public void Payment(int payType, String s, String type) {
        String memberType = null;
        if (this.type == 1) {
            if (type.equals("A")) {
                memberType = "1";
            } else {
                memberType = "2";
            }
        } else if (this.type == 2) {
            memberType = "3";
        } else if (this.type == 3) {
            if (type.equals("A")) {
                memberType = "4";
            } else {
                memberType = "5";
            }
        }
        switch (payType) {
            case R.id.payment_zhifubao:
                // The Alipay order response arrives in mStringCallback.
                HttpClient.PayMeMberAliChat(PreferencesUtil.getString("uid"), s, memberType, mStringCallback);
                break;
            case R.id.payment_weixin:
                // WeChat orders get no callback here; HttpClient receives the api handle instead,
                // and the stored result flag is set to true first.
                PreferencesUtil.saveBoolean("result", true);
                HttpClient.PayMeMberWeChat(PreferencesUtil.getString("uid"), s, memberType, api);
                break;
        }
    }

    /**
     * Receives the Alipay order string from the server; errors are only logged, so no payment
     * starts.
     */
    StringCallback mStringCallback = new StringCallback() {
        @SuppressLint("LongLogTag")
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtil.e("支付宝" + e.getMessage());
        }

        @Override
        public void onResponse(final String response, int id) {
            LogUtil.e("支付宝" + response);
            // payV2 blocks until the Alipay flow ends, which is why it runs on a fresh thread and
            // not on the callback thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(response, true);

                    // The result map goes through mHandler so that it is handled on the Handler's
                    // Looper thread instead of the worker thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中发起支付宝支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    };


    /**
     * Turns the Alipay result map into a PayResult and opens PayResultActivtiy with a result
     * extra.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent(mActivity, PayResultActivtiy.class);
                    // Every status other than 9000, including null, collapses to 9001, so the
                    // result screen receives only these two values.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        intent.putExtra("result", "9000");
                    } else {
                        intent.putExtra("result", "9001");
                    }
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_member;
    }
}
