/*
 * Binds the recharge1 layout's title bar, close button, six number-named views and two action
 * texts to typed fields. inflate builds the tree from R.layout.activity_recharge1 and passes it to
 * bind, which looks up each child by id in order and throws on the first one missing. The private
 * constructor runs only after all eleven lookups succeed, so a returned binding holds no null
 * field.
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

public final class ActivityRecharge1Binding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tv100;

  /**
   * The only EditText in this binding, so it accepts typed input while its siblings are TextViews;
   * if the layout's tv_1000 view is not an EditText, bind fails with a ClassCastException at its
   * lookup.
   */
  @NonNull
  public final EditText tv1000;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv200;

  @NonNull
  public final TextView tv50;

  @NonNull
  public final TextView tv500;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind calls it, after all eleven children have been found.
   */
  private ActivityRecharge1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tv100, @NonNull EditText tv1000,
      @NonNull TextView tv20, @NonNull TextView tv200, @NonNull TextView tv50,
      @NonNull TextView tv500, @NonNull TextView tvRecharge, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleBar = titleBar;
    this.tv100 = tv100;
    this.tv1000 = tv1000;
    this.tv20 = tv20;
    this.tv200 = tv200;
    this.tv50 = tv50;
    this.tv500 = tv500;
    this.tvRecharge = tvRecharge;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecharge1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecharge1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached; parent only supplies layout params here and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recharge1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecharge1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id, which is reported below.
    int id;
    // Each null lookup breaks out with id still set, so the throw below names exactly the first
    // missing child.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Checks follow the resource names in text order, so tv_1000 is checked after tv_100 and
      // before tv_20.
      id = R.id.tv_100;
      TextView tv100 = ViewBindings.findChildViewById(rootView, id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv_1000;
      EditText tv1000 = ViewBindings.findChildViewById(rootView, id);
      if (tv1000 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_200;
      TextView tv200 = ViewBindings.findChildViewById(rootView, id);
      if (tv200 == null) {
        break missingId;
      }

      id = R.id.tv_50;
      TextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tv_500;
      TextView tv500 = ViewBindings.findChildViewById(rootView, id);
      if (tv500 == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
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

      // The root is cast to RelativeLayout only here, after every child lookup, so a root of
      // another type passes all lookups and then throws ClassCastException.
      return new ActivityRecharge1Binding((RelativeLayout) rootView, ivClose, titleBar, tv100,
          tv1000, tv20, tv200, tv50, tv500, tvRecharge, tvSubmit, tvTitle);
    }
    // The package:type/entry name makes the message readable, for example ending in id/tv_submit
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
