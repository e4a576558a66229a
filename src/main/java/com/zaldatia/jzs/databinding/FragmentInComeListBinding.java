/*
 * Binds the fragment_in_come_list layout: inflate loads it and calls bind, which looks up rv_list,
 * tl_list and tv_total under the root. The binding is built only if all three exist; a missing one
 * aborts with a NullPointerException naming it. The root must be a RelativeLayout for the final
 * cast.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout;

public final class FragmentInComeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TwinklingRefreshDelayLayout tlList;

  @NonNull
  public final TextView tvTotal;

  private FragmentInComeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TwinklingRefreshDelayLayout tlList,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tlList = tlList;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInComeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInComeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches by hand below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_in_come_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInComeListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Checks run in the order rv_list, tl_list, tv_total, so if both rv_list and tv_total are
    // absent, the message names rv_list.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tl_list;
      TwinklingRefreshDelayLayout tlList = ViewBindings.findChildViewById(rootView, id);
      if (tlList == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three views were found.
      return new FragmentInComeListBinding((RelativeLayout) rootView, rvList, tlList, tvTotal);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
