/*
 * Gives typed access to the views of the item_search_fragment_accompany layout. Either inflate
 * overload builds the tree and hands its root to bind. bind looks up six required children in a
 * fixed order and passes them, with the RelativeLayout root, to the private constructor. A lookup
 * that returns null jumps out of the labeled block and raises an exception, so no binding is ever
 * returned with a null field.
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

public final class ItemSearchFragmentAccompanyBinding implements ViewBinding {
  /**
   * Root of the item, returned unchanged by getRoot; it is the view to hand to a list adapter or
   * container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final TextView tvAuther2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTone;

  private ItemSearchFragmentAccompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull TextView tvAuther, @NonNull TextView tvAuther2,
      @NonNull TextView tvMoney, @NonNull TextView tvTitle, @NonNull TextView tvTone) {
    this.rootView = rootView;
    this.image = image;
    this.tvAuther = tvAuther;
    this.tvAuther2 = tvAuther2;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
    this.tvTone = tvTone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against a container and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false on this call, which keeps the item root as the returned view for
    // bind. addView follows only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_fragment_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFragmentAccompanyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id still holds that view's id. With image, tv_auther and
    // tv_auther2 present but tv_money absent, the exception names tv_money, and tv_title and
    // tv_tone are not checked.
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

      id = R.id.tv_auther2;
      TextView tvAuther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther2 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even after all six
      // children were found.
      return new ItemSearchFragmentAccompanyBinding((RelativeLayout) rootView, image, tvAuther,
          tvAuther2, tvMoney, tvTitle, tvTone);
    }
    // The full package:type/entry name makes the message identify which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
