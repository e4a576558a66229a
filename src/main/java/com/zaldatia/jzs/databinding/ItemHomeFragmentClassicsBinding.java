/*
 * Creates or wraps the item_home_fragment_classics layout. It holds the RelativeLayout root, one
 * RoundImageView, and four TextViews in final fields. Inflation through either overload always
 * ends in bind. bind checks the five children in a fixed order and throws on the first missing ID,
 * so a returned binding has every field set.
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

public final class ItemHomeFragmentClassicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RoundImageView rather than a plain ImageView. The layout must declare that custom type at
   * this ID for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvContnet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatch;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null
   * views.
   */
  private ItemHomeFragmentClassicsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull TextView tvContnet, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.image = image;
    this.tvContnet = tvContnet;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFragmentClassicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; the caller decides where the returned
    // root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFragmentClassicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it keeps the parent-specific layout params.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_fragment_classics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFragmentClassicsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: image, tv_contnet, tv_name, tv_time, tv_watch. For example, if
    // tv_name is absent, tv_time and tv_watch are never searched, and id names tv_name.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A different root type causes a ClassCastException here
      // instead of the missing-view error.
      return new ItemHomeFragmentClassicsBinding((RelativeLayout) rootView, image, tvContnet,
          tvName, tvTime, tvWatch);
    }
    // The numeric ID left at the break is shown by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
