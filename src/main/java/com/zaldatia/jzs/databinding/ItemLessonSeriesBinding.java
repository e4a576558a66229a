/*
 * Binds the item_lesson_series layout, the largest layout here. It has a RelativeLayout root and
 * seven required children: a CheckBox, a RoundImageView, and five TextViews. Inflation through
 * either overload always finishes in bind. bind resolves the seven IDs in declaration order, and
 * the first missing one aborts with an exception that names it. Because construction happens only
 * after every lookup succeeds, callers can use any field without null checks.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemLessonSeriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CheckBox, so its checked state lives in this view. Nothing in the binding keeps or restores
   * that state.
   */
  @NonNull
  public final CheckBox check;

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

  /**
   * Called only from bind, once all seven views have been found, so every final field is non-null.
   */
  private ItemLessonSeriesBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull RoundImageView image, @NonNull TextView tvAuther, @NonNull TextView tvLearnNum,
      @NonNull TextView tvMoney, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.check = check;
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
  public static ItemLessonSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach; addView runs only on
    // request. Requesting an attach without a parent throws at addView.
    View root = inflater.inflate(R.layout.item_lesson_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence: check, image, tv_auther, tv_learn_num, tv_money, tv_time,
    // tv_title. For example, if tv_learn_num is the first absent view, the last three are never
    // searched, and id holds R.id.tv_learn_num at the break.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout; the cast throws ClassCastException for any other type.
      return new ItemLessonSeriesBinding((RelativeLayout) rootView, check, image, tvAuther,
          tvLearnNum, tvMoney, tvTime, tvTitle);
    }
    // The numeric ID of the failed lookup is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
