/*
 * Gives typed access to nine required views of the item_collect_fragment_accompany layout, whose
 * root is an SCardView. Both inflate overloads build the layout without attaching it, optionally
 * add it to the parent, and pass the root to bind. bind resolves every id in a fixed order and
 * either returns a fully populated binding or throws naming the first id it could not find, so a
 * live instance never holds a null view.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetsl.scardview.SCardView;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemCollectFragmentAccompanyBinding implements ViewBinding {
  @NonNull
  private final SCardView rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final TextView tvAuther2;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTone;

  /**
   * Typed only as View, so any view class carrying R.id.v satisfies the lookup.
   */
  @NonNull
  public final View v;

  /**
   * Reached only from bind after every lookup returned non-null.
   */
  private ItemCollectFragmentAccompanyBinding(@NonNull SCardView rootView,
      @NonNull RoundImageView image, @NonNull TextView tvAuther, @NonNull TextView tvAuther2,
      @NonNull TextView tvCollect, @NonNull TextView tvMoney, @NonNull TextView tvShare,
      @NonNull TextView tvTitle, @NonNull TextView tvTone, @NonNull View v) {
    this.rootView = rootView;
    this.image = image;
    this.tvAuther = tvAuther;
    this.tvAuther2 = tvAuther2;
    this.tvCollect = tvCollect;
    this.tvMoney = tvMoney;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTone = tvTone;
    this.v = v;
  }

  @Override
  @NonNull
  public SCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectFragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectFragmentAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_collect_fragment_accompany, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectFragmentAccompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing; image is checked
      // first.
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

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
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

      // Last lookup; past it all nine views are known to exist.
      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      return new ItemCollectFragmentAccompanyBinding((SCardView) rootView, image, tvAuther,
          tvAuther2, tvCollect, tvMoney, tvShare, tvTitle, tvTone, v);
    }
    // getResourceName turns the failing int id into its package:type/entry name; for example a
    // missing tv_money yields a message ending in id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
