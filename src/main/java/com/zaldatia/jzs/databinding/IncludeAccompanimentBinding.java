/*
 * Binds the four required views of the include_accompaniment layout. Inflation puts the layout's
 * content straight into a caller-supplied parent, and that parent, not a new root, becomes the
 * binding's root. bind then searches it for each ID and throws on the first one missing.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;

public final class IncludeAccompanimentBinding implements ViewBinding {
  /**
   * Plain View because it is whatever container the content was inflated into; bind applies no
   * cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accompanimentPrice;

  @NonNull
  public final LinearLayout orginalsongAccompanimentGou;

  @NonNull
  public final Button orginalsongAccompanimentMember;

  @NonNull
  public final ImageView xiazaiBtn;

  private IncludeAccompanimentBinding(@NonNull View rootView,
      @NonNull TextView accompanimentPrice, @NonNull LinearLayout orginalsongAccompanimentGou,
      @NonNull Button orginalsongAccompanimentMember, @NonNull ImageView xiazaiBtn) {
    this.rootView = rootView;
    this.accompanimentPrice = accompanimentPrice;
    this.orginalsongAccompanimentGou = orginalsongAccompanimentGou;
    this.orginalsongAccompanimentMember = orginalsongAccompanimentMember;
    this.xiazaiBtn = xiazaiBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAccompanimentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a message naming the parameter, before the inflater is
    // used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent, which is why bind is called on parent
    // rather than on a separate root.
    inflater.inflate(R.layout.include_accompaniment, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeAccompanimentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first absent view in the order
    // accompanimentPrice, orginalsong_accompaniment_gou, orginalsong_accompaniment_member,
    // xiazai_btn.
    missingId: {
      id = R.id.accompanimentPrice;
      TextView accompanimentPrice = ViewBindings.findChildViewById(rootView, id);
      if (accompanimentPrice == null) {
        break missingId;
      }

      id = R.id.orginalsong_accompaniment_gou;
      LinearLayout orginalsongAccompanimentGou = ViewBindings.findChildViewById(rootView, id);
      if (orginalsongAccompanimentGou == null) {
        break missingId;
      }

      id = R.id.orginalsong_accompaniment_member;
      Button orginalsongAccompanimentMember = ViewBindings.findChildViewById(rootView, id);
      if (orginalsongAccompanimentMember == null) {
        break missingId;
      }

      id = R.id.xiazai_btn;
      ImageView xiazaiBtn = ViewBindings.findChildViewById(rootView, id);
      if (xiazaiBtn == null) {
        break missingId;
      }

      return new IncludeAccompanimentBinding(rootView, accompanimentPrice,
          orginalsongAccompanimentGou, orginalsongAccompanimentMember, xiazaiBtn);
    }
    // Example: with the first three views present and xiazai_btn absent, id still holds
    // R.id.xiazai_btn and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
