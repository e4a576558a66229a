/*
 * Gives typed access to the views of the item_search_fragment_jianjie layout. Here the
 * LinearLayout root is itself exposed as llInfo. bind casts the root, looks up one required child,
 * tv_title, and returns a binding that holds the root twice, or throws naming the missing id.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ItemSearchFragmentJianjieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchFragmentJianjieBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFragmentJianjieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFragmentJianjieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_fragment_jianjie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast runs before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException before tv_title is checked. ViewBindings.findChildViewById only searches
   * below the root, so the root could not be found by id.
   */
  @NonNull
  public static ItemSearchFragmentJianjieBinding bind(@NonNull View rootView) {
    // The root layout itself is the llInfo view.
    LinearLayout llInfo = (LinearLayout) rootView;

    // id keeps the id last tried, so the exception below can name it; tv_title is the only lookup
    // that can fail.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llInfo are the same object, so getRoot() and llInfo return the same view.
      return new ItemSearchFragmentJianjieBinding((LinearLayout) rootView, llInfo, tvTitle);
    }
    // Reached only when tv_title is missing; getResourceName turns its id into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
