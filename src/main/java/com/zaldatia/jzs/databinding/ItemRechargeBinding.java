package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

/**
 * ItemRechargeBinding is a viewbinding class generated from
 * the {@code item_recharge.xml} layout file.
 * It provides direct access to views by their IDs.
 * View elements ('views') are instances of View that represent individual UI components.
 */
public final class ItemRechargeBinding implements ViewBinding {
  /**
   * getRoot and itemContainer return this same object.
   */
  private final LinearLayout rootView;

  /**
   * The UI element with ID 'et_custom'.
   * It is an instance of type android.widget.EditText.
   */
  @NonNull
  public final EditText etCustom;

  /**
   * The root layout itself, an instance of type android.widget.LinearLayout.
   */
  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The UI element with ID 'tv_num1'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvNum1;

  /**
   * The UI element with ID 'tv_num2'.
   * It is an instance of type android.widget.TextView.
   */
  @NonNull
  public final TextView tvNum2;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private ItemRechargeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustom,
      @NonNull LinearLayout itemContainer, @NonNull TextView tvNum1, @NonNull TextView tvNum2) {
    this.rootView = rootView;
    this.etCustom = etCustom;
    this.itemContainer = itemContainer;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout associated with this class 
   * and return an instance of {@link ItemRechargeBinding} from it.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The newly created ItemRechargeBinding object.
   */
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout associated with this class 
   * and return an instance of {@link ItemRechargeBinding} from it.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view that the newly created layout should be attached to,
   * if attachToParent is set to true.
   *
   * @param attachToParent Whether the newly created layout should be attached to the parent view.
   * @return The newly created ItemRechargeBinding object.
   */
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because an attaching inflate returns the parent, not the
    // new view. A null parent with attachToParent true throws NullPointerException below.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Return the layout associated with this class as a ItemRechargeBinding.
   *
   * @param rootView The inflated root view of the layout associated with this class.
   * @return The ItemRechargeBinding bound to the root view.
   */
  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_custom;
      EditText etCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCustom == null) {
        break missingId;
      }

      // itemContainer is the root itself, so it is taken by a cast instead of a child search. A
      // root that is not a LinearLayout fails here with ClassCastException, before tv_num1 and
      // tv_num2 are checked.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.tv_num1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      return new ItemRechargeBinding((LinearLayout) rootView, etCustom, itemContainer, tvNum1,
          tvNum2);
    }
    // id still holds the ID of the lookup that failed. It never names the root, because the root
    // is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
