/*
 * Binds the activity_check_order_set layout to typed fields. The inflate overloads create the view
 * tree, and bind fills every field from it. bind treats the root as a RelativeLayout and stores it
 * as container. It then resolves each remaining child by id in a fixed order. The first absent id
 * aborts the binding with a NullPointerException carrying that id's resource name, so a returned
 * instance always has every field set.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivityCheckOrderSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a separate child, so it is identical to the object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a WebView despite its prefix. bind assigns whatever view carries iv_info to this
   * type, so a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final WebView ivInfo;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvSelectPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  /**
   * Private constructor: bind is the only path that creates an instance, and it calls this only
   * after every lookup returned non-null.
   */
  private ActivityCheckOrderSetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivClose, @NonNull WebView ivInfo,
      @NonNull RelativeLayout rlContent, @NonNull TextView submit,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvContent, @NonNull TextView tvMoney,
      @NonNull TextView tvPay, @NonNull TextView tvPayNum, @NonNull TextView tvPayment,
      @NonNull TextView tvSelectPay, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvYuan, @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.rlContent = rlContent;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvPayNum = tvPayNum;
    this.tvPayment = tvPayment;
    this.tvSelectPay = tvSelectPay;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalMoney = tvTotalMoney;
    this.tvYuan = tvYuan;
    this.v = v;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckOrderSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is unattached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOrderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent. Inflating with true would return parent rather
    // than the layout root that bind needs. Attaching manually afterwards needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_check_order_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOrderSetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this labeled block leaves it pointing
    // at the view that was not found. The code after the block uses it to build the message.
    missingId: {
      // Cast first, so a root that is not a RelativeLayout throws ClassCastException before any
      // child is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The variable's WebView type fixes the type the lookup returns. A view with this id of an
      // unrelated class fails with ClassCastException at this assignment.
      id = R.id.iv_info;
      WebView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_num;
      TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNum == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_select_pay;
      TextView tvSelectPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Casts rootView again. It and container are the same view, so getRoot and container return
      // one object.
      return new ActivityCheckOrderSetBinding((RelativeLayout) rootView, container, ivClose, ivInfo,
          rlContent, submit, titleBar, tvContent, tvMoney, tvPay, tvPayNum, tvPayment, tvSelectPay,
          tvTitle, tvTotal, tvTotalMoney, tvYuan, v, v1);
    }
    // Turns the id into its resource name, and the result is appended to the exception message.
    // Only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
