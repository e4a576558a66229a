/*
 * Fills a payment layout from the constructor arguments, then serves as the click handler for all
 * five clickable parts. Tapping a row or its checkbox checks that method and unchecks the other,
 * so at most one is ever checked. The pay button requires one of them, passes its checkbox id with
 * the price and slot to the PaymentButton, and closes the popup.
 */
package com.zaldatia.jzs.view.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.NToast;

/**
 * Bottom popup for buying a membership plan: the plan ("歌谱会员"...), how many downloads it gives
 * and its price, a choice of Alipay or WeChat, and a pay button. The choice goes to
 * PaymentButton.Payment(R.id.payment_zhifubao | R.id.payment_weixin, price, slot).
 */
public class PayPop extends PopupWindow implements View.OnClickListener {
    private final Activity mActivity;
    private final String mPrice;
    private final String mSlot;
    private final CheckBox mZhifubao;
    private final CheckBox mWeixin;
    /**
     * Stays null until setPaymentMoney is called; without it, paying only closes the popup.
     */
    private PaymentButton mButton;

    public interface PaymentButton {
        void Payment(int payType, String price, String slot);
    }

    public PayPop(Activity activity, String price, String typeStr, int num, String slot) {
        super(LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_payment, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mPrice = price;
        mSlot = slot;
        View root = getContentView();
        // The image is hidden. num above 0 shows, for example, 可下载20首 for 20; otherwise that line
        // is left blank. The price goes through the R.string.money format.
        root.findViewById(R.id.payment_iv).setVisibility(View.GONE);
        ((TextView) root.findViewById(R.id.payment_video_name)).setText(typeStr + "会员");
        ((TextView) root.findViewById(R.id.payment_name)).setText(num > 0 ? "可下载" + num + "首" : "");
        ((TextView) root.findViewById(R.id.payment_money)).setText(String.format(activity.getString(R.string.money), price));
        mZhifubao = root.findViewById(R.id.payment_zhifubao);
        mWeixin = root.findViewById(R.id.payment_weixin);
        root.findViewById(R.id.rl_payment_zhifubao).setOnClickListener(this);
        root.findViewById(R.id.rl_payment_weixin).setOnClickListener(this);
        // A tap toggles a CheckBox before onClick runs, so tapping a checked box briefly clears
        // it. setChecked(true) in onClick restores it, which means a box can't be cleared by
        // tapping it.
        mZhifubao.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
        root.findViewById(R.id.payment).setOnClickListener(this);
        setOutsideTouchable(true);
        // With a background set and outside touches allowed, a touch outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setPaymentMoney(PaymentButton button) {
        mButton = button;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_payment_zhifubao || id == R.id.payment_zhifubao) {
            mZhifubao.setChecked(true);
            mWeixin.setChecked(false);
        } else if (id == R.id.rl_payment_weixin || id == R.id.payment_weixin) {
            mWeixin.setChecked(true);
            mZhifubao.setChecked(false);
        } else if (id == R.id.payment) {
            // With neither box checked, a toast asks for a payment method and the popup stays
            // open.
            if (!mZhifubao.isChecked() && !mWeixin.isChecked()) {
                NToast.shortToast(mActivity, "请选择一种支付方式");
                return;
            }
            if (mButton != null) {
                // The pay type is the checkbox's view id, so receivers must compare it against
                // R.id.payment_zhifubao and R.id.payment_weixin.
                mButton.Payment(mZhifubao.isChecked() ? R.id.payment_zhifubao : R.id.payment_weixin, mPrice, mSlot);
            }
            // Reached only after a valid choice, whether or not a PaymentButton is set.
            dismiss();
        }
    }
}
