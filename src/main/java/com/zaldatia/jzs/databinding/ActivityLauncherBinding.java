/*
 * Gives typed access to the views of the activity_launcher layout. inflate produces the layout
 * root, and bind resolves the four required children in order. It builds the instance only when
 * all exist and otherwise throws a NullPointerException for the first id not found.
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
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final BannerViewPager launcherBanner;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvJump2;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private ActivityLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull BannerViewPager launcherBanner,
      @NonNull TextView tvJump, @NonNull TextView tvJump2) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.launcherBanner = launcherBanner;
    this.tvJump = tvJump;
    this.tvJump2 = tvJump2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null and the returned root stays detached. With
    // true, parent.addView below adds it as the last child.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks to the lines after it,
    // carrying the id last assigned. For example, it carries tv_jump when indicator_view and
    // launcher_banner were found but tv_jump was not.
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.launcher_banner;
      BannerViewPager launcherBanner = ViewBindings.findChildViewById(rootView, id);
      if (launcherBanner == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_jump2;
      TextView tvJump2 = ViewBindings.findChildViewById(rootView, id);
      if (tvJump2 == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((RelativeLayout) rootView, indicatorView, launcherBanner,
          tvJump, tvJump2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
