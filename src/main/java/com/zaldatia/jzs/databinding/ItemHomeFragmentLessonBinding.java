/*
 * Wraps the item_home_fragment_lesson layout, exposing a RoundImageView and four TextViews under a
 * RelativeLayout root. The inflate methods build the tree and defer to bind. bind searches each
 * child ID in turn and either constructs the binding or throws for the first one that is missing.
 * The field set overlaps ItemHomeFragmentClassicsBinding on image, tv_contnet and tv_time, but
 * this class inflates its own layout.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemHomeFragmentLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvContnet;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private ItemHomeFragmentLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull TextView tvContnet, @NonNull TextView tvMoney,
      @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.tvContnet = tvContnet;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFragmentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot be turned into layout params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFragmentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attaching is a separate, optional addView call. A
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.item_home_fragment_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFragmentLessonBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the current lookup, so a break reports the right view. For example, if
    // tv_money is missing after image and tv_contnet succeed, id is R.id.tv_money.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_contnet;
      TextView tvContnet = ViewBindings.findChildViewById(rootView, id);
      if (tvContnet == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting here requires a RelativeLayout root; another type throws ClassCastException.
      return new ItemHomeFragmentLessonBinding((RelativeLayout) rootView, image, tvContnet, tvMoney,
          tvNum, tvTime);
    }
    // The ID from the failed lookup is resolved to its resource name and placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
