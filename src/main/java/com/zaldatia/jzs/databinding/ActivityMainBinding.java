/*
 * Gives typed access to the views of the activity_main layout. These are five sets of tab views
 * (an ImageView, a TextView and a container for each), a bottom LinearLayout and a ViewPager2. The
 * inflate overloads inflate the layout and defer to bind, which requires most children. cd, iv and
 * tv_feenum are optional and go to the private constructor as null when absent. The first missing
 * required id ends in a NullPointerException naming it, and the root is exposed both by getRoot
 * and as activityMain.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zaldatia.jzs.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same ConstraintLayout as activityMain. bind casts the passed view before any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind sets it to the cast root itself.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  /**
   * bind stores whatever the lookup returns, so callers must check cd, iv and tvFeenum for null
   * before use.
   */
  @Nullable
  public final CardView cd;

  @Nullable
  public final ImageView iv;

  @NonNull
  public final ImageView ivTabBuy;

  @NonNull
  public final ImageView ivTabCollect;

  @NonNull
  public final ImageView ivTabHome;

  @NonNull
  public final ImageView ivTabMessage;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final LinearLayout llTabBuy;

  @NonNull
  public final LinearLayout llTabCollect;

  @NonNull
  public final LinearLayout llTabHome;

  /**
   * Declared as View rather than LinearLayout like the other tab containers, so only View members
   * are available without a cast. Any view type under ll_tab_message is accepted.
   */
  @NonNull
  public final View llTabMessage;

  @NonNull
  public final LinearLayout llTabMine;

  @NonNull
  public final LinearLayout mainBottom;

  @Nullable
  public final TextView tvFeenum;

  @NonNull
  public final TextView tvTabBuy;

  @NonNull
  public final TextView tvTabCollect;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabMessage;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final ViewPager2 vp;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @Nullable CardView cd, @Nullable ImageView iv,
      @NonNull ImageView ivTabBuy, @NonNull ImageView ivTabCollect, @NonNull ImageView ivTabHome,
      @NonNull ImageView ivTabMessage, @NonNull ImageView ivTabMine,
      @NonNull LinearLayout llTabBuy, @NonNull LinearLayout llTabCollect,
      @NonNull LinearLayout llTabHome, @NonNull View llTabMessage,
      @NonNull LinearLayout llTabMine, @NonNull LinearLayout mainBottom,
      @Nullable TextView tvFeenum, @NonNull TextView tvTabBuy, @NonNull TextView tvTabCollect,
      @NonNull TextView tvTabHome, @NonNull TextView tvTabMessage, @NonNull TextView tvTabMine,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.cd = cd;
    this.iv = iv;
    this.ivTabBuy = ivTabBuy;
    this.ivTabCollect = ivTabCollect;
    this.ivTabHome = ivTabHome;
    this.ivTabMessage = ivTabMessage;
    this.ivTabMine = ivTabMine;
    this.llTabBuy = llTabBuy;
    this.llTabCollect = llTabCollect;
    this.llTabHome = llTabHome;
    this.llTabMessage = llTabMessage;
    this.llTabMine = llTabMine;
    this.mainBottom = mainBottom;
    this.tvFeenum = tvFeenum;
    this.tvTabBuy = tvTabBuy;
    this.tvTabCollect = tvTabCollect;
    this.tvTabHome = tvTabHome;
    this.tvTabMessage = tvTabMessage;
    this.tvTabMine = tvTabMine;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent to build its layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added manually afterwards, so when attachToParent
    // is true parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first and throws a ClassCastException for a root that is not a
      // ConstraintLayout, before any child is searched.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // cd, iv and tv_feenum are optional and may be null
      CardView cd = ViewBindings.findChildViewById(rootView, R.id.cd);

      // Optional lookups never write to id, so an absent cd, iv or tv_feenum can never be the id
      // reported in the exception.
      ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);

      // From here each required lookup stores its id first, so the exception below names the first
      // missing one in this order.
      id = R.id.iv_tab_buy;
      ImageView ivTabBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBuy == null) {
        break missingId;
      }

      id = R.id.iv_tab_collect;
      ImageView ivTabCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivTabCollect == null) {
        break missingId;
      }

      id = R.id.iv_tab_home;
      ImageView ivTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.iv_tab_message;
      ImageView ivTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMessage == null) {
        break missingId;
      }

      id = R.id.iv_tab_mine;
      ImageView ivTabMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.ll_tab_buy;
      LinearLayout llTabBuy = ViewBindings.findChildViewById(rootView, id);
      if (llTabBuy == null) {
        break missingId;
      }

      id = R.id.ll_tab_collect;
      LinearLayout llTabCollect = ViewBindings.findChildViewById(rootView, id);
      if (llTabCollect == null) {
        break missingId;
      }

      id = R.id.ll_tab_home;
      LinearLayout llTabHome = ViewBindings.findChildViewById(rootView, id);
      if (llTabHome == null) {
        break missingId;
      }

      id = R.id.ll_tab_message;
      View llTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (llTabMessage == null) {
        break missingId;
      }

      id = R.id.ll_tab_mine;
      LinearLayout llTabMine = ViewBindings.findChildViewById(rootView, id);
      if (llTabMine == null) {
        break missingId;
      }

      id = R.id.main_bottom;
      LinearLayout mainBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainBottom == null) {
        break missingId;
      }

      // Sits between main_bottom and tv_tab_buy in the lookup order but never stops the chain. A
      // null here is passed straight to the constructor.
      TextView tvFeenum = ViewBindings.findChildViewById(rootView, R.id.tv_feenum);

      id = R.id.tv_tab_buy;
      TextView tvTabBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBuy == null) {
        break missingId;
      }

      id = R.id.tv_tab_collect;
      TextView tvTabCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCollect == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_message;
      TextView tvTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMessage == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView and activityMain receive the same object, cast once above and again here.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityMain, cd, iv, ivTabBuy,
          ivTabCollect, ivTabHome, ivTabMessage, ivTabMine, llTabBuy, llTabCollect, llTabHome,
          llTabMessage, llTabMine, mainBottom, tvFeenum, tvTabBuy, tvTabCollect, tvTabHome,
          tvTabMessage, tvTabMine, vp);
    }
    // Reached only through a break. For example, with all five iv_tab views found but ll_tab_buy
    // absent, id equals ll_tab_buy and getResourceName supplies its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
