/*
 * Binds the views of the read-music activity layout to typed fields so callers need no repeated
 * lookups. inflate builds the view tree from R.layout.activity_read_music, may add it to a parent,
 * and then hands it to bind; bind can also be called directly on a tree that is already inflated.
 * bind fetches each required child by id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. The private constructor runs only when every child
 * is present, so every field of a returned binding is non-null.
 */
package com.zaldatia.jzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zaldatia.jzs.view.play.NiceVideoPlayer;

/**
 * Every field is final and set once by the private constructor, so a binding always refers to the
 * tree it was built from; a new tree needs a new binding.
 */
public final class ActivityReadMusicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself to RelativeLayout, so this field and
   * getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the project's RoundImageView, so the layout's iv_head view must be of that class or
   * bind fails with a ClassCastException at its assignment.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MagicIndicator mIndicator;

  @NonNull
  public final NiceVideoPlayer niceVideoPlayer;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvLearnNum1;

  /**
   * Typed as LinearLayout despite its prefix, so it exposes layout methods rather than TextView
   * ones.
   */
  @NonNull
  public final LinearLayout tvLike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNum2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTitle;

  /**
   * v and v2 are bound as plain View, so only View methods are reachable without a further cast.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v2;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityReadMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivClose, @NonNull RoundImageView ivHead,
      @NonNull ImageView ivLike, @NonNull ImageView ivLike2, @NonNull ImageView ivLove,
      @NonNull ImageView ivShare, @NonNull MagicIndicator mIndicator,
      @NonNull NiceVideoPlayer niceVideoPlayer, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlBottom,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvBuy, @NonNull TextView tvContent,
      @NonNull TextView tvContent1, @NonNull TextView tvLearnNum, @NonNull TextView tvLearnNum1,
      @NonNull LinearLayout tvLike, @NonNull TextView tvLikeNum, @NonNull TextView tvLikeNum2,
      @NonNull TextView tvMoney, @NonNull TextView tvMoney1, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvTitle, @NonNull View v,
      @NonNull View v2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivLike2 = ivLike2;
    this.ivLove = ivLove;
    this.ivShare = ivShare;
    this.mIndicator = mIndicator;
    this.niceVideoPlayer = niceVideoPlayer;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rlBottom = rlBottom;
    this.titleBar = titleBar;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvLearnNum = tvLearnNum;
    this.tvLearnNum1 = tvLearnNum1;
    this.tvLike = tvLike;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNum2 = tvLikeNum2;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
    this.v = v;
    this.v2 = v2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated root, the view to pass to setContentView or to add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityReadMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching the root and leaves that to the branch below.
    View root = inflater.inflate(R.layout.activity_read_music, parent, false);
    // parent is used only here, so it may be null unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReadMusicBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id, which is reported below.
    int id;
    // Labelled block: each failed lookup breaks out here with id still holding the failed id,
    // skipping the return and falling through to the throw.
    missingId: {
      // The root must be a RelativeLayout; any other root type throws ClassCastException before
      // any child is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so when several children are
      // absent only the first in this sequence is reported; findChildViewById searches the root's
      // descendants, not the root itself.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView ivLove = ViewBindings.findChildViewById(rootView, id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      MagicIndicator mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.nice_video_player;
      NiceVideoPlayer niceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (niceVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_learn_num;
      TextView tvLearnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNum == null) {
        break missingId;
      }

      id = R.id.tv_learn_num1;
      TextView tvLearnNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNum1 == null) {
        break missingId;
      }

      id = R.id.tv_like;
      LinearLayout tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num2;
      TextView tvLikeNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum2 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 29 lookups have succeeded; the root is cast again here, and it is
      // the same object already held in container.
      return new ActivityReadMusicBinding((RelativeLayout) rootView, container, ivClose, ivHead,
          ivLike, ivLike2, ivLove, ivShare, mIndicator, niceVideoPlayer, rl1, rl2, rlBottom,
          titleBar, tvBuy, tvContent, tvContent1, tvLearnNum, tvLearnNum1, tvLike, tvLikeNum,
          tvLikeNum2, tvMoney, tvMoney1, tvName, tvName1, tvName2, tvTitle, v, v2, viewpager);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing iv_close
    // gives a message ending in id/iv_close instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is half-built when this throws, because the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
