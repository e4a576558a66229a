/*
 * Binds the ten required views of the item_buy_fragment_music layout: a RoundImageView, an
 * ImageView, seven TextViews and a plain View. Both inflate methods produce a tree and pass it to
 * bind, which walks the IDs in field order. The first absent view aborts binding with an
 * exception; otherwise the views are stored in final fields alongside the RelativeLayout root.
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
import com.zaldatia.jzs.custom.RoundImageView;

public final class ItemBuyFragmentMusicBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView ivMusci;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final TextView tvAuther2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownload1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final View v;

  private ItemBuyFragmentMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull ImageView ivMusci, @NonNull TextView tvAuther,
      @NonNull TextView tvAuther2, @NonNull TextView tvDate, @NonNull TextView tvDownload,
      @NonNull TextView tvDownload1, @NonNull TextView tvTitle, @NonNull TextView tvTone,
      @NonNull View v) {
    this.rootView = rootView;
    this.image = image;
    this.ivMusci = ivMusci;
    this.tvAuther = tvAuther;
    this.tvAuther2 = tvAuther2;
    this.tvDate = tvDate;
    this.tvDownload = tvDownload;
    this.tvDownload1 = tvDownload1;
    this.tvTitle = tvTitle;
    this.tvTone = tvTone;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyFragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent-based layout params; the caller attaches
    // getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyFragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; any attaching is done by the addView
    // that follows, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_buy_fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyFragmentMusicBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out of this block carries the failing ID to
    // the code after it; ten lookups run from image to v.
    missingId: {
      id = R.id.image;
      // Assigning the generic result to a RoundImageView inserts a cast, so a view of a different
      // class under the image ID throws ClassCastException rather than reaching the missing-ID
      // path.
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_musci;
      ImageView ivMusci = ViewBindings.findChildViewById(rootView, id);
      if (ivMusci == null) {
        break missingId;
      }

      id = R.id.tv_auther;
      TextView tvAuther = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther == null) {
        break missingId;
      }

      id = R.id.tv_auther2;
      TextView tvAuther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download1;
      TextView tvDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; a root that is not a RelativeLayout
      // fails at this cast.
      return new ItemBuyFragmentMusicBinding((RelativeLayout) rootView, image, ivMusci, tvAuther,
          tvAuther2, tvDate, tvDownload, tvDownload1, tvTitle, tvTone, v);
    }
    // Example: when only tv_tone is absent, the ninth check breaks with id equal to R.id.tv_tone,
    // and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
