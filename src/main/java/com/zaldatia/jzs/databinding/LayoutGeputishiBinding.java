/*
 * Wraps the layout_geputishi layout, which has no child views with IDs to bind, so the binding
 * holds only its LinearLayout root. inflate creates the tree and can attach it to a parent. bind
 * only checks the given root for null and casts it.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldatia.jzs.R;

public final class LayoutGeputishiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutGeputishiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeputishiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeputishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_geputishi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeputishiBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. The cast below then
    // requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGeputishiBinding((LinearLayout) rootView);
  }
}
