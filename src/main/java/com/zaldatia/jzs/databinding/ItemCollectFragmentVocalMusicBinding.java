/*
 * Gives typed access to nine required views of the item_collect_fragment_vocal_music layout, an
 * SCardView root holding a RoundImageView, seven TextViews and one plain View. Both inflate
 * overloads build the layout detached, optionally add it to the parent, and hand the root to bind.
 * bind resolves the ids in a fixed order and either returns a binding whose fields are all
 * non-null or throws with the resource name of the first missing id.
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

public final class ItemCollectFragmentVocalMusicBinding implements ViewBinding {
  @NonNull
  private final SCardView rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as plain View, so bind does not constrain its class.
   */
  @NonNull
  public final View v;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ItemCollectFragmentVocalMusicBinding(@NonNull SCardView rootView,
      @NonNull RoundImageView image, @NonNull TextView tvAuther, @NonNull TextView tvCollect,
      @NonNull TextView tvLearnNum, @NonNull TextView tvMoney, @NonNull TextView tvShare,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View v) {
    this.rootView = rootView;
    this.image = image;
    this.tvAuther = tvAuther;
    this.tvCollect = tvCollect;
    this.tvLearnNum = tvLearnNum;
    this.tvMoney = tvMoney;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.v = v;
  }

  @Override
  @NonNull
  public SCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectFragmentVocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectFragmentVocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the call return the item root instead of the parent.
    View root = inflater.inflate(R.layout.item_collect_fragment_vocal_music, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectFragmentVocalMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks here, skipping the return below.
    missingId: {
      // The first id that fails in this order is the one reported.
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

      id = R.id.tv_learn_num;
      TextView tvLearnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNum == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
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

      // Last lookup; passing it means all nine views exist.
      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The root must be an SCardView, else ClassCastException.
      return new ItemCollectFragmentVocalMusicBinding((SCardView) rootView, image, tvAuther,
          tvCollect, tvLearnNum, tvMoney, tvShare, tvTime, tvTitle, v);
    }
    // Example: if tv_learn_num is absent, the first three lookups succeed, the fourth breaks out,
    // and this resolves R.id.tv_learn_num to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
