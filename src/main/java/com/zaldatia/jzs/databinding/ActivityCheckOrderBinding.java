/*
 * Binds the activity_check_order layout to typed fields so callers can reach each view directly.
 * inflate builds the view tree from the layout and passes its root to bind. bind casts the root to
 * RelativeLayout, then finds every other required child by id in a fixed order. If any child is
 * absent, bind throws a NullPointerException naming that id, so a partly bound instance is never
 * returned. The container field and getRoot both refer to the layout root itself.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ActivityCheckOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child lookup: bind stores the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Found by id like the other children. The lookup's return type is inferred from the variable it
   * is assigned to, so a view with this id that is not a RoundImageView fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvAuther;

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
   * Reached only through bind, which passes the root twice, once as rootView and once as
   * container. The other arguments are children that were found and checked for null.
   */
  private ActivityCheckOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RoundImageView image, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlContent, @NonNull TextView submit,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvAuther, @NonNull TextView tvContent,
      @NonNull TextView tvMoney, @NonNull TextView tvPay, @NonNull TextView tvPayNum,
      @NonNull TextView tvPayment, @NonNull TextView tvSelectPay, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalMoney, @NonNull TextView tvYuan,
      @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.ivClose = ivClose;
    this.rlContent = rlContent;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvAuther = tvAuther;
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
  public static ActivityCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which suits a view that a caller will attach
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to inflate, because with true inflate would return parent
    // rather than the layout root that bind expects. Attaching is done manually below, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckOrderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id already set to the id it searched for.
    // Control then falls through to the error path instead of reaching the constructor.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails at once with
      // ClassCastException, before any child is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // Lookups run in a fixed order. If several views are missing, only the first one in this
      // sequence appears in the exception message.
      id = R.id.tv_auther;
      TextView tvAuther = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther == null) {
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

      // Casts rootView a second time. Both casts refer to the same object as container, so getRoot
      // and container are interchangeable.
      return new ActivityCheckOrderBinding((RelativeLayout) rootView, container, image, ivClose,
          rlContent, submit, titleBar, tvAuther, tvContent, tvMoney, tvPay, tvPayNum, tvPayment,
          tvSelectPay, tvTitle, tvTotal, tvTotalMoney, tvYuan, v, v1);
    }
    // Resolves the failing numeric id to its resource name. For an id that the root's resources
    // cannot resolve, getResourceName itself throws instead of reaching the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
