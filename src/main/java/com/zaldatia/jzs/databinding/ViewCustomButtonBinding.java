/*
 * Binds the custom button layout to typed fields. inflate builds R.layout.view_custom_button and
 * hands the root to bind, which looks up seven required image and text views and passes them, with
 * the root, to a private constructor.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

/**
 * All eight references are final and non-null once bind returns. The class adds no behavior beyond
 * holding them.
 */
public final class ViewCustomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCustomClose;

  @NonNull
  public final ImageView btnCustomNext;

  @NonNull
  public final ImageView btnCustomPlay;

  @NonNull
  public final ImageView btnCustomPrev;

  @NonNull
  public final ImageView customSongIcon;

  @NonNull
  public final TextView tvCustomSongName;

  @NonNull
  public final TextView tvCustomSongSinger;

  private ViewCustomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCustomClose, @NonNull ImageView btnCustomNext,
      @NonNull ImageView btnCustomPlay, @NonNull ImageView btnCustomPrev,
      @NonNull ImageView customSongIcon, @NonNull TextView tvCustomSongName,
      @NonNull TextView tvCustomSongSinger) {
    this.rootView = rootView;
    this.btnCustomClose = btnCustomClose;
    this.btnCustomNext = btnCustomNext;
    this.btnCustomPlay = btnCustomPlay;
    this.btnCustomPrev = btnCustomPrev;
    this.customSongIcon = customSongIcon;
    this.tvCustomSongName = tvCustomSongName;
    this.tvCustomSongSinger = tvCustomSongSinger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. The false flag
    // keeps the view unattached until the step below.
    View root = inflater.inflate(R.layout.view_custom_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The root is added before bind
      // runs, so a failed bind still leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any missing id breaks to the throw below. The seven lookups run in order and stop at the
    // first miss.
    missingId: {
      id = R.id.btn_custom_close;
      ImageView btnCustomClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomClose == null) {
        break missingId;
      }

      id = R.id.btn_custom_next;
      ImageView btnCustomNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomNext == null) {
        break missingId;
      }

      id = R.id.btn_custom_play;
      ImageView btnCustomPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPlay == null) {
        break missingId;
      }

      id = R.id.btn_custom_prev;
      ImageView btnCustomPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomPrev == null) {
        break missingId;
      }

      id = R.id.custom_song_icon;
      ImageView customSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (customSongIcon == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_name;
      TextView tvCustomSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSongName == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_singer;
      TextView tvCustomSongSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSongSinger == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all seven children
      // were found.
      return new ViewCustomButtonBinding((LinearLayout) rootView, btnCustomClose, btnCustomNext,
          btnCustomPlay, btnCustomPrev, customSongIcon, tvCustomSongName, tvCustomSongSinger);
    }
    // For example, if only tv_custom_song_singer is absent, every earlier lookup passes, id ends
    // as R.id.tv_custom_song_singer, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
