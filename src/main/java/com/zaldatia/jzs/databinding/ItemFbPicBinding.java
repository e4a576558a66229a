/*
 * Inflates or wraps the item_fb_pic layout and holds its root RelativeLayout plus four child views
 * as final fields. Both inflate overloads end in bind. bind looks up each child by ID in a fixed
 * order. It then either builds the binding through the private constructor or throws an exception
 * naming the first ID it could not find.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemFbPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddCamera;

  @NonNull
  public final ImageView ivFbClose1;

  @NonNull
  public final RoundImageView ivFbPic1;

  @NonNull
  public final ImageView relaPic1;

  /**
   * Only bind calls this, and only after all four lookups succeed, so no field can be null.
   */
  private ItemFbPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddCamera,
      @NonNull ImageView ivFbClose1, @NonNull RoundImageView ivFbPic1,
      @NonNull ImageView relaPic1) {
    this.rootView = rootView;
    this.ivAddCamera = ivAddCamera;
    this.ivFbClose1 = ivFbClose1;
    this.ivFbPic1 = ivFbPic1;
    this.relaPic1 = relaPic1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFbPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater cannot build layout params for the root, so its layout_
    // attributes take no effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFbPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is deferred, so the root gets layout params suited to
    // the parent. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_fb_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFbPicBinding bind(@NonNull View rootView) {
    int id;
    // The id local always holds the ID currently being searched. For example, if iv_add_camera is
    // found but iv_fb_close1 is not, the break leaves id equal to R.id.iv_fb_close1.
    missingId: {
      id = R.id.iv_add_camera;
      ImageView ivAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCamera == null) {
        break missingId;
      }

      id = R.id.iv_fb_close1;
      ImageView ivFbClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFbClose1 == null) {
        break missingId;
      }

      id = R.id.iv_fb_pic1;
      RoundImageView ivFbPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFbPic1 == null) {
        break missingId;
      }

      id = R.id.rela_pic1;
      ImageView relaPic1 = ViewBindings.findChildViewById(rootView, id);
      if (relaPic1 == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemFbPicBinding((RelativeLayout) rootView, ivAddCamera, ivFbClose1, ivFbPic1,
          relaPic1);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
