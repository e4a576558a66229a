/*
 * Binds the four required child views of the activity_text layout under a RelativeLayout root: the
 * iv_close ImageView, the title_bar ConstraintLayout, the tv_contnet WebView and the tv_title
 * TextView. inflate produces the root and hands it to bind. bind looks the views up in that order
 * and throws a NullPointerException naming the first id it cannot find, so a constructed instance
 * has no null field.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Typed as WebView, so the view with id tv_contnet must be a WebView or subclass, or the
   * lookup's cast in bind throws.
   */
  @NonNull
  public final WebView tvContnet;

  @NonNull
  public final TextView tvTitle;

  private ActivityTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout titleBar, @NonNull WebView tvContnet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleBar = titleBar;
    this.tvContnet = tvContnet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, comes back; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_contnet;
      WebView tvContnet = ViewBindings.findChildViewById(rootView, id);
      if (tvContnet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded here; casting rootView throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ActivityTextBinding((RelativeLayout) rootView, ivClose, titleBar, tvContnet,
          tvTitle);
    }
    // id still holds the lookup that failed; for example, a layout lacking tv_title reports that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
