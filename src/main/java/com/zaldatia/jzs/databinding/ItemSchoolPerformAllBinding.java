/*
 * Gives typed access to the image and name views of the item_school_perform_all layout, under a
 * RelativeLayout root. The inflate overloads build the tree and pass its root to bind, which is
 * the only way to obtain an instance. bind finds the two required children by id and returns them
 * together with the root, or throws naming the missing id.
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

public final class ItemSchoolPerformAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView schoolPerformAllItemIv;

  @NonNull
  public final TextView schoolPerformAllItemName;

  private ItemSchoolPerformAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView schoolPerformAllItemIv, @NonNull TextView schoolPerformAllItemName) {
    this.rootView = rootView;
    this.schoolPerformAllItemIv = schoolPerformAllItemIv;
    this.schoolPerformAllItemName = schoolPerformAllItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolPerformAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolPerformAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated item root, not the parent, is what bind receives. A
    // non-null parent only contributes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_school_perform_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolPerformAllBinding bind(@NonNull View rootView) {
    int id;
    // id records each id just before its lookup, so a break leaves it on the first missing one.
    // For example, if the image view exists but the name view does not, the message reports
    // school_perform_all_item_name.
    missingId: {
      id = R.id.school_perform_all_item_iv;
      ImageView schoolPerformAllItemIv = ViewBindings.findChildViewById(rootView, id);
      if (schoolPerformAllItemIv == null) {
        break missingId;
      }

      id = R.id.school_perform_all_item_name;
      TextView schoolPerformAllItemName = ViewBindings.findChildViewById(rootView, id);
      if (schoolPerformAllItemName == null) {
        break missingId;
      }

      // Casting rootView requires a RelativeLayout root; any other view type throws
      // ClassCastException here.
      return new ItemSchoolPerformAllBinding((RelativeLayout) rootView, schoolPerformAllItemIv,
          schoolPerformAllItemName);
    }
    // The full resource name from getResourceName makes the NullPointerException identify the
    // absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
