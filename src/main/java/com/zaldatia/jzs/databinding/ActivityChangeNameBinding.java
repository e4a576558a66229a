/*
 * Binds the activity_change_name layout. inflate creates the view tree and passes its root to
 * bind, which resolves six required child views by ID and wraps them with the RelativeLayout root.
 * The fields are public and final, so a binding never changes after bind returns, and bind throws
 * instead of building one with a missing view.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

/**
 * 修改名称
 */
public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * EditText under R.id.ed_name; a view of another class with that ID throws ClassCastException
   * during bind.
   */
  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private ActivityChangeNameBinding(@NonNull RelativeLayout rootView, @NonNull EditText edName,
      @NonNull ImageView ivClose, @NonNull TextView submit, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edName = edName;
    this.ivClose = ivClose;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls parent.addView when attachToParent is true. A null
   * parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is written before each lookup, so
    // it names the failing view after the break.
    missingId: {
      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a RelativeLayout.
      return new ActivityChangeNameBinding((RelativeLayout) rootView, edName, ivClose, submit,
          titleBar, tvNum, tvTitle);
    }
    // For instance, a missing tv_num produces a message ending in ':id/tv_num'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
