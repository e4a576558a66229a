/*
 * Binds the recharge layout's close button, list, title bar and three text views to typed fields.
 * inflate builds the tree from R.layout.activity_recharge and hands it to bind, which checks each
 * child in turn and throws on the first missing one. The private constructor runs only after every
 * check passes, so no field of a returned binding is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding only holds this RecyclerView, so the caller must set its adapter and layout
   * manager before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityRechargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvRecharge, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvRecharge = tvRecharge;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind runs the same way whether or not the root ends
    // up in parent.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id, which is reported below.
    int id;
    // A failed lookup leaves its id in id and jumps past the return to the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast waits until every child is found, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityRechargeBinding((RelativeLayout) rootView, ivClose, recyclerView, titleBar,
          tvRecharge, tvSubmit, tvTitle);
    }
    // Only the first missing id in lookup order is reported; with recyclerView absent, the message
    // names id/recyclerView even if tv_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
