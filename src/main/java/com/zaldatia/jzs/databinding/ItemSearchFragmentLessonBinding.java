/*
 * Gives typed access to the views of the item_search_fragment_lesson layout. The inflate overloads
 * build the tree and pass its root to bind. bind finds six required children by id under the
 * RelativeLayout root and passes them to the private constructor. bind is the only route to an
 * instance, so every public field is non-null. The first missing child aborts with an exception
 * naming its id.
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

public final class ItemSearchFragmentLessonBinding implements ViewBinding {
  /**
   * Root of the item, returned as is by getRoot; attach or recycle this view, not a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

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

  private ItemSearchFragmentLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull TextView tvAuther, @NonNull TextView tvLearnNum,
      @NonNull TextView tvMoney, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvAuther = tvAuther;
    this.tvLearnNum = tvLearnNum;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFragmentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFragmentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the item root. Attaching to a non-null parent is a
    // separate, optional step controlled by attachToParent.
    View root = inflater.inflate(R.layout.item_search_fragment_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFragmentLessonBinding bind(@NonNull View rootView) {
    int id;
    // The order image, tv_auther, tv_learn_num, tv_money, tv_time, tv_title decides which id is
    // reported. If both tv_learn_num and tv_time are absent, id is left on tv_learn_num and the
    // exception names only that one.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // A root of any type other than RelativeLayout throws ClassCastException here, after the
      // lookups have passed.
      return new ItemSearchFragmentLessonBinding((RelativeLayout) rootView, image, tvAuther,
          tvLearnNum, tvMoney, tvTime, tvTitle);
    }
    // The exception message carries the full resource name of the first id that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
