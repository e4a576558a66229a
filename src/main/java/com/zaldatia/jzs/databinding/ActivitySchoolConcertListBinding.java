/*
 * Binds the views of the activity_school_concert_list layout into final fields that callers read
 * directly. inflate builds the tree and hands the root to bind. bind resolves eight required ids
 * in order and throws with the resource name of the first one that is missing. Otherwise it calls
 * the private constructor, passing the root cast to RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivitySchoolConcertListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager homeBanner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TwinklingRefreshDelayLayout tlList;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final TextView tvTieleNume;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every view has been confirmed non-null.
   */
  private ActivitySchoolConcertListBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager homeBanner, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvList,
      @NonNull TwinklingRefreshDelayLayout tlList, @NonNull ConstraintLayout topContent,
      @NonNull TextView tvTieleNume, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.indicatorView = indicatorView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tlList = tlList;
    this.topContent = topContent;
    this.tvTieleNume = tvTieleNume;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolConcertListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolConcertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; the explicit addView below does that, and bind
    // runs on the root afterwards either way.
    View root = inflater.inflate(R.layout.activity_school_concert_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolConcertListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in declaration order, and the first one that returns null decides which id is
    // reported. Example: with iv_close absent, the checks end at that step, and rv_list, tl_list
    // and the rest are never searched.
    missingId: {
      id = R.id.home_banner;
      BannerViewPager homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tl_list;
      TwinklingRefreshDelayLayout tlList = ViewBindings.findChildViewById(rootView, id);
      if (tlList == null) {
        break missingId;
      }

      id = R.id.top_content;
      // Here top_content is bound as a ConstraintLayout; a view of another class under that id
      // throws ClassCastException at this assignment.
      ConstraintLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_tiele_nume;
      TextView tvTieleNume = ViewBindings.findChildViewById(rootView, id);
      if (tvTieleNume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout, the type of the rootView
      // field and of getRoot.
      return new ActivitySchoolConcertListBinding((RelativeLayout) rootView, homeBanner,
          indicatorView, ivClose, rvList, tlList, topContent, tvTieleNume, tvTitle);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
