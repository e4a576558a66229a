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

/**
 * ItemOrderFragmentMusicBinding is a viewbinding class generated from
 * the {@code item_order_fragment_music.xml} layout file.
 * It provides direct access to views by their IDs.
 * View elements ('views') are instances of View that represent individual UI components.
 */
public final class ItemOrderFragmentMusicBinding implements ViewBinding {
  /**
   * Kept as the concrete RelativeLayout so getRoot needs no cast. It is the same object that was
   * passed to bind.
   */
  private final RelativeLayout rootView;

  /**
   * The UI element with ID 'image'.
   * It is an instance of type com.zaldatia.jzs.custom.RoundImageView.
   */
  @NonNull
  public final RoundImageView image;

  /**
   * The UI element with ID 'iv_musci'.
   * It is an instance of type android.widget.ImageView.
   */
  @NonNull
  public final ImageView ivMusci;

  /**
   * The UI element with ID 'tv_auther'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvAuther;

  /**
   * The UI element with ID 'tv_auther2'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvAuther2;

  /**
   * The UI element with ID 'tv_date'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * The UI element with ID 'tv_download'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvDownload;

  /**
   * The UI element with ID 'tv_share'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvShare;

  /**
   * The UI element with ID 'tv_status'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * The UI element with ID 'tv_title'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The UI element with ID 'tv_tone'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvTone;

  /**
   * The UI element with ID 'v'.
   * It is an instance of type android.view.View.
   */
  @NonNull
  public final View v;

  /**
   * The UI element with ID 'vv'.
   * It is an instance of type android.view.View.
   */
  @NonNull
  public final View vv;

  private ItemOrderFragmentMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView image, @NonNull ImageView ivMusci, @NonNull TextView tvAuther,
      @NonNull TextView tvAuther2, @NonNull TextView tvDate, @NonNull TextView tvDownload,
      @NonNull TextView tvShare, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvTone, @NonNull View v, @NonNull View vv) {
    this.rootView = rootView;
    this.image = image;
    this.ivMusci = ivMusci;
    this.tvAuther = tvAuther;
    this.tvAuther2 = tvAuther2;
    this.tvDate = tvDate;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTone = tvTone;
    this.v = v;
    this.vv = vv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout associated with this class 
   * and return an instance of {@link ItemOrderFragmentMusicBinding} from it.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The newly created ItemOrderFragmentMusicBinding object.
   */
  @NonNull
  public static ItemOrderFragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied until a caller sets params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout associated with this class 
   * and return an instance of {@link ItemOrderFragmentMusicBinding} from it.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view that the newly created layout should be attached to,
   * if attachToParent is set to true.
   *
   * @param attachToParent Whether the newly created layout should be attached to the parent view.
   * @return The newly created ItemOrderFragmentMusicBinding object.
   */
  @NonNull
  public static ItemOrderFragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because an attaching inflate returns the parent, not the
    // new view. Passing the parent still gives the root matching LayoutParams.
    View root = inflater.inflate(R.layout.item_order_fragment_music, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Return the layout associated with this class as a ItemOrderFragmentMusicBinding.
   *
   * @param rootView The inflated root view of the layout associated with this class.
   * @return The ItemOrderFragmentMusicBinding bound to the root view.
   */
  @NonNull
  public static ItemOrderFragmentMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each search, so after a break it names the first view that was not found.
    // The order only changes which name is reported, not whether binding fails.
    missingId: {
      id = R.id.image;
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

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      id = R.id.vv;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ItemOrderFragmentMusicBinding((RelativeLayout) rootView, image, ivMusci, tvAuther,
          tvAuther2, tvDate, tvDownload, tvShare, tvStatus, tvTitle, tvTone, v, vv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing one of these IDs fails at bind time instead of at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
