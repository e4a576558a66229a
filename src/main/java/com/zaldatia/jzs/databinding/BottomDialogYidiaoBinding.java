/*
 * Holds typed references to the bottom_dialog_yidiao layout: two image views, four text views and
 * a plain view under a RelativeLayout root. It uses the same ids as the speed dialog binding plus
 * tv2, and the same flow: inflate builds the layout and delegates to bind, which resolves each id
 * in order and throws a NullPointerException naming the first missing one.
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

public final class BottomDialogYidiaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivJia;

  @NonNull
  public final ImageView ivJian;

  /**
   * tv1 and tv2 follow different id patterns: tv1 is R.id.tv_1 while tv2 is R.id.tv2 without an
   * underscore, so a rename in the layout must match each one exactly.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvYindiao;

  @NonNull
  public final View v1;

  private BottomDialogYidiaoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivJia,
      @NonNull ImageView ivJian, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvClose, @NonNull TextView tvYindiao, @NonNull View v1) {
    this.rootView = rootView;
    this.ivJia = ivJia;
    this.ivJian = ivJian;
    this.tv1 = tv1;
    this.tv2 = tv2;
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
  public static BottomDialogYidiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogYidiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; parent only shapes its
    // LayoutParams, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_yidiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogYidiaoBinding bind(@NonNull View rootView) {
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      // Worked example: if the layout lacked only tv2, the lookups of iv_jia, iv_jian and tv_1
      // succeed, the block is left at tv2 and the message ends with id/tv2, while tv_close,
      // tv_yindiao and v1 are never searched. The cast needs a RelativeLayout root.
      return new BottomDialogYidiaoBinding((RelativeLayout) rootView, ivJia, ivJian, tv1, tv2,
          tvClose, tvYindiao, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
