/*
 * Holds typed references to the views in the activity_changge_phone layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each required child by id. It either returns a fully populated instance or
 * throws, naming the first id it could not find. The root must be a RelativeLayout, and getRoot
 * returns that same object.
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

public final class ActivityChanggePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivYincang;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvGet;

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
   * Private, so instances come only from bind after every lookup has succeeded; for that reason
   * none of the public fields can hold null.
   */
  private ActivityChanggePhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivYincang, @NonNull TextView login, @NonNull EditText password,
      @NonNull TextView tvGet, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull EditText username, @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivYincang = ivYincang;
    this.login = login;
    this.password = password;
    this.tvGet = tvGet;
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

  @NonNull
  public static ActivityChanggePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChanggePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and then adds the view by hand. Passing true would make inflate return
    // the parent instead of the layout root, and bind needs the layout root. When attachToParent
    // is true, parent must be non-null or addView cannot be reached on it.
    View root = inflater.inflate(R.layout.activity_changge_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChanggePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this labeled block therefore leaves
    // id holding the view that was absent, and only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_yincang;
      ImageView ivYincang = ViewBindings.findChildViewById(rootView, id);
      if (ivYincang == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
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

      // The root is cast only after all ten lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view exception.
      return new ActivityChanggePhoneBinding((RelativeLayout) rootView, ivClose, ivYincang, login,
          password, tvGet, tvTitle1, tvTitle2, username, v, v1);
    }
    // Turns the numeric id into its resource name for the message. The local variable can share
    // the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
