/*
 * Builds a bottom-anchored, full-width payment sheet for buying a column. The constructor inflates
 * the layout and binds the views, setData fills in the image, the text rows and the total, and
 * setListener registers the callback. Clicks go through the Builder's onClick, which dismisses the
 * sheet first and then passes a tap on the buy row to the OnClickListener along with the current
 * dialog.
 */
package com.zaldatia.jzs.view.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.dialog.base.BaseDialogFragment;

/**
 * 功能： 购买专栏支付界面
 */
public final class BuyColumnDialogPaymentDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener{

        private ImageView mPaymentIv;
        private TextView mPaymentVideoName;
        private TextView mPaymentName;
        private TextView mPaymentMoney;

        private LinearLayoutCompat llMulu;
        private LinearLayoutCompat llGoumaizhuanlan;

        private OnClickListener mListener;
        private boolean mAutoDismiss = true;



        public Builder(FragmentActivity activity) {
            super(activity);

            // The layout must be set before initView, because every findViewById call there looks
            // up views inside it.
            setContentView(R.layout.buy_column_dialog_payment);
            setAnimStyle(R.style.DialogBottomAnim);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            initView();
            // This must run after initView, because setting the click listener on a null row field
            // would throw.
            setListenr();
        }

        private void initView() {

            mPaymentIv = findViewById(R.id.payment_iv);
            mPaymentVideoName = findViewById(R.id.payment_video_name);
            mPaymentName = findViewById(R.id.payment_name);
            mPaymentMoney = findViewById(R.id.payment_money);

            llMulu = findViewById(R.id.ll_mulu);
            llGoumaizhuanlan = findViewById(R.id.ll_goumaizhuanlan);
        }

        private void setListenr() {
                llGoumaizhuanlan.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The sheet is dismissed before the listener check, so it closes even when no listener
            // was set.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            if (v == llMulu) {

            } else if (v == llGoumaizhuanlan) {
                mListener.onBuyColumnRightClick(getDialog());
            }
        }

        /**
         * This needs the views bound by the constructor. The second argument goes to
         * GlideUtil.ShowImage together with mPaymentIv, the third and fourth become the two text
         * rows, and sumPrice is formatted through the money string resource.
         */
        public Builder setData(String logo_url, String title, String name, String price, double sumPrice) {
            GlideUtil.ShowImage(getActivity(), title, mPaymentIv);
            mPaymentVideoName.setText(name);
            mPaymentName.setText(price);
            mPaymentMoney.setText(String.format(getResources().getString(R.string.money), sumPrice));
            return this;
        }


        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;
        }

    }

    public interface OnClickListener {

        void onBuyColumnLeftClick(Dialog dialog);

        void onBuyColumnRightClick(Dialog dialog);
    }

}
