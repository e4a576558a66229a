/*
 * Binds the activity_bind_phone layout. inflate builds the view tree and passes its root to bind,
 * which finds eight required child views by ID and keeps them with the RelativeLayout root in an
 * immutable holder. Those views include two EditText fields, a ProgressBar and two plain Views.
 * bind throws on the first view it cannot find.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final EditText username;

  /**
   * Held as a plain View, so any view class under R.id.v satisfies the lookup.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  /**
   * Called only by bind, once all eight views are known to be non-null.
   */
  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull TextView login, @NonNull EditText password, @NonNull TextView tv86,
      @NonNull TextView tvGet, @NonNull EditText username, @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.tv86 = tv86;
    this.tvGet = tvGet;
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and then adds the root to parent only when attachToParent is true,
   * so parent is required in that case.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID first, then looks it up; on a null result the break leaves the block
    // with that ID still in id. For example, if loading, login and password are found but tv_86 is
    // not, id equals R.id.tv_86 when the exception is built.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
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

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, loading, login, password,
          tv86, tvGet, username, v, v1);
    }
    // The message carries the full resource name of the missing ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
