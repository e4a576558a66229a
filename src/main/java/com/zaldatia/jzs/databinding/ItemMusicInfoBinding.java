/*
 * Wraps the item_music_info layout, exposing a RoundImageView, three TextViews, and a plain View
 * at ID v beneath a RelativeLayout root. Both inflate overloads produce the view tree and pass it
 * to bind. bind searches the five children in order and either constructs the binding or throws,
 * naming the first ID it could not find.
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

public final class ItemMusicInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvContnet;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvView;

  /**
   * Found as a plain View, so type-specific methods need a cast.
   */
  @NonNull
  public final View v;

  /**
   * Private; bind invokes it only after every child lookup returns a view.
   */
  private ItemMusicInfoBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView image,
      @NonNull TextView tvContnet, @NonNull TextView tvTime, @NonNull TextView tvView,
      @NonNull View v) {
    this.rootView = rootView;
    this.image = image;
    this.tvContnet = tvContnet;
    this.tvTime = tvTime;
    this.tvView = tvView;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root carries no layout params derived from a container until
    // it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and attaching is left to the addView
    // branch. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_music_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return to the error path. If tv_view is missing after image,
    // tv_contnet and tv_time succeed, id equals R.id.tv_view.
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // A non-RelativeLayout root causes a ClassCastException here.
      return new ItemMusicInfoBinding((RelativeLayout) rootView, image, tvContnet, tvTime, tvView,
          v);
    }
    // Translates the ID left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
