/*
 * Binds the views of the activity_school_list layout; one of them, container, is the root itself
 * rather than a child. bind looks up six child ids in order and throws with the resource name of
 * the first one missing. Otherwise it builds the object. inflate only produces the root and
 * delegates to bind.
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
import com.zaldatia.jzs.view.SideBar;

public final class ActivitySchoolListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactDialog;

  /**
   * The same object as rootView, because bind takes it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SideBar masterTeacherAllZimu;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so contactDialog through tvTitle are already known to be non-null.
   */
  private ActivitySchoolListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactDialog, @NonNull RelativeLayout container,
      @NonNull ImageView ivClose, @NonNull SideBar masterTeacherAllZimu,
      @NonNull RecyclerView rvList, @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contactDialog = contactDialog;
    this.container = container;
    this.ivClose = ivClose;
    this.masterTeacherAllZimu = masterTeacherAllZimu;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching is decided only by attachToParent below, and parent
    // must be non-null when that is true.
    View root = inflater.inflate(R.layout.activity_school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.contact_dialog;
      TextView contactDialog = ViewBindings.findChildViewById(rootView, id);
      if (contactDialog == null) {
        break missingId;
      }

      // There is no lookup and no change to id at this step: the root is cast directly, so a root
      // that is not a RelativeLayout throws ClassCastException here before iv_close is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.master_teacher_all_zimu;
      // A view of a class other than SideBar under this id fails the cast at this assignment
      // instead of returning null.
      SideBar masterTeacherAllZimu = ViewBindings.findChildViewById(rootView, id);
      if (masterTeacherAllZimu == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySchoolListBinding((RelativeLayout) rootView, contactDialog, container,
          ivClose, masterTeacherAllZimu, rvList, titleBar, tvTitle);
    }
    // id still holds the value from the last lookup that ran, which returned null, because the
    // container step never assigns id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
