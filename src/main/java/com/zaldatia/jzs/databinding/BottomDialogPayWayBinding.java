/*
 * Holds typed references to the views of the bottom_dialog_pay_way layout, so callers need no
 * findViewById of their own. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind directly on an already inflated root. bind looks up
 * twenty-seven child views by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names its id, so an instance exists only when every view is present.
 * The root must be a RelativeLayout, because bind casts it.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

/**
 * Final, and built only through the private constructor that bind calls, so each public field is
 * set once and never reassigned.
 */
public final class BottomDialogPayWayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object passed to bind, only cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind returns no instance while any
   * lookup came back null.
   */
  @NonNull
  public final CheckBox check1;

  @NonNull
  public final CheckBox check2;

  @NonNull
  public final CheckBox check3;

  @NonNull
  public final CheckBox check4;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  /**
   * Field names do not follow the ids one to one: tv1 holds R.id.tv1, tv11 holds R.id.tv_1 and
   * tv111 holds R.id.tv_11, so check bind before renaming an id in the layout.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv111;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvJine;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private, so bind is the only way in; it stores the references as given and checks nothing
   * itself, relying on bind to have rejected nulls.
   */
  private BottomDialogPayWayBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check1,
      @NonNull CheckBox check2, @NonNull CheckBox check3, @NonNull CheckBox check4,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv111, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvBuy,
      @NonNull TextView tvJine, @NonNull TextView tvMoney, @NonNull TextView tvTime,
      @NonNull TextView tvYuan, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv111 = tv111;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBuy = tvBuy;
    this.tvJine = tvJine;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvYuan = tvYuan;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ params on the layout's root element, and
    // the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: parent, when given, only supplies
    // LayoutParams for the root, and the attach below keeps bind working on the layout's own root
    // rather than on parent.
    View root = inflater.inflate(R.layout.bottom_dialog_pay_way, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches this line and throws
      // NullPointerException, so callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the listed ids; each lookup searches the root's
   * descendants. Worked example: if check1 to check4, iv_1 and iv_2 are found but iv_3 is not, the
   * block is left at iv_3, no later view is searched, and the message ends with the iv_3 entry
   * name.
   */
  @NonNull
  public static BottomDialogPayWayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it for the error.
    int id;
    missingId: {
      id = R.id.check1;
      CheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      CheckBox check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      CheckBox check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_11;
      TextView tv111 = ViewBindings.findChildViewById(rootView, id);
      if (tv111 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_jine;
      TextView tvJine = ViewBindings.findChildViewById(rootView, id);
      if (tvJine == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; the cast throws ClassCastException
      // for a root that is not a RelativeLayout, and because it runs last, a missing view is
      // reported before a wrong root type.
      return new BottomDialogPayWayBinding((RelativeLayout) rootView, check1, check2, check3, check4,
          iv1, iv2, iv3, iv4, rl1, rl2, rl3, rl4, tv1, tv11, tv111, tv2, tv3, tv4, tvBuy, tvJine,
          tvMoney, tvTime, tvYuan, v1, v2, v3, v4);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
