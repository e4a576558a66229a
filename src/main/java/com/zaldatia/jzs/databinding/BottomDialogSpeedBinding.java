/*
 * Holds typed references to the bottom_dialog_speed layout: two image views, three text views and
 * a plain view under a RelativeLayout root. inflate builds the layout and hands its root to bind,
 * which finds each view by id and throws a NullPointerException naming the first id it cannot
 * find, so a constructed instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class BottomDialogSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivJia;

  @NonNull
  public final ImageView ivJian;

  /**
   * Bound to R.id.tv_1, not R.id.tv1; the two are distinct ids, and the field name drops the
   * underscore.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvYindiao;

  @NonNull
  public final View v1;

  private BottomDialogSpeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivJia,
      @NonNull ImageView ivJian, @NonNull TextView tv1, @NonNull TextView tvClose,
      @NonNull TextView tvYindiao, @NonNull View v1) {
    this.rootView = rootView;
    this.ivJia = ivJia;
    this.ivJian = ivJian;
    this.tv1 = tv1;
    this.tvClose = tvClose;
    this.tvYindiao = tvYindiao;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ params are ignored and the caller adds the
    // view wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens separately below so bind gets the
    // layout's own root, not parent. A true attachToParent needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.bottom_dialog_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it for the error.
    int id;
    missingId: {
      id = R.id.iv_jia;
      ImageView ivJia = ViewBindings.findChildViewById(rootView, id);
      if (ivJia == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      ImageView ivJian = ViewBindings.findChildViewById(rootView, id);
      if (ivJian == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_yindiao;
      TextView tvYindiao = ViewBindings.findChildViewById(rootView, id);
      if (tvYindiao == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; it runs only after all six
      // lookups pass.
      return new BottomDialogSpeedBinding((RelativeLayout) rootView, ivJia, ivJian, tv1, tvClose,
          tvYindiao, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
