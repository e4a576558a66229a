/*
 * Gives typed, non-null fields for the widgets of the tx_video_palyer_controller1 layout, whose
 * root is a RelativeLayout. Callers get an instance from one of the inflate overloads, which only
 * build the tree and delegate, or from bind on a view that is already inflated. bind looks up each
 * child by id in a fixed order, stops at the first one not found, and throws with that id's
 * resource name. An instance therefore exists only when every looked-up view was present.
 * rlPlayerParent is not looked up; it is the root itself.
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
 * All fields are final and set once by the private constructor, so the static factories below are
 * the only way to obtain an instance.
 */
public final class TxVideoPalyerController1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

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
  public final ImageView image;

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
   * This is the same object as rootView, taken from the cast in bind rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlPlayerParent;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView share;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewShapBg;

  /**
   * Arguments arrive from bind, which has already rejected nulls, so the constructor does no
   * checks of its own.
   */
  private TxVideoPalyerController1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout bottom, @NonNull ImageView centerStart,
      @NonNull LinearLayout changeBrightness, @NonNull ProgressBar changeBrightnessProgress,
      @NonNull LinearLayout changePosition, @NonNull TextView changePositionCurrent,
      @NonNull ProgressBar changePositionProgress, @NonNull LinearLayout changeVolume,
      @NonNull ProgressBar changeVolumeProgress, @NonNull TextView clarity,
      @NonNull LinearLayout completed, @NonNull TextView duration, @NonNull LinearLayout error,
      @NonNull ImageView fullScreen, @NonNull ImageView image, @NonNull LinearLayout loading,
      @NonNull TextView position, @NonNull TextView replay, @NonNull ImageView restartOrPause,
      @NonNull TextView retry, @NonNull RelativeLayout rlPlayerParent, @NonNull SeekBar seek,
      @NonNull TextView share, @NonNull View viewShapBg) {
    this.rootView = rootView;
    this.back = back;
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
    this.image = image;
    this.loading = loading;
    this.position = position;
    this.replay = replay;
    this.restartOrPause = restartOrPause;
    this.retry = retry;
    this.rlPlayerParent = rlPlayerParent;
    this.seek = seek;
    this.share = share;
    this.viewShapBg = viewShapBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxVideoPalyerController1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params; whoever
    // later adds the root to a container provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxVideoPalyerController1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below, while a non-null parent still supplies
    // layout params. With attachToParent true and parent null, addView is invoked on null.
    View root = inflater.inflate(R.layout.tx_video_palyer_controller1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxVideoPalyerController1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it first, so when a lookup returns
    // null and the block is left, id still names the missing view for the message below.
    int id;
    // The labeled block acts as a forward jump: any break skips the remaining lookups and the
    // return, and falls through to the throw.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another type with this id raises ClassCastException rather than reaching the null
      // check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root is cast directly instead of being looked up, and id is left unchanged. If the
      // root is not a RelativeLayout, this raises ClassCastException, not the missing-view error.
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

      id = R.id.view_shap_bg;
      View viewShapBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShapBg == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. rootView is passed twice, as the root
      // and as rlPlayerParent.
      return new TxVideoPalyerController1Binding((RelativeLayout) rootView, back, bottom,
          centerStart, changeBrightness, changeBrightnessProgress, changePosition,
          changePositionCurrent, changePositionProgress, changeVolume, changeVolumeProgress,
          clarity, completed, duration, error, fullScreen, image, loading, position, replay,
          restartOrPause, retry, rlPlayerParent, seek, share, viewShapBg);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacked share, every lookup through seek succeeds, id is R.id.share at
    // the break, and the message ends in id/share.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
