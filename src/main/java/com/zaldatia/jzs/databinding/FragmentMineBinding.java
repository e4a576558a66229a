/*
 * Gives typed, non-null references to the forty-eight required child views of the fragment_mine
 * layout, from image and text views to the layouts that group them. A caller either inflates the
 * layout or hands an existing root to bind. bind looks up each id in turn beneath that root and
 * builds the binding through the private constructor only when every view is found. The first id
 * that cannot be found ends the search and is reported by name in a NullPointerException. A layout
 * edited out of step with this class therefore fails at bind time rather than later, when a field
 * is used.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree and returned unchanged by getRoot. The layout's outermost element
   * must be a NestedScrollView for the cast in bind to succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as RoundImageView rather than ImageView, so the layout must declare that class at
   * iv_head or the lookup in bind fails its cast.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivHeadV;

  @NonNull
  public final ImageView ivNovip;

  /**
   * Package views come in four sets, A to D. Each set has an ImageView here, a RelativeLayout and
   * a TextView further down, and each field name mirrors the id bind looks up, for example
   * iv_package_a to ivPackageA.
   */
  @NonNull
  public final ImageView ivPackageA;

  @NonNull
  public final ImageView ivPackageB;

  @NonNull
  public final ImageView ivPackageC;

  @NonNull
  public final ImageView ivPackageD;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llUsed;

  /**
   * The RelativeLayout ids differ per set in their suffix: rl_package_a1, b11, c111 and d1111. A
   * further set would need its own field, lookup and constructor slot, each in matching position.
   */
  @NonNull
  public final RelativeLayout rlPackageA1;

  @NonNull
  public final RelativeLayout rlPackageB11;

  @NonNull
  public final RelativeLayout rlPackageC111;

  @NonNull
  public final RelativeLayout rlPackageD1111;

  @NonNull
  public final RelativeLayout rlVip;

  /**
   * TextView fields run alphabetically by id, the same order bind searches them. That order
   * decides which id gets reported when several are missing.
   */
  @NonNull
  public final TextView tvAllOrderNum;

  @NonNull
  public final TextView tvBanzouNum;

  @NonNull
  public final TextView tvBanzouTime;

  @NonNull
  public final TextView tvBottom1;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final TextView tvBottom3;

  @NonNull
  public final TextView tvCancelOrderNum;

  @NonNull
  public final TextView tvCleanCache;

  @NonNull
  public final TextView tvGepuNum;

  @NonNull
  public final TextView tvGepuTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvJifenTitle;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoPayOrderNum;

  @NonNull
  public final TextView tvPackageA;

  @NonNull
  public final TextView tvPackageB;

  @NonNull
  public final TextView tvPackageC;

  @NonNull
  public final TextView tvPackageD;

  @NonNull
  public final TextView tvPayedOrderNum;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUs;

  @NonNull
  public final TextView tvXiaofeilist;

  /**
   * Forty-eight views plus the root are passed by position, and most share a type: twenty-seven
   * TextViews, seven plain ImageViews, eight LinearLayouts and five RelativeLayouts. The compiler
   * cannot catch two same-typed arguments swapped between this list and the call in bind, so keep
   * both in the same order.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull RoundImageView ivHead,
      @NonNull ImageView ivHeadV, @NonNull ImageView ivNovip, @NonNull ImageView ivPackageA,
      @NonNull ImageView ivPackageB, @NonNull ImageView ivPackageC, @NonNull ImageView ivPackageD,
      @NonNull ImageView ivSetting, @NonNull LinearLayout ll, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout llIncome, @NonNull LinearLayout llMoney,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llPackage, @NonNull LinearLayout llUsed,
      @NonNull RelativeLayout rlPackageA1, @NonNull RelativeLayout rlPackageB11,
      @NonNull RelativeLayout rlPackageC111, @NonNull RelativeLayout rlPackageD1111,
      @NonNull RelativeLayout rlVip, @NonNull TextView tvAllOrderNum,
      @NonNull TextView tvBanzouNum, @NonNull TextView tvBanzouTime, @NonNull TextView tvBottom1,
      @NonNull TextView tvBottom2, @NonNull TextView tvBottom3, @NonNull TextView tvCancelOrderNum,
      @NonNull TextView tvCleanCache, @NonNull TextView tvGepuNum, @NonNull TextView tvGepuTime,
      @NonNull TextView tvId, @NonNull TextView tvIncome, @NonNull TextView tvJifenTitle,
      @NonNull TextView tvLogOut, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNoPayOrderNum, @NonNull TextView tvPackageA,
      @NonNull TextView tvPackageB, @NonNull TextView tvPackageC, @NonNull TextView tvPackageD,
      @NonNull TextView tvPayedOrderNum, @NonNull TextView tvRecharge, @NonNull TextView tvScore,
      @NonNull TextView tvTitle, @NonNull TextView tvUs, @NonNull TextView tvXiaofeilist) {
    // Each field is assigned once here and never again, so a binding keeps pointing at the views
    // found when it was built even if the tree later changes.
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHeadV = ivHeadV;
    this.ivNovip = ivNovip;
    this.ivPackageA = ivPackageA;
    this.ivPackageB = ivPackageB;
    this.ivPackageC = ivPackageC;
    this.ivPackageD = ivPackageD;
    this.ivSetting = ivSetting;
    this.ll = ll;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llIncome = llIncome;
    this.llMoney = llMoney;
    this.llOrder = llOrder;
    this.llPackage = llPackage;
    this.llUsed = llUsed;
    this.rlPackageA1 = rlPackageA1;
    this.rlPackageB11 = rlPackageB11;
    this.rlPackageC111 = rlPackageC111;
    this.rlPackageD1111 = rlPackageD1111;
    this.rlVip = rlVip;
    this.tvAllOrderNum = tvAllOrderNum;
    this.tvBanzouNum = tvBanzouNum;
    this.tvBanzouTime = tvBanzouTime;
    this.tvBottom1 = tvBottom1;
    this.tvBottom2 = tvBottom2;
    this.tvBottom3 = tvBottom3;
    this.tvCancelOrderNum = tvCancelOrderNum;
    this.tvCleanCache = tvCleanCache;
    this.tvGepuNum = tvGepuNum;
    this.tvGepuTime = tvGepuTime;
    this.tvId = tvId;
    this.tvIncome = tvIncome;
    this.tvJifenTitle = tvJifenTitle;
    this.tvLogOut = tvLogOut;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNoPayOrderNum = tvNoPayOrderNum;
    this.tvPackageA = tvPackageA;
    this.tvPackageB = tvPackageB;
    this.tvPackageC = tvPackageC;
    this.tvPackageD = tvPackageD;
    this.tvPayedOrderNum = tvPayedOrderNum;
    this.tvRecharge = tvRecharge;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvUs = tvUs;
    this.tvXiaofeilist = tvXiaofeilist;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The covariant return type lets callers use the root as a NestedScrollView without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container. The
    // caller must add getRoot() to a container itself for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done below
    // because inflating with attach set would return the parent, while bind needs the inflated
    // root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true. Otherwise this call
      // throws NullPointerException after inflation has already run.
      parent.addView(root);
    }
    // Whichever branch ran, bind receives the inflated root, never the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The forty-eight lookups run in field order. Each step stores its id before searching, so
    // after a break the views past the failing one are never searched.
    missingId: {
      id = R.id.iv_head;
      // The lookup is generic, so a view at iv_head that is not a RoundImageView throws
      // ClassCastException on this assignment rather than taking the missing-id path.
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_v;
      ImageView ivHeadV = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadV == null) {
        break missingId;
      }

      id = R.id.iv_novip;
      ImageView ivNovip = ViewBindings.findChildViewById(rootView, id);
      if (ivNovip == null) {
        break missingId;
      }

      id = R.id.iv_package_a;
      ImageView ivPackageA = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageA == null) {
        break missingId;
      }

      id = R.id.iv_package_b;
      ImageView ivPackageB = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageB == null) {
        break missingId;
      }

      id = R.id.iv_package_c;
      ImageView ivPackageC = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageC == null) {
        break missingId;
      }

      id = R.id.iv_package_d;
      ImageView ivPackageD = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageD == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_used;
      LinearLayout llUsed = ViewBindings.findChildViewById(rootView, id);
      if (llUsed == null) {
        break missingId;
      }

      id = R.id.rl_package_a1;
      RelativeLayout rlPackageA1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPackageA1 == null) {
        break missingId;
      }

      id = R.id.rl_package_b11;
      RelativeLayout rlPackageB11 = ViewBindings.findChildViewById(rootView, id);
      if (rlPackageB11 == null) {
        break missingId;
      }

      id = R.id.rl_package_c111;
      RelativeLayout rlPackageC111 = ViewBindings.findChildViewById(rootView, id);
      if (rlPackageC111 == null) {
        break missingId;
      }

      id = R.id.rl_package_d1111;
      RelativeLayout rlPackageD1111 = ViewBindings.findChildViewById(rootView, id);
      if (rlPackageD1111 == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      // Twenty-seven TextView lookups follow. Because they share one type, a layout that swaps two
      // of these ids between its views still binds without error and only shows text in the wrong
      // place.
      id = R.id.tv_all_order_num;
      TextView tvAllOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_banzou_num;
      TextView tvBanzouNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBanzouNum == null) {
        break missingId;
      }

      id = R.id.tv_banzou_time;
      TextView tvBanzouTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBanzouTime == null) {
        break missingId;
      }

      id = R.id.tv_bottom1;
      TextView tvBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom2;
      TextView tvBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom3;
      TextView tvBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order_num;
      TextView tvCancelOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      TextView tvCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_gepu_num;
      TextView tvGepuNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGepuNum == null) {
        break missingId;
      }

      id = R.id.tv_gepu_time;
      TextView tvGepuTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGepuTime == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_jifen_title;
      TextView tvJifenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_pay_order_num;
      TextView tvNoPayOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_package_a;
      TextView tvPackageA = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageA == null) {
        break missingId;
      }

      id = R.id.tv_package_b;
      TextView tvPackageB = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageB == null) {
        break missingId;
      }

      id = R.id.tv_package_c;
      TextView tvPackageC = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageC == null) {
        break missingId;
      }

      id = R.id.tv_package_d;
      TextView tvPackageD = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageD == null) {
        break missingId;
      }

      id = R.id.tv_payed_order_num;
      TextView tvPayedOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayedOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The search covers only views beneath this root, so tv_title in any other inflated layout
      // has no effect on the result.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_us;
      TextView tvUs = ViewBindings.findChildViewById(rootView, id);
      if (tvUs == null) {
        break missingId;
      }

      id = R.id.tv_xiaofeilist;
      TextView tvXiaofeilist = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaofeilist == null) {
        break missingId;
      }

      // Reached only after all forty-eight lookups succeed. The cast of rootView comes last, so a
      // root that is not a NestedScrollView throws ClassCastException even when every child was
      // found.
      return new FragmentMineBinding((NestedScrollView) rootView, ivHead, ivHeadV, ivNovip,
          ivPackageA, ivPackageB, ivPackageC, ivPackageD, ivSetting, ll, ll1, ll2, llIncome,
          llMoney, llOrder, llPackage, llUsed, rlPackageA1, rlPackageB11, rlPackageC111,
          rlPackageD1111, rlVip, tvAllOrderNum, tvBanzouNum, tvBanzouTime, tvBottom1, tvBottom2,
          tvBottom3, tvCancelOrderNum, tvCleanCache, tvGepuNum, tvGepuTime, tvId, tvIncome,
          tvJifenTitle, tvLogOut, tvMoney, tvName, tvNoPayOrderNum, tvPackageA, tvPackageB,
          tvPackageC, tvPackageD, tvPayedOrderNum, tvRecharge, tvScore, tvTitle, tvUs,
          tvXiaofeilist);
    }
    // Example: if iv_head through ll_used are all present but rl_package_a1 is absent, id still
    // holds R.id.rl_package_a1. getResourceName then yields its full name, of the form
    // package:id/rl_package_a1, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned: bind either yields all forty-eight views or throws
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
