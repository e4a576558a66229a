/*
 * Gives typed access to the views of the activity_lesson_series layout, including a CheckBox, a
 * RecyclerView and several TextViews. inflate hands the inflated root to bind, which checks nine
 * children by id in order and exposes the root a second time as container. The private constructor
 * is called only when every lookup succeeds. Otherwise the first missing id ends in a
 * NullPointerException naming it.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivityLessonSeriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  /**
   * Same object as the root view, not a separate child. bind fills it with the cast root rather
   * than a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCbAll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvMoneyssss;

  @NonNull
  public final TextView tvTitle;

  private ActivityLessonSeriesBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAll,
      @NonNull RelativeLayout container, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCbAll,
      @NonNull RecyclerView rvList, @NonNull ConstraintLayout titleBar, @NonNull TextView tvBuy,
      @NonNull TextView tvMoneyssss, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.container = container;
    this.ivClose = ivClose;
    this.rlBottom = rlBottom;
    this.rlCbAll = rlCbAll;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvBuy = tvBuy;
    this.tvMoneyssss = tvMoneyssss;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from that parent even
    // though it does not attach. Attaching is left to the addView call, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.activity_lesson_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      // This cast comes after cb_all is found and throws a ClassCastException if the root is not a
      // RelativeLayout. id is not changed here, since this step cannot yield null.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_cb_all;
      RelativeLayout rlCbAll = ViewBindings.findChildViewById(rootView, id);
      if (rlCbAll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_moneyssss;
      TextView tvMoneyssss = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyssss == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and container hold the same
      // reference.
      return new ActivityLessonSeriesBinding((RelativeLayout) rootView, cbAll, container, ivClose,
          rlBottom, rlCbAll, rvList, titleBar, tvBuy, tvMoneyssss, tvTitle);
    }
    // id still holds the lookup that failed, for example rl_cb_all when everything before it was
    // found. getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
