/*
 * Binds the views of the activity_school_write layout, whose root is a ConstraintLayout, into
 * twenty-nine final fields. inflate builds the tree and passes it to bind. bind resolves every
 * required id in a fixed order and throws with the resource name of the first one missing; only
 * when all are found does it call the private constructor. Some ids are bound as EditText and
 * others as plain TextView or View, and the layout must declare matching classes for the casts in
 * bind to succeed.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivitySchoolWriteBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; unlike the other binding classes here, it is typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llUpPic;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final RecyclerView recyPic;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final Button submit;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvBiaoti;

  /**
   * Bound as EditText, while tvDidian1 is a TextView; the view declared under tv_didian must be an
   * EditText, or bind fails on the cast.
   */
  @NonNull
  public final EditText tvDidian;

  @NonNull
  public final TextView tvDidian1;

  @NonNull
  public final TextView tvMusicTitle;

  /**
   * An EditText despite the tv prefix, so it exposes the editable text API rather than only
   * TextView's.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The third EditText of the form, alongside tvDidian and tvName.
   */
  @NonNull
  public final EditText username;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View vb;

  /**
   * Takes the root and all twenty-nine views in the same order that bind resolves them; bind is
   * its only caller.
   */
  private ActivitySchoolWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTips, @NonNull LinearLayout llUpPic,
      @NonNull ProgressBar mainProgress, @NonNull RecyclerView recyPic, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWechat, @NonNull Button submit,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvBiaoti, @NonNull EditText tvDidian,
      @NonNull TextView tvDidian1, @NonNull TextView tvMusicTitle, @NonNull EditText tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPhoneNum, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull EditText username, @NonNull View v, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View vb) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTips = llTips;
    this.llUpPic = llUpPic;
    this.mainProgress = mainProgress;
    this.recyPic = recyPic;
    this.rl = rl;
    this.rl1 = rl1;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlQq = rlQq;
    this.rlWechat = rlWechat;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvBiaoti = tvBiaoti;
    this.tvDidian = tvDidian;
    this.tvDidian1 = tvDidian1;
    this.tvMusicTitle = tvMusicTitle;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.username = username;
    this.v = v;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.vb = vb;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the root's
   * concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root receives no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySchoolWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only shapes the root's layout params;
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_school_write, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches under rootView on its own, so the order below only
   * decides which missing id gets reported, not which views are found.
   */
  @NonNull
  public static ActivitySchoolWriteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if mainProgress is absent, the checks for iv_close, ll_tips and ll_up_pic pass, and
    // id is set to R.id.mainProgress. The break then skips the remaining twenty-five lookups and
    // the constructor, and the message names mainProgress.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.ll_up_pic;
      LinearLayout llUpPic = ViewBindings.findChildViewById(rootView, id);
      if (llUpPic == null) {
        break missingId;
      }

      id = R.id.mainProgress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.recy_pic;
      RecyclerView recyPic = ViewBindings.findChildViewById(rootView, id);
      if (recyPic == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.submit;
      // Bound as Button, so a plain TextView or other non-Button under this id throws
      // ClassCastException at this assignment.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_biaoti;
      TextView tvBiaoti = ViewBindings.findChildViewById(rootView, id);
      if (tvBiaoti == null) {
        break missingId;
      }

      id = R.id.tv_didian;
      EditText tvDidian = ViewBindings.findChildViewById(rootView, id);
      if (tvDidian == null) {
        break missingId;
      }

      id = R.id.tv_didian1;
      TextView tvDidian1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDidian1 == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // v, v1, v2, v3, v4 and vb are looked up as plain View, so any view class under these ids
      // passes the assignment; only absence makes bind throw.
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

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.vb;
      View vb = ViewBindings.findChildViewById(rootView, id);
      if (vb == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root class
      // throws ClassCastException here, after every lookup has already passed.
      return new ActivitySchoolWriteBinding((ConstraintLayout) rootView, ivClose, llTips, llUpPic,
          mainProgress, recyPic, rl, rl1, rlName, rlPhone, rlQq, rlWechat, submit, titleBar,
          tvBiaoti, tvDidian, tvDidian1, tvMusicTitle, tvName, tvNum, tvPhoneNum, tvTime, tvTitle,
          username, v, v1, v2, v3, v4, vb);
    }
    // Reached only through a break, never after the constructor runs; it turns the int id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
