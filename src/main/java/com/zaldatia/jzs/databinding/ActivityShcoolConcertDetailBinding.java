/*
 * Binds the activity_shcool_concert_detail layout to typed fields. The inflate overloads inflate
 * the layout without attaching it, optionally add it to a parent, and then pass the root to bind;
 * bind can also take a root built elsewhere. bind first casts the root to RelativeLayout as
 * container, then looks up 16 child views in a fixed order. It throws a NullPointerException that
 * names the first id not found. A built instance therefore has every field non-null, and container
 * is the same object as the root.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ActivityShcoolConcertDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the root cast to RelativeLayout here, so container and
   * getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Typed as the app's RoundImageView, so the iv_head view must be that class or a subclass for
   * the lookup's cast to succeed.
   */
  @NonNull
  public final RoundImageView ivHead;

  /**
   * Bound from id iv_info and typed as WebView; the layout's view with that id must be a WebView
   * or subclass.
   */
  @NonNull
  public final WebView ivInfo;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLove;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvLoveNum;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Plain View for id v, so only its presence is checked, not its class.
   */
  @NonNull
  public final View v;

  private ActivityShcoolConcertDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivClose, @NonNull ImageView ivCollect,
      @NonNull RoundImageView ivHead, @NonNull WebView ivInfo, @NonNull ImageView ivLove,
      @NonNull ImageView ivShare, @NonNull LinearLayout llLove, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvLocal, @NonNull TextView tvLook, @NonNull TextView tvLoveNum,
      @NonNull TextView tvMusicTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull View v) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivHead = ivHead;
    this.ivInfo = ivInfo;
    this.ivLove = ivLove;
    this.ivShare = ivShare;
    this.llLove = llLove;
    this.titleBar = titleBar;
    this.tvLocal = tvLocal;
    this.tvLook = tvLook;
    this.tvLoveNum = tvLoveNum;
    this.tvMusicTitle = tvMusicTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShcoolConcertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShcoolConcertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, while a given
    // parent still supplies layout params; with attachToParent true the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_shcool_concert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShcoolConcertDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_info;
      // findChildViewById returns null if no view below rootView has id iv_info; otherwise the
      // result is cast to WebView on assignment.
      WebView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_love;
      LinearLayout llLove = ViewBindings.findChildViewById(rootView, id);
      if (llLove == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_love_num;
      TextView tvLoveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveNum == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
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

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed; rootView is cast again to fill the private root
      // field, the same object as container.
      return new ActivityShcoolConcertDetailBinding((RelativeLayout) rootView, container, ivClose,
          ivCollect, ivHead, ivInfo, ivLove, ivShare, llLove, titleBar, tvLocal, tvLook, tvLoveNum,
          tvMusicTitle, tvTime, tvTitle, tvTitle1, v);
    }
    // Converts id, still set to the failing lookup, to its full resource name for the message; for
    // example, a layout lacking ll_love reports the entry named ll_love.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
