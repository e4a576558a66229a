/*
 * Gives typed access to the views of the activity_login layout: two EditTexts, six TextViews, a
 * SpanTextView, a CheckBox, a ProgressBar, an ImageView, a LinearLayout and two plain Views. The
 * inflate overloads inflate the layout and defer to bind, which looks up fifteen children in a set
 * order. bind throws a NullPointerException naming the first absent id. The private constructor
 * runs only after every lookup has returned a view, so each public field is non-null.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.SpanTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts it to RelativeLayout only after all
   * fifteen lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final SpanTextView tvRule;

  @NonNull
  public final EditText username;

  /**
   * v and v1 are held as plain View, so only View members are reachable on them without a cast.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivWx, @NonNull LinearLayout llRule, @NonNull ProgressBar loading,
      @NonNull TextView login, @NonNull EditText password, @NonNull TextView tv86,
      @NonNull TextView tvChange, @NonNull TextView tvForget, @NonNull TextView tvGet,
      @NonNull TextView tvOther, @NonNull SpanTextView tvRule, @NonNull EditText username,
      @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivWx = ivWx;
    this.llRule = llRule;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.tv86 = tv86;
    this.tvChange = tvChange;
    this.tvForget = tvForget;
    this.tvGet = tvGet;
    this.tvOther = tvOther;
    this.tvRule = tvRule;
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater always gets false and the root is added by
    // hand below. That step throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every required id is written to id just before its lookup. A break out of this block
    // therefore reports exactly the view that was missing and skips all later lookups.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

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

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      // The result is assigned to a SpanTextView variable, so a view of another class under
      // tv_rule fails with a ClassCastException rather than a missing-id error.
      SpanTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Even the plain View entries are required: if v or v1 is absent, bind throws just as it
      // does for the typed views.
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

      return new ActivityLoginBinding((RelativeLayout) rootView, checkbox, ivWx, llRule, loading,
          login, password, tv86, tvChange, tvForget, tvGet, tvOther, tvRule, username, v, v1);
    }
    // For example, with everything through tv_other found but tv_rule absent, id is tv_rule here.
    // The message then ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
