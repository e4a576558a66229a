/*
 * Turns the fragment_home layout into a set of typed view fields. The inflate methods load the
 * layout and pass its root to bind. bind looks up each child view by id in field order and hands
 * the results to the private constructor. Required views are checked one by one, and the first one
 * not found stops the whole bind with a NullPointerException. The seven @Nullable fields are
 * simply stored as null when absent. The root must be a RelativeLayout, and the fields keep the
 * references found at bind time even if the tree changes later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meetsl.scardview.SCardView;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.RoundImageView;
import com.zaldatia.jzs.custom.TwinklingRefreshDelayLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to RelativeLayout, and getRoot returns it
   * rather than any child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager homeBanner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivFork;

  /**
   * ivMusic1 to ivMusic4 are declared as RoundImageView. The lookup's inferred cast therefore
   * throws ClassCastException if the layout puts a plain ImageView under one of these ids.
   */
  @NonNull
  public final RoundImageView ivMusic1;

  @NonNull
  public final RoundImageView ivMusic2;

  @NonNull
  public final RoundImageView ivMusic3;

  @NonNull
  public final RoundImageView ivMusic4;

  @NonNull
  public final ImageView ivNum1;

  @NonNull
  public final ImageView ivNum2;

  @NonNull
  public final ImageView ivNum3;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llClassicsMore;

  @NonNull
  public final LinearLayout llLessonMore;

  @Nullable
  public final LinearLayout llLl;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llMusicMore;

  /**
   * May be null, unlike llMusicMore just above, which bind guarantees to be present.
   */
  @Nullable
  public final LinearLayout llMusichuiMore;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llNewsMore;

  @NonNull
  public final LinearLayout llTop4;

  @NonNull
  public final LinearLayout llTop4Image;

  /**
   * May be null, while llTop4Image is required.
   */
  @Nullable
  public final LinearLayout llTop4Image1;

  @NonNull
  public final RelativeLayout rlInfo1;

  @NonNull
  public final RelativeLayout rlInfo2;

  @NonNull
  public final RelativeLayout rlInfo3;

  @NonNull
  public final RecyclerView rvClassics;

  @NonNull
  public final RecyclerView rvLesson;

  /**
   * May be null, unlike rvClassics and rvLesson.
   */
  @Nullable
  public final RecyclerView rvMusichui;

  /**
   * The view under id search must be an SCardView, or the typed lookup fails with
   * ClassCastException before its null check runs.
   */
  @NonNull
  public final SCardView search;

  /**
   * Required here, and the same id tl_list is also required by the income list binding.
   */
  @NonNull
  public final TwinklingRefreshDelayLayout tlList;

  @NonNull
  public final RelativeLayout topContent;

  @NonNull
  public final TextView tvClassics;

  @NonNull
  public final TextView tvJingpinfandu;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvMusic;

  /**
   * May be null; tvMusic beside it is required.
   */
  @Nullable
  public final TextView tvMusichui;

  @NonNull
  public final TextView tvNewsContent1;

  @NonNull
  public final TextView tvNewsContent2;

  @NonNull
  public final TextView tvNewsContent3;

  @NonNull
  public final TextView tvNewsLook1;

  @NonNull
  public final TextView tvNewsLook2;

  @NonNull
  public final TextView tvNewsLook3;

  @NonNull
  public final TextView tvRead1;

  @NonNull
  public final TextView tvRead2;

  @NonNull
  public final TextView tvRead3;

  @NonNull
  public final TextView tvRead4;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvTop41;

  @NonNull
  public final TextView tvTop42;

  @NonNull
  public final TextView tvTop43;

  @NonNull
  public final TextView tvTop44;

  @NonNull
  public final TextView tvZuixinzixun;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View vLine;

  /**
   * May be null, while vLine, vLine3 and vLine4 are required.
   */
  @Nullable
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  /**
   * May be null; it is the last optional view, looked up just before the constructor call.
   */
  @Nullable
  public final View vLine5;

  /**
   * Private, so bind is the only way to build an instance, and the constructor stores each
   * reference as given with no checks. Many neighbouring parameters share a type, so swapping two
   * in bind's call would still compile but bind the wrong views; keep the call in field order.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull BannerViewPager homeBanner,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivFork,
      @NonNull RoundImageView ivMusic1, @NonNull RoundImageView ivMusic2,
      @NonNull RoundImageView ivMusic3, @NonNull RoundImageView ivMusic4,
      @NonNull ImageView ivNum1, @NonNull ImageView ivNum2, @NonNull ImageView ivNum3,
      @NonNull ImageView ivScan, @NonNull ImageView ivSearch, @NonNull LinearLayout llClassicsMore,
      @NonNull LinearLayout llLessonMore, @Nullable LinearLayout llLl,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llMusicMore,
      @Nullable LinearLayout llMusichuiMore, @NonNull LinearLayout llNews,
      @NonNull LinearLayout llNewsMore, @NonNull LinearLayout llTop4,
      @NonNull LinearLayout llTop4Image, @Nullable LinearLayout llTop4Image1,
      @NonNull RelativeLayout rlInfo1, @NonNull RelativeLayout rlInfo2,
      @NonNull RelativeLayout rlInfo3, @NonNull RecyclerView rvClassics,
      @NonNull RecyclerView rvLesson, @Nullable RecyclerView rvMusichui, @NonNull SCardView search,
      @NonNull TwinklingRefreshDelayLayout tlList, @NonNull RelativeLayout topContent,
      @NonNull TextView tvClassics, @NonNull TextView tvJingpinfandu, @NonNull TextView tvLesson,
      @NonNull TextView tvMusic, @Nullable TextView tvMusichui, @NonNull TextView tvNewsContent1,
      @NonNull TextView tvNewsContent2, @NonNull TextView tvNewsContent3,
      @NonNull TextView tvNewsLook1, @NonNull TextView tvNewsLook2, @NonNull TextView tvNewsLook3,
      @NonNull TextView tvRead1, @NonNull TextView tvRead2, @NonNull TextView tvRead3,
      @NonNull TextView tvRead4, @NonNull TextView tvSearch, @NonNull TextView tvSearchTip,
      @NonNull TextView tvTop41, @NonNull TextView tvTop42, @NonNull TextView tvTop43,
      @NonNull TextView tvTop44, @NonNull TextView tvZuixinzixun, @NonNull View v1, @NonNull View v2,
      @NonNull View vLine, @Nullable View vLine2, @NonNull View vLine3, @NonNull View vLine4,
      @Nullable View vLine5) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.indicatorView = indicatorView;
    this.ivFork = ivFork;
    this.ivMusic1 = ivMusic1;
    this.ivMusic2 = ivMusic2;
    this.ivMusic3 = ivMusic3;
    this.ivMusic4 = ivMusic4;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.ivNum3 = ivNum3;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.llClassicsMore = llClassicsMore;
    this.llLessonMore = llLessonMore;
    this.llLl = llLl;
    this.llMusic = llMusic;
    this.llMusicMore = llMusicMore;
    this.llMusichuiMore = llMusichuiMore;
    this.llNews = llNews;
    this.llNewsMore = llNewsMore;
    this.llTop4 = llTop4;
    this.llTop4Image = llTop4Image;
    this.llTop4Image1 = llTop4Image1;
    this.rlInfo1 = rlInfo1;
    this.rlInfo2 = rlInfo2;
    this.rlInfo3 = rlInfo3;
    this.rvClassics = rvClassics;
    this.rvLesson = rvLesson;
    this.rvMusichui = rvMusichui;
    this.search = search;
    this.tlList = tlList;
    this.topContent = topContent;
    this.tvClassics = tvClassics;
    this.tvJingpinfandu = tvJingpinfandu;
    this.tvLesson = tvLesson;
    this.tvMusic = tvMusic;
    this.tvMusichui = tvMusichui;
    this.tvNewsContent1 = tvNewsContent1;
    this.tvNewsContent2 = tvNewsContent2;
    this.tvNewsContent3 = tvNewsContent3;
    this.tvNewsLook1 = tvNewsLook1;
    this.tvNewsLook2 = tvNewsLook2;
    this.tvNewsLook3 = tvNewsLook3;
    this.tvRead1 = tvRead1;
    this.tvRead2 = tvRead2;
    this.tvRead3 = tvRead3;
    this.tvRead4 = tvRead4;
    this.tvSearch = tvSearch;
    this.tvSearchTip = tvSearchTip;
    this.tvTop41 = tvTop41;
    this.tvTop42 = tvTop42;
    this.tvTop43 = tvTop43;
    this.tvTop44 = tvTop44;
    this.tvZuixinzixun = tvZuixinzixun;
    this.v1 = v1;
    this.v2 = v2;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's XML layout params are not resolved
   * against any container. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so it can build layout params suited to that parent, but always
   * with attach false. Attaching is done by hand below.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws. The root is added
    // before bind runs, so if bind then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its tree holds these ids. Since lookups
   * run in field order, if both home_banner and iv_fork are missing, the error names home_banner.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // Each failed required lookup leaves this block with id still set, skipping the return and
    // falling through to the throw after it.
    missingId: {
      // id is assigned before every required lookup, so after a break it names exactly the view
      // that was not found.
      id = R.id.home_banner;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of another class under this id throws ClassCastException rather than
      // reaching the null check.
      BannerViewPager homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_fork;
      ImageView ivFork = ViewBindings.findChildViewById(rootView, id);
      if (ivFork == null) {
        break missingId;
      }

      id = R.id.iv_music1;
      RoundImageView ivMusic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic1 == null) {
        break missingId;
      }

      id = R.id.iv_music2;
      RoundImageView ivMusic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic2 == null) {
        break missingId;
      }

      id = R.id.iv_music3;
      RoundImageView ivMusic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic3 == null) {
        break missingId;
      }

      id = R.id.iv_music4;
      RoundImageView ivMusic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic4 == null) {
        break missingId;
      }

      id = R.id.iv_num1;
      ImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum1 == null) {
        break missingId;
      }

      id = R.id.iv_num2;
      ImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum2 == null) {
        break missingId;
      }

      id = R.id.iv_num3;
      ImageView ivNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum3 == null) {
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

      id = R.id.ll_classics_more;
      LinearLayout llClassicsMore = ViewBindings.findChildViewById(rootView, id);
      if (llClassicsMore == null) {
        break missingId;
      }

      id = R.id.ll_lesson_more;
      LinearLayout llLessonMore = ViewBindings.findChildViewById(rootView, id);
      if (llLessonMore == null) {
        break missingId;
      }

      // Optional lookup: the id goes straight into the call and the variable id is left untouched,
      // so it still holds the last required id. No null check follows, and a null is passed on to
      // the constructor.
      LinearLayout llLl = ViewBindings.findChildViewById(rootView, R.id.ll_ll);

      id = R.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_music_more;
      LinearLayout llMusicMore = ViewBindings.findChildViewById(rootView, id);
      if (llMusicMore == null) {
        break missingId;
      }

      // Optional; a null result does not stop binding.
      LinearLayout llMusichuiMore = ViewBindings.findChildViewById(rootView, R.id.ll_musichui_more);

      id = R.id.ll_news;
      LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_news_more;
      LinearLayout llNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (llNewsMore == null) {
        break missingId;
      }

      id = R.id.ll_top4;
      LinearLayout llTop4 = ViewBindings.findChildViewById(rootView, id);
      if (llTop4 == null) {
        break missingId;
      }

      id = R.id.ll_top4_image;
      LinearLayout llTop4Image = ViewBindings.findChildViewById(rootView, id);
      if (llTop4Image == null) {
        break missingId;
      }

      // Optional; a null result does not stop binding.
      LinearLayout llTop4Image1 = ViewBindings.findChildViewById(rootView, R.id.ll_top4_image1);

      id = R.id.rl_info1;
      RelativeLayout rlInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo1 == null) {
        break missingId;
      }

      id = R.id.rl_info2;
      RelativeLayout rlInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo2 == null) {
        break missingId;
      }

      id = R.id.rl_info3;
      RelativeLayout rlInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo3 == null) {
        break missingId;
      }

      id = R.id.rv_classics;
      RecyclerView rvClassics = ViewBindings.findChildViewById(rootView, id);
      if (rvClassics == null) {
        break missingId;
      }

      id = R.id.rv_lesson;
      RecyclerView rvLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvLesson == null) {
        break missingId;
      }

      // Optional; a null result does not stop binding.
      RecyclerView rvMusichui = ViewBindings.findChildViewById(rootView, R.id.rv_musichui);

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

      id = R.id.tv_classics;
      TextView tvClassics = ViewBindings.findChildViewById(rootView, id);
      if (tvClassics == null) {
        break missingId;
      }

      id = R.id.tv_jingpinfandu;
      TextView tvJingpinfandu = ViewBindings.findChildViewById(rootView, id);
      if (tvJingpinfandu == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      // Optional; a null result does not stop binding.
      TextView tvMusichui = ViewBindings.findChildViewById(rootView, R.id.tv_musichui);

      id = R.id.tv_news_content1;
      TextView tvNewsContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsContent1 == null) {
        break missingId;
      }

      id = R.id.tv_news_content2;
      TextView tvNewsContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsContent2 == null) {
        break missingId;
      }

      id = R.id.tv_news_content3;
      TextView tvNewsContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsContent3 == null) {
        break missingId;
      }

      id = R.id.tv_news_look1;
      TextView tvNewsLook1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsLook1 == null) {
        break missingId;
      }

      id = R.id.tv_news_look2;
      TextView tvNewsLook2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsLook2 == null) {
        break missingId;
      }

      id = R.id.tv_news_look3;
      TextView tvNewsLook3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsLook3 == null) {
        break missingId;
      }

      id = R.id.tv_read1;
      TextView tvRead1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRead1 == null) {
        break missingId;
      }

      id = R.id.tv_read2;
      TextView tvRead2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRead2 == null) {
        break missingId;
      }

      id = R.id.tv_read3;
      TextView tvRead3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRead3 == null) {
        break missingId;
      }

      id = R.id.tv_read4;
      TextView tvRead4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRead4 == null) {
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

      id = R.id.tv_top4_1;
      TextView tvTop41 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop41 == null) {
        break missingId;
      }

      id = R.id.tv_top4_2;
      TextView tvTop42 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop42 == null) {
        break missingId;
      }

      id = R.id.tv_top4_3;
      TextView tvTop43 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop43 == null) {
        break missingId;
      }

      id = R.id.tv_top4_4;
      TextView tvTop44 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop44 == null) {
        break missingId;
      }

      id = R.id.tv_zuixinzixun;
      TextView tvZuixinzixun = ViewBindings.findChildViewById(rootView, id);
      if (tvZuixinzixun == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Optional; a null result does not stop binding.
      View vLine2 = ViewBindings.findChildViewById(rootView, R.id.v_line2);

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      // Optional, and the last lookup, so reaching the next line means every required view was
      // found.
      View vLine5 = ViewBindings.findChildViewById(rootView, R.id.v_line5);

      // The root is cast only after all child lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here, not a missing-view error.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeBanner, indicatorView, ivFork,
          ivMusic1, ivMusic2, ivMusic3, ivMusic4, ivNum1, ivNum2, ivNum3, ivScan, ivSearch,
          llClassicsMore, llLessonMore, llLl, llMusic, llMusicMore, llMusichuiMore, llNews,
          llNewsMore, llTop4, llTop4Image, llTop4Image1, rlInfo1, rlInfo2, rlInfo3, rvClassics,
          rvLesson, rvMusichui, search, tlList, topContent, tvClassics, tvJingpinfandu, tvLesson,
          tvMusic, tvMusichui, tvNewsContent1, tvNewsContent2, tvNewsContent3, tvNewsLook1,
          tvNewsLook2, tvNewsLook3, tvRead1, tvRead2, tvRead3, tvRead4, tvSearch, tvSearchTip,
          tvTop41, tvTop42, tvTop43, tvTop44, tvZuixinzixun, v1, v2, vLine, vLine2, vLine3, vLine4,
          vLine5);
    }
    // Reached only through a break. getResourceName gives the full name, so a missing home_banner
    // yields "com.zaldatia.jzs:id/home_banner" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception, never a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
