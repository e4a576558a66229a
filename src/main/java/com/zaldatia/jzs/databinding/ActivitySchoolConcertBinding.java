/*
 * Holds typed references to the views of the activity_school_concert layout, so callers can reach
 * them without repeated lookups. Callers either call inflate, which builds the tree and passes its
 * root to bind, or pass an already inflated root straight to bind. bind looks up every required id
 * in a fixed order and builds the object only when all of them are found. On the first missing id
 * it stops and throws with that id's resource name. Every reference is final and set once in the
 * private constructor, so an instance always reflects the tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetsl.scardview.SCardView;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivitySchoolConcertBinding implements ViewBinding {
  /**
   * The top view of the layout, stored exactly as given to bind and cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager homeBanner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView llSchool;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SCardView search;

  @NonNull
  public final TwinklingRefreshDelayLayout tlList;

  @NonNull
  public final RelativeLayout topContent;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvTieleNume;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final View v;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivitySchoolConcertBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager homeBanner, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivScan, @NonNull ImageView ivSearch, @NonNull RecyclerView llSchool,
      @NonNull RecyclerView rvList, @NonNull SCardView search,
      @NonNull TwinklingRefreshDelayLayout tlList, @NonNull RelativeLayout topContent,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchTip, @NonNull TextView tvTieleNume,
      @NonNull TextView tvWrite, @NonNull View v) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.indicatorView = indicatorView;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.llSchool = llSchool;
    this.rvList = rvList;
    this.search = search;
    this.tlList = tlList;
    this.topContent = topContent;
    this.tvSearch = tvSearch;
    this.tvSearchTip = tvSearchTip;
    this.tvTieleNume = tvTieleNume;
    this.tvWrite = tvWrite;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivitySchoolConcertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolConcertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params to the new root;
    // attaching happens separately in the addView below.
    View root = inflater.inflate(R.layout.activity_school_concert, parent, false);
    // parent is nullable in the signature, but it must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById result is cast to the declared local type, so a view that
   * has the right id but another class throws ClassCastException instead of being skipped.
   */
  @NonNull
  public static ActivitySchoolConcertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and
    // reaches the throw below with id still set. Example: if home_banner and indicator_view exist
    // but iv_scan does not, id equals R.id.iv_scan at the break, and the remaining eleven ids are
    // never looked up.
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

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_school;
      RecyclerView llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search;
      SCardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tl_list;
      TwinklingRefreshDelayLayout tlList = ViewBindings.findChildViewById(rootView, id);
      if (tlList == null) {
        break missingId;
      }

      id = R.id.top_content;
      RelativeLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.tv_tiele_nume;
      TextView tvTieleNume = ViewBindings.findChildViewById(rootView, id);
      if (tvTieleNume == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout's top view
      // to be a RelativeLayout, matching getRoot.
      return new ActivitySchoolConcertBinding((RelativeLayout) rootView, homeBanner, indicatorView,
          ivScan, ivSearch, llSchool, rvList, search, tlList, topContent, tvSearch, tvSearchTip,
          tvTieleNume, tvWrite, v);
    }
    // getResourceName turns the int id into its full package:type/name string, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
