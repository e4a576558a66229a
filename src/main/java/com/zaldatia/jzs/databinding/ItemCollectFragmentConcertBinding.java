/*
 * Gives typed access to the seven required views of the item_collect_fragment_concert layout, a
 * RelativeLayout holding a LinearLayout, a RoundImageView and five TextViews. inflate builds the
 * layout and passes the root to bind, which resolves each id in order and throws naming the first
 * missing one instead of returning a partial binding.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemCollectFragmentConcertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

  /**
   * Typed as LinearLayout, so the view under ll_title must be one; a different class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  /**
   * Called only from bind after all seven lookups succeed.
   */
  private ItemCollectFragmentConcertBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull LinearLayout llTitle, @NonNull TextView tvCollect,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.image = image;
    this.llTitle = llTitle;
    this.tvCollect = tvCollect;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectFragmentConcertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectFragmentConcertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the item root even when a parent is given.
    View root = inflater.inflate(R.layout.item_collect_fragment_concert, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectFragmentConcertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // In this labelled block any null result breaks out, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Second lookup; it runs only after image was found.
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new ItemCollectFragmentConcertBinding((RelativeLayout) rootView, image, llTitle,
          tvCollect, tvShare, tvTime, tvTitle, tvView);
    }
    // Example: if image is found but ll_title is not, bind stops at the second lookup and this
    // names ll_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
