/*
 * Holds typed references to the bottom_dialog_to_buy layout: a RoundImageView from the app's
 * custom package and five text views under a RelativeLayout root. inflate builds the layout and
 * passes its root to bind, which looks each child up by id and throws a NullPointerException
 * naming the first id it cannot find, so every field of a returned instance is set.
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
import com.zaldatia.jzs.custom.RoundImageView;

public final class BottomDialogToBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom RoundImageView; the lookup in bind is generic over the target type, so a
   * view with id image of another class makes bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final RoundImageView image;

  /**
   * Bound to R.id.tv_, whose name ends in an underscore that the field name drops.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAuther;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  private BottomDialogToBuyBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView image,
      @NonNull TextView tv, @NonNull TextView tvAuther, @NonNull TextView tvBuy,
      @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tv = tv;
    this.tvAuther = tvAuther;
    this.tvBuy = tvBuy;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, and the manual attach below keeps the layout root as what
    // bind receives; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.bottom_dialog_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogToBuyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it for the error.
    int id;
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_auther;
      TextView tvAuther = ViewBindings.findChildViewById(rootView, id);
      if (tvAuther == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached once all six children are found; the root is cast to RelativeLayout last, so a
      // missing child is reported before a wrong root type.
      return new BottomDialogToBuyBinding((RelativeLayout) rootView, image, tv, tvAuther, tvBuy,
          tvMoney, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
