/*
 * Holds typed references to the dialog_bind_rule layout: a LinearLayout, a SpanTextView from the
 * app's custom package and two text views under a RelativeLayout root. Callers obtain it from
 * inflate, which builds the layout and calls bind, or from bind on an existing root; bind throws a
 * NullPointerException naming the first absent id, so no instance has a null field.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.SpanTextView;

public final class DialogBindRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearFeedback;

  /**
   * Looked up as SpanTextView, so a view with id sv_title of another class makes bind throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final SpanTextView svTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDown;

  private DialogBindRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearFeedback, @NonNull SpanTextView svTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvDown) {
    this.rootView = rootView;
    this.linearFeedback = linearFeedback;
    this.svTitle = svTitle;
    this.tvCancel = tvCancel;
    this.tvDown = tvDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; the attach below is manual so bind works on
    // the layout root, and it throws NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_bind_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindRuleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it for the error.
    int id;
    missingId: {
      id = R.id.linear_feedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.sv_title;
      SpanTextView svTitle = ViewBindings.findChildViewById(rootView, id);
      if (svTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      // The lookup order linear_feedback, sv_title, tv_cancel, tv_down decides which id is
      // reported when several are missing; this cast then requires a RelativeLayout root.
      return new DialogBindRuleBinding((RelativeLayout) rootView, linearFeedback, svTitle, tvCancel,
          tvDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
