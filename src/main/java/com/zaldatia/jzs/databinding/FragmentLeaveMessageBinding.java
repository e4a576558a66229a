/*
 * Gives typed, non-null references to the eleven required child views of the
 * fragment_leave_message layout. inflate builds the view tree and hands its root to bind. bind
 * looks up each id in turn beneath that root and builds an instance through the private
 * constructor only if every view is found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class FragmentLeaveMessageBinding implements ViewBinding {
  /**
   * Private and read through getRoot. bind casts the given root to ConstraintLayout, so the
   * layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etQq;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llUpPic;

  @NonNull
  public final RecyclerView recyPic;

  @NonNull
  public final Button submit;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvButtonRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText username;

  /**
   * Arguments are positional and several share a type (four EditTexts and two TextViews), so their
   * order must match the call at the end of bind or views get silently swapped.
   */
  private FragmentLeaveMessageBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMail,
      @NonNull EditText etPhone, @NonNull EditText etQq, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llUpPic, @NonNull RecyclerView recyPic, @NonNull Button submit,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvButtonRight, @NonNull TextView tvTitle,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.etMail = etMail;
    this.etPhone = etPhone;
    this.etQq = etQq;
    this.llInfo = llInfo;
    this.llUpPic = llUpPic;
    this.recyPic = recyPic;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvButtonRight = tvButtonRight;
    this.tvTitle = tvTitle;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens below
    // because inflating with attach set would return the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_leave_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_mail;
      // Returns null when no view beneath rootView has the id. A view with the id but of another
      // class throws ClassCastException on this assignment instead.
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_qq;
      EditText etQq = ViewBindings.findChildViewById(rootView, id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_up_pic;
      LinearLayout llUpPic = ViewBindings.findChildViewById(rootView, id);
      if (llUpPic == null) {
        break missingId;
      }

      id = R.id.recy_pic;
      RecyclerView recyPic = ViewBindings.findChildViewById(rootView, id);
      if (recyPic == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_button_right;
      TextView tvButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups pass.
      return new FragmentLeaveMessageBinding((ConstraintLayout) rootView, etMail, etPhone, etQq,
          llInfo, llUpPic, recyPic, submit, titleBar, tvButtonRight, tvTitle, username);
    }
    // Example: with et_mail and et_phone found but et_qq absent, id still holds R.id.et_qq, and
    // getResourceName gives its full name, of the form package:id/et_qq, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
