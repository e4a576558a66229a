/*
 * Collects the eight required views of the item_back_info_fragment_lesson layout, among them a
 * RoundImageView from the custom package. Inflation goes through the three-argument inflate, which
 * hands the new tree to bind. bind finds each child by ID and stops at the first one absent;
 * otherwise it builds an immutable holder whose root is the layout's RelativeLayout.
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

public final class ItemBackInfoFragmentLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView yang;

  private ItemBackInfoFragmentLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull RelativeLayout rl, @NonNull TextView tvAuther,
      @NonNull TextView tvLearnNum, @NonNull TextView tvMoney, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView yang) {
    this.rootView = rootView;
    this.image = image;
    this.rl = rl;
    this.tvAuther = tvAuther;
    this.tvLearnNum = tvLearnNum;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.yang = yang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackInfoFragmentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given parent-based layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackInfoFragmentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // parent's params without attaching it yet.
    View root = inflater.inflate(R.layout.item_back_info_fragment_lesson, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws for a missing view, root has still been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackInfoFragmentLessonBinding bind(@NonNull View rootView) {
    int id;
    // A typed local such as image causes a cast on assignment, so a view with the right ID but an
    // incompatible class fails with a ClassCastException rather than a break.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_auther;
      TextView tvAuther = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther == null) {
        break missingId;
      }

      id = R.id.tv_learn_num;
      TextView tvLearnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNum == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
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

      id = R.id.yang;
      TextView yang = ViewBindings.findChildViewById(rootView, id);
      if (yang == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself must be a RelativeLayout
      // for this cast to pass.
      return new ItemBackInfoFragmentLessonBinding((RelativeLayout) rootView, image, rl, tvAuther,
          tvLearnNum, tvMoney, tvTime, tvTitle, yang);
    }
    // id here is the ID of the lookup that broke out, e.g. R.id.tv_money when tv_money is the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
