/*
 * Wraps the item_history_message layout. It holds its RelativeLayout root and five children: three
 * TextViews, one ImageView, and the plain View at ID line. The inflate overloads create the view
 * tree and pass it to bind. bind finds each child in declaration order, then builds the binding or
 * throws, reporting the first ID not found. Callers read the public fields directly, and getRoot
 * supplies the view to add to a screen or list.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ItemHistoryMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btReturn;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContnet;

  @NonNull
  public final TextView tvReturnContent;

  /**
   * Reachable only through bind, so every field is set to a view that was actually found.
   */
  private ItemHistoryMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView btReturn,
      @NonNull ImageView ivBack, @NonNull View line, @NonNull TextView tvContnet,
      @NonNull TextView tvReturnContent) {
    this.rootView = rootView;
    this.btReturn = btReturn;
    this.ivBack = ivBack;
    this.line = line;
    this.tvContnet = tvContnet;
    this.tvReturnContent = tvReturnContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout params from the layout are not generated, so the result
    // should be attached before layout depends on them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be generated; attaching happens on the
    // next lines, and only when requested. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_history_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If bt_return and iv_back are found but line is missing,
    // the break leaves id set to R.id.line.
    missingId: {
      id = R.id.bt_return;
      TextView btReturn = ViewBindings.findChildViewById(rootView, id);
      if (btReturn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_contnet;
      TextView tvContnet = ViewBindings.findChildViewById(rootView, id);
      if (tvContnet == null) {
        break missingId;
      }

      id = R.id.tv_return_content;
      TextView tvReturnContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnContent == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemHistoryMessageBinding((RelativeLayout) rootView, btReturn, ivBack, line,
          tvContnet, tvReturnContent);
    }
    // Converts the failing numeric ID into its resource name so the NullPointerException message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
