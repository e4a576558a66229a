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

/**
 * ItemProblemBinding is a viewbinding class generated from
 * the {@code item_problem.xml} layout file.
 * It provides direct access to views by their IDs.
 * View elements ('views') are instances of View that represent individual UI components.
 */
public final class ItemProblemBinding implements ViewBinding {
  /**
   * This is the same object passed to bind. It is distinct from rlContent and rlTitle, which are
   * RelativeLayouts found inside it.
   */
  private final RelativeLayout rootView;

  /**
   * The UI element with ID 'iv_icon'.
   * It is an instance of type android.widget.ImageView.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * The UI element with ID 'rl_content'.
   * It is an instance of type android.widget.RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContent;

  /**
   * The UI element with ID 'rl_title'.
   * It is an instance of type android.widget.RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The UI element with ID 'tv_content'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * The UI element with ID 'tv_title'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemProblemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout associated with this class 
   * and return an instance of {@link ItemProblemBinding} from it.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The newly created ItemProblemBinding object.
   */
  @NonNull
  public static ItemProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout associated with this class 
   * and return an instance of {@link ItemProblemBinding} from it.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view that the newly created layout should be attached to,
   * if attachToParent is set to true.
   *
   * @param attachToParent Whether the newly created layout should be attached to the parent view.
   * @return The newly created ItemProblemBinding object.
   */
  @NonNull
  public static ItemProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because an attaching inflate returns the parent, not the
    // new view. A null parent with attachToParent true throws NullPointerException below.
    View root = inflater.inflate(R.layout.item_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Return the layout associated with this class as a ItemProblemBinding.
   *
   * @param rootView The inflated root view of the layout associated with this class.
   * @return The ItemProblemBinding bound to the root view.
   */
  @NonNull
  public static ItemProblemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each search, so after a break it names the first missing view out of the
    // five. The order only changes which name is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a non-RelativeLayout root fails with
      // ClassCastException only once every child was found.
      return new ItemProblemBinding((RelativeLayout) rootView, ivIcon, rlContent, rlTitle,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
