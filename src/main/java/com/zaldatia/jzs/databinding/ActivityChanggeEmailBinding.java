/*
 * Binds the activity_changge_email layout. inflate builds the view tree and hands the root to
 * bind, which finds seven required child views by ID and stores them with the RelativeLayout root.
 * Those views are one EditText, one ImageView, three TextViews and two plain Views. bind throws as
 * soon as a view is missing, so every field of a returned binding is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivityChanggeEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final EditText username;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  /**
   * Only bind calls this, once all seven lookups have succeeded.
   */
  private ActivityChanggeEmailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView login, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull EditText username, @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.login = login;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.username = username;
    this.v = v;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, leaving the root detached.
   */
  @NonNull
  public static ActivityChanggeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent by hand only when attachToParent is true,
   * so a null parent is valid only with false.
   */
  @NonNull
  public static ActivityChanggeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_changge_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChanggeEmailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, with iv_close and login present but tv_title1
    // absent, the break leaves id at R.id.tv_title1, and the later views are not checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityChanggeEmailBinding((RelativeLayout) rootView, ivClose, login, tvTitle1,
          tvTitle2, username, v, v1);
    }
    // Gives the full resource name of the missing ID, so the message shows the view's ID name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
