/*
 * Binds the views of the activity_setting layout to typed final fields so callers can reach them
 * directly. A caller either uses an inflate overload, which builds the layout and passes its root
 * to bind, or hands an existing root straight to bind. bind looks up all 33 child views by id in a
 * fixed order. It stops at the first one it cannot find and throws a NullPointerException naming
 * that id's resource. Only when every lookup succeeds does it call the private constructor, so
 * every field of a built instance is non-null and the root must be a RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

/**
 * Meets the ViewBinding contract by returning the stored root from getRoot; an instance only holds
 * the references found once in bind and never queries the hierarchy again.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed through getRoot with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivArrow through ivArrow6 hold the seven ImageViews with ids iv_arrow to iv_arrow6, each
   * checked for presence in bind before construction.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow6;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's RoundImageView, so the iv_head view in the layout must be that class or a
   * subclass, or the implicit cast on lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView ivHead;

  /**
   * The seven RelativeLayouts rlHead to rlWechat come from ids rl_head, rl_mail, rl_name, rl_pass,
   * rl_phone, rl_qq and rl_wechat.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPass;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * Bound from id title_bar; the layout must declare it as a ConstraintLayout or subclass for the
   * lookup's cast to hold.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * The ten TextViews from tvLogOutForever to tvWechat map one to one to ids tv_log_out_forever
   * through tv_wechat.
   */
  @NonNull
  public final TextView tvLogOutForever;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  /**
   * v1 to v6 are typed as plain View, so any view class is accepted for ids v1 to v6 and only
   * their presence is checked.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  /**
   * Private so that every instance comes from bind, which has already confirmed each argument was
   * found; the constructor itself only stores references and checks nothing.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3,
      @NonNull ImageView ivArrow4, @NonNull ImageView ivArrow5, @NonNull ImageView ivArrow6,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivHead, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout rlMail, @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPass,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWechat,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvLogOutForever, @NonNull TextView tvMail,
      @NonNull TextView tvName, @NonNull TextView tvPass, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvQq, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull TextView tvWechat, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View v4, @NonNull View v5, @NonNull View v6) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrow5 = ivArrow5;
    this.ivArrow6 = ivArrow6;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.rlHead = rlHead;
    this.rlMail = rlMail;
    this.rlName = rlName;
    this.rlPass = rlPass;
    this.rlPhone = rlPhone;
    this.rlQq = rlQq;
    this.rlWechat = rlWechat;
    this.titleBar = titleBar;
    this.tvLogOutForever = tvLogOutForever;
    this.tvMail = tvMail;
    this.tvName = tvName;
    this.tvPass = tvPass;
    this.tvPhone = tvPhone;
    this.tvPhoneNum = tvPhoneNum;
    this.tvQq = tvQq;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, so bind
    // receives the right view. The parent is still passed so that it can generate layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation attaches it just as attachToRoot true would, while
      // the local still refers to the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already built from activity_setting; the root must be a RelativeLayout,
   * or the cast at construction throws.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path,
    // with id still holding the failed lookup. Example: if iv_arrow is present but iv_arrow1 is
    // not, id equals R.id.iv_arrow1 when the block exits.
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches beneath rootView and returns null when no view has the id; its
      // generic result is cast to the declared type on assignment.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow6;
      ImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_mail;
      RelativeLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_pass;
      RelativeLayout rlPass = ViewBindings.findChildViewById(rootView, id);
      if (rlPass == null) {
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

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_log_out_forever;
      TextView tvLogOutForever = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOutForever == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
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

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups found a view; casting rootView throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, ivArrow, ivArrow1, ivArrow2,
          ivArrow3, ivArrow4, ivArrow5, ivArrow6, ivClose, ivHead, rlHead, rlMail, rlName, rlPass,
          rlPhone, rlQq, rlWechat, titleBar, tvLogOutForever, tvMail, tvName, tvPass, tvPhone,
          tvPhoneNum, tvQq, tvSubmit, tvTitle, tvWechat, v1, v2, v3, v4, v5, v6);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message points to the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; once that view is added, a later call may stop at the
    // next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
