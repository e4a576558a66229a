/*
 * Binds the activity_banzou layout. inflate builds the view tree and hands its root to bind, which
 * casts the root to RelativeLayout, looks up twenty required child views one by one and stores
 * them in an immutable holder. The root itself is exposed twice, through getRoot and as container.
 * A single absent view makes bind throw and name that view, so callers never get a holder with
 * null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;

public final class ActivityBanzouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an ID lookup, so it can
   * never be missing once the cast succeeds.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBeishu;

  @NonNull
  public final ImageView ivBofang;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDiaohao;

  @NonNull
  public final ImageView ivFenxiang;

  @NonNull
  public final ImageView ivGepu;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as the app's RoundImageView, so the view under iv_play1 must be that class or a
   * subclass.
   */
  @NonNull
  public final RoundImageView ivPlay1;

  @NonNull
  public final ImageView ivXihuan;

  @NonNull
  public final ImageView ivXunhuan;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDiaohao;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view; rootView and container
   * arrive as the same reference.
   */
  private ActivityBanzouBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivBeishu, @NonNull ImageView ivBofang,
      @NonNull ImageView ivClose, @NonNull ImageView ivDiaohao, @NonNull ImageView ivFenxiang,
      @NonNull ImageView ivGepu, @NonNull ImageView ivPlay, @NonNull RoundImageView ivPlay1,
      @NonNull ImageView ivXihuan, @NonNull ImageView ivXunhuan, @NonNull LinearLayout ll,
      @NonNull LinearLayout ll1, @NonNull ProgressBar mainProgress,
      @NonNull RelativeLayout rlPlay, @NonNull SeekBar sbProgress,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvBuy, @NonNull TextView tvDiaohao,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBeishu = ivBeishu;
    this.ivBofang = ivBofang;
    this.ivClose = ivClose;
    this.ivDiaohao = ivDiaohao;
    this.ivFenxiang = ivFenxiang;
    this.ivGepu = ivGepu;
    this.ivPlay = ivPlay;
    this.ivPlay1 = ivPlay1;
    this.ivXihuan = ivXihuan;
    this.ivXunhuan = ivXunhuan;
    this.ll = ll;
    this.ll1 = ll1;
    this.mainProgress = mainProgress;
    this.rlPlay = rlPlay;
    this.sbProgress = sbProgress;
    this.titleBar = titleBar;
    this.tvBuy = tvBuy;
    this.tvDiaohao = tvDiaohao;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is left detached for the caller
   * to place.
   */
  @NonNull
  public static ActivityBanzouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so parent contributes only layout parameters, then calls
   * addView itself when asked. attachToParent true needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityBanzouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banzou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanzouBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the code after the block knows which
    // view was missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before anything else is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_beishu;
      ImageView ivBeishu = ViewBindings.findChildViewById(rootView, id);
      if (ivBeishu == null) {
        break missingId;
      }

      id = R.id.iv_bofang;
      ImageView ivBofang = ViewBindings.findChildViewById(rootView, id);
      if (ivBofang == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_diaohao;
      ImageView ivDiaohao = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaohao == null) {
        break missingId;
      }

      id = R.id.iv_fenxiang;
      ImageView ivFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (ivFenxiang == null) {
        break missingId;
      }

      id = R.id.iv_gepu;
      ImageView ivGepu = ViewBindings.findChildViewById(rootView, id);
      if (ivGepu == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // findChildViewById returns its result as the requested type. A view under iv_play1 of
      // another class therefore throws ClassCastException here instead of reaching the null check.
      id = R.id.iv_play1;
      RoundImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_xihuan;
      ImageView ivXihuan = ViewBindings.findChildViewById(rootView, id);
      if (ivXihuan == null) {
        break missingId;
      }

      id = R.id.iv_xunhuan;
      ImageView ivXunhuan = ViewBindings.findChildViewById(rootView, id);
      if (ivXunhuan == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Lookups go in this fixed order. For example, with the first twelve views present and
      // mainProgress absent, the block breaks here with id equal to R.id.mainProgress.
      id = R.id.mainProgress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_diaohao;
      TextView tvDiaohao = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaohao == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the same root reference fills both
      // rootView and container.
      return new ActivityBanzouBinding((RelativeLayout) rootView, container, ivBeishu, ivBofang,
          ivClose, ivDiaohao, ivFenxiang, ivGepu, ivPlay, ivPlay1, ivXihuan, ivXunhuan, ll, ll1,
          mainProgress, rlPlay, sbProgress, titleBar, tvBuy, tvDiaohao, tvTime1, tvTime2, tvTitle);
    }
    // getResourceName turns the stored int into the full resource name, so the message names the
    // missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced; it reports a layout that
    // does not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
