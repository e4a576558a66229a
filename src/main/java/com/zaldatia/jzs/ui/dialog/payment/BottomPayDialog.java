/*
 * A bottom DialogFragment for paying for one item. The item's strings travel in the arguments
 * bundle, onCreate copies them into fields and picks a listener, and onCreateView fills the layout
 * from those fields. onClick keeps the two check boxes exclusive and fires the callback when the
 * pay button is tapped.
 */
package com.zaldatia.jzs.ui.dialog.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.glide.GlideUtil;

/**
 * Bottom dialog for buying one item: its cover, name, the buyer's name and the price, a choice of
 * Alipay or WeChat and a pay button. The choice goes to
 * onPayChosen(R.id.payment_zhifubao | R.id.payment_weixin, name, cover, id).
 */
public class BottomPayDialog extends DialogFragment implements View.OnClickListener {
    /**
     * These are filled only in onCreate from the arguments. They stay null if the dialog was built
     * with the empty constructor and given no arguments.
     */
    private String mId, mCover, mName, mUserName, mMoney;
    private OnPayChooseListener mListener;
    private CheckBox mZhifubao, mWeixin;

    public interface OnPayChooseListener {
        void onPayChosen(int paymentType, String title, String imgUrl, String id);
    }

    public BottomPayDialog() {
    }

    /**
     * The item goes into the arguments, which the system keeps when it recreates the dialog (a
     * rotation) through the empty constructor; the listener is then the host activity.
     */
    @SuppressLint("ValidFragment")
    public BottomPayDialog(String id, String cover, String name, String userName, String money, OnPayChooseListener listener) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("cover", cover);
        args.putString("name", name);
        args.putString("userName", userName);
        args.putString("money", money);
        setArguments(args);
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
        Bundle args = getArguments();
        if (args != null) {
            mId = args.getString("id");
            mCover = args.getString("cover");
            mName = args.getString("name");
            mUserName = args.getString("userName");
            mMoney = args.getString("money");
        }
        // A listener passed to the constructor takes priority. Otherwise the host activity is used
        // if it implements the interface, and if neither applies mListener stays null.
        if (mListener == null && getActivity() instanceof OnPayChooseListener) {
            mListener = (OnPayChooseListener) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting this on the window after the content is in place anchors the dialog to the
        // screen bottom. It also makes the dialog full width and only as tall as its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottom_dialog_payment, container, false);
        GlideUtil.ShowImage(getActivity(), mCover, (ImageView) root.findViewById(R.id.payment_iv));
        ((TextView) root.findViewById(R.id.payment_video_name)).setText(mName);
        ((TextView) root.findViewById(R.id.payment_name)).setText(mUserName);
        ((TextView) root.findViewById(R.id.payment_money)).setText(String.format(getString(R.string.money), mMoney));
        mZhifubao = root.findViewById(R.id.payment_zhifubao);
        mWeixin = root.findViewById(R.id.payment_weixin);
        // Both the row containers and the check boxes send taps to onClick, so tapping anywhere on
        // a row selects that method.
        root.findViewById(R.id.rl_payment_zhifubao).setOnClickListener(this);
        root.findViewById(R.id.rl_payment_weixin).setOnClickListener(this);
        mZhifubao.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
        root.findViewById(R.id.payment).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checking one box and clearing the other keeps at most one checked. Plain check boxes are
        // not grouped, so nothing else would enforce this.
        if (id == R.id.rl_payment_zhifubao || id == R.id.payment_zhifubao) {
            mZhifubao.setChecked(true);
            mWeixin.setChecked(false);
        } else if (id == R.id.rl_payment_weixin || id == R.id.payment_weixin) {
            mWeixin.setChecked(true);
            mZhifubao.setChecked(false);
        } else if (id == R.id.payment) {
            // If neither box is checked, a toast asks for a choice and the dialog stays open.
            if (!mZhifubao.isChecked() && !mWeixin.isChecked()) {
                NToast.shortToast(getActivity(), "请选择一种支付方式");
                return;
            }
            // The payment type sent is the view id of the checked box. Name, cover and id come
            // from the arguments, while the buyer name and the price are not passed on.
            mListener.onPayChosen(mZhifubao.isChecked() ? R.id.payment_zhifubao : R.id.payment_weixin, mName, mCover, mId);
            dismiss();
        }
    }
}
