/*
 * Gives typed access to the eight required views of the item_collect_fragment_classic layout under
 * an SCardView root. inflate produces the root and bind wraps it. bind checks each id in the order
 * written and throws with the resource name of the first view it cannot find, so every public
 * field of a returned binding is non-null.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetsl.scardview.SCardView;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemCollectFragmentClassicBinding implements ViewBinding {
  @NonNull
  private final SCardView rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvAuther;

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
   * Declared as plain View, so its concrete class is not checked.
   */
  @NonNull
  public final View v;

  /**
   * Private so that instances come only through bind with all views resolved.
   */
  private ItemCollectFragmentClassicBinding(@NonNull SCardView rootView,
      @NonNull RoundImageView image, @NonNull TextView tvAuther, @NonNull TextView tvCollect,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvView, @NonNull View v) {
    this.rootView = rootView;
    this.image = image;
    this.tvAuther = tvAuther;
    this.tvCollect = tvCollect;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.v = v;
  }

  @Override
  @NonNull
  public SCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectFragmentClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectFragmentClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned View is the layout root, not the parent;
    // attaching follows separately.
    View root = inflater.inflate(R.layout.item_collect_fragment_classic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectFragmentClassicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup jumps to the end of this labelled block, skipping the constructor call.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_auther;
      TextView tvAuther = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther == null) {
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

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The root must be an SCardView or this cast throws ClassCastException.
      return new ItemCollectFragmentClassicBinding((SCardView) rootView, image, tvAuther, tvCollect,
          tvShare, tvTime, tvTitle, tvView, v);
    }
    // Example: if every view up to tv_time is found and tv_title is not, id still holds
    // R.id.tv_title, whose name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
