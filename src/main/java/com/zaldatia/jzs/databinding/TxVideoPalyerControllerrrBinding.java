/*
 * Binds the video player controller layout to typed fields. inflate builds
 * R.layout.tx_video_palyer_controllerrr and hands its root to bind. bind looks up each required
 * child by id and passes them all to a private constructor. The resulting object holds only final
 * references, keeps no other state and does no work after construction. A missing child, or a root
 * that is not a RelativeLayout, ends binding with an exception, so a partly filled binding is
 * never returned.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

/**
 * Instances come only from bind, so every field below is non-null and fixed for the life of the
 * binding. The views themselves stay in the tree they came from.
 */
public final class TxVideoPalyerControllerrrBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final LinearLayout batteryTime;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView centerStart;

  @NonNull
  public final LinearLayout changeBrightness;

  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changePosition;

  @NonNull
  public final TextView changePositionCurrent;

  @NonNull
  public final ProgressBar changePositionProgress;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final LinearLayout completed;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView replay;

  @NonNull
  public final ImageView restartOrPause;

  @NonNull
  public final TextView retry;

  /**
   * Refers to the same object as the root, because bind takes it from rootView instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlPlayerParent;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View viewShapBg;

  /**
   * Stores each argument unchanged. bind supplies them in the order of the lookups that produced
   * them.
   */
  private TxVideoPalyerControllerrrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView battery, @NonNull LinearLayout batteryTime, @NonNull LinearLayout bottom,
      @NonNull ImageView centerStart, @NonNull LinearLayout changeBrightness,
      @NonNull ProgressBar changeBrightnessProgress, @NonNull LinearLayout changePosition,
      @NonNull TextView changePositionCurrent, @NonNull ProgressBar changePositionProgress,
      @NonNull LinearLayout changeVolume, @NonNull ProgressBar changeVolumeProgress,
      @NonNull TextView clarity, @NonNull LinearLayout completed, @NonNull TextView duration,
      @NonNull LinearLayout error, @NonNull ImageView fullScreen, @NonNull ImageView iconShare,
      @NonNull ImageView image, @NonNull ImageView ivCollect, @NonNull TextView loadText,
      @NonNull LinearLayout loading, @NonNull TextView position, @NonNull TextView replay,
      @NonNull ImageView restartOrPause, @NonNull TextView retry,
      @NonNull RelativeLayout rlPlayerParent, @NonNull SeekBar seek, @NonNull TextView share,
      @NonNull TextView time, @NonNull TextView title, @NonNull LinearLayout top,
      @NonNull View viewShapBg) {
    this.rootView = rootView;
    this.back = back;
    this.battery = battery;
    this.batteryTime = batteryTime;
    this.bottom = bottom;
    this.centerStart = centerStart;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePosition = changePosition;
    this.changePositionCurrent = changePositionCurrent;
    this.changePositionProgress = changePositionProgress;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.clarity = clarity;
    this.completed = completed;
    this.duration = duration;
    this.error = error;
    this.fullScreen = fullScreen;
    this.iconShare = iconShare;
    this.image = image;
    this.ivCollect = ivCollect;
    this.loadText = loadText;
    this.loading = loading;
    this.position = position;
    this.replay = replay;
    this.restartOrPause = restartOrPause;
    this.retry = retry;
    this.rlPlayerParent = rlPlayerParent;
    this.seek = seek;
    this.share = share;
    this.time = time;
    this.title = title;
    this.top = top;
    this.viewShapBg = viewShapBg;
  }

  /**
   * Gives callers the top view to place in a container themselves when inflate was called without
   * attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the XML root's layout params
   * against, and nothing is attached.
   */
  @NonNull
  public static TxVideoPalyerControllerrrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxVideoPalyerControllerrrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still using false lets the inflater build layout params for that
    // parent without adding the view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.tx_video_palyer_controllerrr, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is added before bind runs, so if bind throws, the view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks whether the tree was just inflated or supplied by the caller, so a
    // layout missing any id fails here too.
    return bind(root);
  }

  /**
   * Works on an existing tree, such as one already shown on screen, as long as its root is a
   * RelativeLayout holding every id below.
   */
  @NonNull
  public static TxVideoPalyerControllerrrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block gives a single exit. Any failed lookup breaks out to the throw after it,
    // while success returns from inside, so code after the block runs only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only that id is reported and
      // later ids are not checked. For example, if back exists but battery does not, id is left at
      // R.id.battery and the exception names it.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_time;
      LinearLayout batteryTime = ViewBindings.findChildViewById(rootView, id);
      if (batteryTime == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center_start;
      ImageView centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.change_brightness;
      LinearLayout changeBrightness = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightness == null) {
        break missingId;
      }

      id = R.id.change_brightness_progress;
      ProgressBar changeBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.change_position;
      LinearLayout changePosition = ViewBindings.findChildViewById(rootView, id);
      if (changePosition == null) {
        break missingId;
      }

      id = R.id.change_position_current;
      TextView changePositionCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePositionCurrent == null) {
        break missingId;
      }

      id = R.id.change_position_progress;
      ProgressBar changePositionProgress = ViewBindings.findChildViewById(rootView, id);
      if (changePositionProgress == null) {
        break missingId;
      }

      id = R.id.change_volume;
      LinearLayout changeVolume = ViewBindings.findChildViewById(rootView, id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumeProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.completed;
      LinearLayout completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.restart_or_pause;
      ImageView restartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (restartOrPause == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so it needs no id check and cannot be
      // missing.
      RelativeLayout rlPlayerParent = (RelativeLayout) rootView;

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // This is the last check. Once it passes, all thirty-two child lookups have succeeded.
      id = R.id.view_shap_bg;
      View viewShapBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShapBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new TxVideoPalyerControllerrrBinding((RelativeLayout) rootView, back, battery,
          batteryTime, bottom, centerStart, changeBrightness, changeBrightnessProgress,
          changePosition, changePositionCurrent, changePositionProgress, changeVolume,
          changeVolumeProgress, clarity, completed, duration, error, fullScreen, iconShare, image,
          ivCollect, loadText, loading, position, replay, restartOrPause, retry, rlPlayerParent,
          seek, share, time, title, top, viewShapBg);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form, such as a name ending in id/battery for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, instead of
    // returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
