/*
 * A bottom dialog that shows an item's image, video name, name and price, and lets the user pick
 * one of two payment options before passing the choice to a PaymentButton callback. The data and
 * callback arrive through the six-argument constructor and are held in plain fields rather than in
 * arguments. onCreateView binds the views, fills them and attaches listeners, in that order.
 * onStart then sizes the window to the full screen width and two fifths of the screen height,
 * anchored at the bottom. Tapping a row checks its box and clears the other, and the pay button
 * reports the checked box's view id as the payment way.
 */
package com.zaldatia.jzs.ui.fragement.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.glide.GlideUtil;

public class BottomDialogPaymentFragment extends DialogFragment implements View.OnClickListener {
    private String id;
    private ImageView mPaymentIv;
    private TextView mPaymentVideoName, mPaymentName, mPaymentMoney;
    private String paymentiv;
    private String videoName;
    private String paymentName;
    /**
     * Passed unchanged to the callback as realPrice and formatted through R.string.money for
     * display.
     */
    private double paymentMoney;
    private CheckBox mPaymentZhifubao, mPaymentWeixin;
    private Button mPayment;
    protected int mWidth;
    protected int mHeight;
    protected View mRootView;
    protected Window mWindow;
    private PaymentButton mButton;
    private RelativeLayout rl_payment_zhifubao, rl_payment_weixin;

    /**
     * Only this constructor sets the item data and mButton; the empty constructor leaves them null
     * or zero.
     */
    @SuppressLint("ValidFragment")
    public BottomDialogPaymentFragment(String id, String paymentiv, String videoName, String paymentName, double paymentMoney, PaymentButton mButton) {
        this.id = id;
        this.paymentiv = paymentiv;
        this.videoName = videoName;
        this.paymentName = paymentName;
        this.paymentMoney = paymentMoney;
        this.mButton = mButton;
    }

    public BottomDialogPaymentFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created to take effect, which is why it is
        // called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);

    }

    /**
     * payWay receives the view id of the checked box, either R.id.payment_zhifubao or
     * R.id.payment_weixin, so receivers compare it against those ids.
     */
    public interface PaymentButton {
        void Payment(int payWay, String id, double realPrice, String videoName);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window settings are applied here because the dialog and its window exist by onStart.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();

        //获取屏幕的宽高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
        }
        //底部弹出
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomDialog);
        //设置对话框大小：宽为屏宽，高为屏高的2/5
        mWindow.setLayout(mWidth, mHeight * 2 / 5);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound first because initDate and setListenr both read the bound
        // fields.
        mRootView = inflater.inflate(R.layout.bottom_dialog_payment, container, false);
        initView(mRootView);
        initDate();
        setListenr();
        return mRootView;
    }


    private void setListenr() {
        rl_payment_weixin.setOnClickListener(this);
        rl_payment_zhifubao.setOnClickListener(this);
        // The zhifubao box is tested first, so it wins if both are checked; with neither checked,
        // the dialog stays open and shows a prompt.
        mPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点击支付
                if (mPaymentZhifubao.isChecked()) {
                    mButton.Payment(R.id.payment_zhifubao, id, paymentMoney, videoName);
                    dismiss();
                } else if (mPaymentWeixin.isChecked()) {
                    mButton.Payment(R.id.payment_weixin, id, paymentMoney, videoName);
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void initDate() {
        GlideUtil.ShowImage(getActivity(), paymentiv, mPaymentIv);
        mPaymentVideoName.setText(videoName);
        mPaymentName.setText(paymentName);
        // The money resource is used as a String.format pattern, so it must contain one
        // placeholder that accepts a double.
        mPaymentMoney.setText(String.format(getResources().getString(R.string.money), paymentMoney));
    }


    private void initView(View view) {
        mPaymentIv = (ImageView) view.findViewById(R.id.payment_iv);
        mPaymentVideoName = (TextView) view.findViewById(R.id.payment_video_name);
        mPaymentName = (TextView) view.findViewById(R.id.payment_name);
        mPaymentMoney = (TextView) view.findViewById(R.id.payment_money);
        mPaymentZhifubao = (CheckBox) view.findViewById(R.id.payment_zhifubao);
        mPaymentWeixin = (CheckBox) view.findViewById(R.id.payment_weixin);
        mPayment = (Button) view.findViewById(R.id.payment);
        rl_payment_zhifubao = (RelativeLayout) view.findViewById(R.id.rl_payment_zhifubao);
        rl_payment_weixin = (RelativeLayout) view.findViewById(R.id.rl_payment_weixin);

    }

    @Override
    public void onClick(View view) {
        // Only the two rows are registered with this listener; a row tap checks its own box and
        // clears the other.
        switch (view.getId()) {
            case R.id.rl_payment_zhifubao:
                mPaymentWeixin.setChecked(false);
                mPaymentZhifubao.setChecked(true);
                break;
            case R.id.rl_payment_weixin:
                mPaymentWeixin.setChecked(true);
                mPaymentZhifubao.setChecked(false);
                break;
        }
    }
}
