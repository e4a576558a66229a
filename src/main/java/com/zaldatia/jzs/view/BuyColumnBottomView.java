/*
 * Inflates the purchase bar's layout into itself and turns taps on two of its views into calls on
 * one listener: the left area (ll_mulu) goes to onBuyColumnLeftClick and the buy text to
 * onBuyColumnRightClick. Each tap reads the listener when it happens, so it can be set or replaced
 * after construction. With no listener set, a tap does nothing.
 */
package com.zaldatia.jzs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatia.jzs.R;

/**
 * The column purchase bar: "目录" on the left, the total (tv_count_money) and the buy button on
 * the right.
 */
public class BuyColumnBottomView extends LinearLayout {
    private final TextView tvGoumai;
    private OnClickListener listener;

    public interface OnClickListener {
        void onBuyColumnLeftClick();

        void onBuyColumnRightClick();
    }

    public BuyColumnBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views under this LinearLayout, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_buy_column_bottom, this, true);
        tvGoumai = (TextView) findViewById(R.id.tv_goumaizhuanlan);
        findViewById(R.id.ll_mulu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyColumnLeftClick();
                }
            }
        });
        tvGoumai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyColumnRightClick();
                }
            }
        });
    }

    /** Sets the buy button's text and whether it can be pressed. */
    public void setGoumaizhuanlanTitle(String title, boolean enabled) {
        tvGoumai.setText(title);
        // A disabled TextView does not deliver clicks, so passing false also stops
        // onBuyColumnRightClick.
        tvGoumai.setEnabled(enabled);
    }

    public void setBuyColumnOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
