/*
 * Gives typed access to the four TextViews of the item_collect_fragment_information layout under a
 * RelativeLayout root. inflate creates the layout and passes the root to bind. bind looks up each
 * id in order and throws with the resource name of the first one absent.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class ItemCollectFragmentInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private ItemCollectFragmentInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCollect, @NonNull TextView tvDate, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCollect = tvCollect;
    this.tvDate = tvDate;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectFragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectFragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind needs; the parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_collect_fragment_information, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectFragmentInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still set to its lookup.
    missingId: {
      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemCollectFragmentInformationBinding((RelativeLayout) rootView, tvCollect, tvDate,
          tvShare, tvTitle);
    }
    // Example: if tv_collect and tv_date exist but tv_share does not, id is R.id.tv_share and its
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
