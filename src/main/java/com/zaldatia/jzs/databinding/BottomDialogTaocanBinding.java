/*
 * Holds typed references to the bottom_dialog_taocan layout's RelativeLayout root and its four
 * required children, three text views and one plain view. Instances come only from bind, directly
 * or through inflate; bind finds tv_1, tv_close, tv_submit and v1 in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class BottomDialogTaocanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.tv_1; the field name drops the underscore.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View v1;

  private BottomDialogTaocanBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvClose, @NonNull TextView tvSubmit, @NonNull View v1) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvClose = tvClose;
    this.tvSubmit = tvSubmit;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogTaocanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogTaocanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams and attaching is done by hand afterwards, so
    // bind always gets the layout root; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_taocan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogTaocanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it for the error.
    int id;
    missingId: {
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Worked example: if tv_1 and tv_close are found but tv_submit is missing, v1 is never
      // looked up and the message names tv_submit. A root that is not a RelativeLayout fails this
      // cast instead.
      return new BottomDialogTaocanBinding((RelativeLayout) rootView, tv1, tvClose, tvSubmit, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
