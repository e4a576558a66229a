/*
 * Gives typed access to the views of the item_school_concert layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up six required children by id and
 * passes them, with the RelativeLayout root, to the private constructor. Every instance is made
 * through bind, so every field is non-null once the object exists. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemSchoolConcertBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns this same instance on every call, so callers add, measure or
   * recycle exactly this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView c;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvContnet;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvView;

  private ItemSchoolConcertBinding(@NonNull RelativeLayout rootView, @NonNull CardView c,
      @NonNull RoundImageView image, @NonNull TextView tvContnet, @NonNull TextView tvDelete,
      @NonNull TextView tvSchool, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.c = c;
    this.image = image;
    this.tvContnet = tvContnet;
    this.tvDelete = tvDelete;
    this.tvSchool = tvSchool;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolConcertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from any container, and the caller
    // must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolConcertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the parent only supplies layout params. Attaching is done as
    // a separate step, so bind always receives the item root and not the parent. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_school_concert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolConcertBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so after a break it names the first missing view.
    // Lookups run in field order: with c, image and tv_contnet present but tv_delete absent, the
    // exception reports tv_delete and the two later ids are never checked.
    missingId: {
      id = R.id.c;
      CardView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if every
      // child was found.
      return new ItemSchoolConcertBinding((RelativeLayout) rootView, c, image, tvContnet, tvDelete,
          tvSchool, tvView);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
