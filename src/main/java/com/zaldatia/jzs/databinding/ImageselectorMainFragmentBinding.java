/*
 * Holds typed references to the five required views of the imageselector_main_fragment layout.
 * Both inflate methods end in bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves every child by ID before it constructs the holder, so an instance exists only when all
 * its fields are non-null.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ImageselectorMainFragmentBinding implements ViewBinding {
  /**
   * Also what getRoot returns; bind casts the supplied view to RelativeLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final TextView categoryButton;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final GridView gridImage;

  @NonNull
  public final TextView timeText;

  private ImageselectorMainFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull TextView categoryButton, @NonNull RelativeLayout footerLayout,
      @NonNull GridView gridImage, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.categoryButton = categoryButton;
    this.footerLayout = footerLayout;
    this.gridImage = gridImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageselectorMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageselectorMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is left to
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.imageselector_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageselectorMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so breaking out of this labeled block leaves id
    // set to the first view not found, in the order bottom, category_button, footer_layout,
    // grid_image, time_text.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.category_button;
      TextView categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.grid_image;
      GridView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ImageselectorMainFragmentBinding((RelativeLayout) rootView, bottom,
          categoryButton, footerLayout, gridImage, timeText);
    }
    // Example: if bottom exists but category_button does not, id equals R.id.category_button here
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
