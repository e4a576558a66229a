/*
 * Binds the layout_xuanfukuang_gangqin layout, whose LinearLayout root contains a YcCardView,
 * three ImageViews, a PianoKeyBoard and a SeekBar. inflate builds the tree and passes it to bind,
 * which finds each child by ID and exposes them as public final fields for callers to wire up. The
 * six lookups run in a fixed order, and the first one that finds nothing aborts with an exception
 * naming that ID.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldatia.jzs.R;
import com.adesk.pianokeyboardlib.keyboard.PianoKeyBoard;
import com.zyp.cardview.YcCardView;

public final class LayoutXuanfukuangGangqinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YcCardView gangqinCard;

  @NonNull
  public final ImageView gangqinYoujian;

  @NonNull
  public final ImageView gangqinZuojian;

  @NonNull
  public final PianoKeyBoard keyboard;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView xuanfuCha;

  private LayoutXuanfukuangGangqinBinding(@NonNull LinearLayout rootView,
      @NonNull YcCardView gangqinCard, @NonNull ImageView gangqinYoujian,
      @NonNull ImageView gangqinZuojian, @NonNull PianoKeyBoard keyboard,
      @NonNull SeekBar seekBar, @NonNull ImageView xuanfuCha) {
    this.rootView = rootView;
    this.gangqinCard = gangqinCard;
    this.gangqinYoujian = gangqinYoujian;
    this.gangqinZuojian = gangqinZuojian;
    this.keyboard = keyboard;
    this.seekBar = seekBar;
    this.xuanfuCha = xuanfuCha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXuanfukuangGangqinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXuanfukuangGangqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent and
    // leaves attaching to addView. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_xuanfukuang_gangqin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXuanfukuangGangqinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves id pointing at the child
    // that could not be found.
    missingId: {
      id = R.id.gangqin_card;
      YcCardView gangqinCard = ViewBindings.findChildViewById(rootView, id);
      if (gangqinCard == null) {
        break missingId;
      }

      id = R.id.gangqin_youjian;
      ImageView gangqinYoujian = ViewBindings.findChildViewById(rootView, id);
      if (gangqinYoujian == null) {
        break missingId;
      }

      id = R.id.gangqin_zuojian;
      ImageView gangqinZuojian = ViewBindings.findChildViewById(rootView, id);
      if (gangqinZuojian == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The generic findChildViewById returns whatever type the local variable asks for. A view
      // with this ID but of another class fails the implicit cast with a ClassCastException.
      PianoKeyBoard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.xuanfu_cha;
      ImageView xuanfuCha = ViewBindings.findChildViewById(rootView, id);
      if (xuanfuCha == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutXuanfukuangGangqinBinding((LinearLayout) rootView, gangqinCard,
          gangqinYoujian, gangqinZuojian, keyboard, seekBar, xuanfuCha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
