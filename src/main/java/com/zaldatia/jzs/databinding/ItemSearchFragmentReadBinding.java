/*
 * Gives typed access to the views of the item_search_fragment_read layout. Its root and six
 * children have the same types and ids as the lesson item. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves each child by id, stopping at the first one
 * missing, and otherwise hands all of them with the root to the private constructor.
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

public final class ItemSearchFragmentReadBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns this instance unchanged every time.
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

  private ItemSearchFragmentReadBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSearchFragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so container layout params are not applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind always gets the item root. Adding it to parent happens only on
    // request, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_search_fragment_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFragmentReadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so it holds the first id that comes back null. With every
    // view but tv_title present, all five earlier checks pass and tv_title is reported.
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

      // Throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new ItemSearchFragmentReadBinding((RelativeLayout) rootView, image, tvAuther,
          tvLearnNum, tvMoney, tvTime, tvTitle);
    }
    // The message names the missing view by its full resource name, which identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
