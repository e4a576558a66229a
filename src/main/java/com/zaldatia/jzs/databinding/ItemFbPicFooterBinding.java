/*
 * Binds the item_fb_pic_footer layout to typed fields: a RelativeLayout root and four children.
 * The children use the same IDs and view types as ItemFbPicBinding. Either inflate overload
 * inflates the layout, optionally attaches it, and hands the root to bind. bind resolves the
 * children in order and stops at the first ID that is absent.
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

public final class ItemFbPicFooterBinding implements ViewBinding {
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
   * Private so that bind is the only way to get an instance, and bind calls it only once every
   * child has been found.
   */
  private ItemFbPicFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddCamera,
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
  public static ItemFbPicFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFbPicFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional attach is done separately with addView.
    // A true flag with a null parent causes a NullPointerException at that call.
    View root = inflater.inflate(R.layout.item_fb_pic_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFbPicFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block. Code after the block then runs only for
    // a missing view, never after a successful return.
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

      // The root is cast to RelativeLayout. The view passed to bind must have that type, or a
      // ClassCastException is thrown.
      return new ItemFbPicFooterBinding((RelativeLayout) rootView, ivAddCamera, ivFbClose1,
          ivFbPic1, relaPic1);
    }
    // The ID that failed is reported by resource name. For example, a root lacking iv_fb_pic1
    // produces a message ending in id/iv_fb_pic1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
