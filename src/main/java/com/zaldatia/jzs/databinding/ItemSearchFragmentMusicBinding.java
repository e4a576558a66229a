/*
 * Gives typed access to the views of the item_search_fragment_music layout. Its root and six
 * children have the same types and ids as the accompany item. The inflate overloads build the tree
 * and pass its root to bind. bind looks up each child in order and returns a fully populated
 * binding, or throws naming the first id not found.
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

public final class ItemSearchFragmentMusicBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns this same RelativeLayout, which is the view to attach or
   * reuse.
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

  private ItemSearchFragmentMusicBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSearchFragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view as the item root. The separate addView runs
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFragmentMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break exits with id on the missing view. For example, a
    // layout without tv_tone passes the five earlier checks and then reports tv_tone.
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

      // Requires a RelativeLayout root; any other type throws ClassCastException despite
      // successful lookups.
      return new ItemSearchFragmentMusicBinding((RelativeLayout) rootView, image, tvAuther,
          tvAuther2, tvMoney, tvTitle, tvTone);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
