/*
 * Shows images full screen. launch packs a URL array, a start index and a caption into the intent
 * and fades in. initDate reads them back and fills a pager with one zoomable PhotoView per URL,
 * showing an "n / total" counter when there is more than one image. A vertical swipe fades the
 * black backdrop, tapping a photo closes the screen, and finish plays the same fade.
 */
package com.zaldatia.jzs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zaldatia.jzs.view.swip.HackyViewPager;
import com.zaldatia.jzs.view.swip.SwipeBackLayout;

public class ViewPageImageActivity extends BaseActivity {


    private RelativeLayout mRlImagebrowse;
    private HackyViewPager mViewPager;
    private SwipeBackLayout mSwipeLayout;
    private String[] imageUrls;
    private TextView mPageText;
    /**
     * Zero-based start page; the counter shows it plus one.
     */
    private int selectedIndex;
    private TextView mPageWenZi;
    private String text;

    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.black)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * The extra keys set here must match the ones initDate reads.
     */
    public static void launch(Activity activity, String[] urls, int selectedIndex, String text) {
        Intent intent = new Intent(activity, ViewPageImageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("text", text);
        activity.startActivity(intent);
        // 自定义进出动画
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Wraps the single URL in a one-element array, so 0 is the only valid index.
     */
    public static void launch(Activity activity, String url, int selectedIndex, String text) {
        launch(activity, new String[]{url}, selectedIndex, text);
    }

    @Override
    protected void initFindViewById() {
        mRlImagebrowse = (RelativeLayout) findViewById(R.id.rl_imagebrowse);
        mSwipeLayout = (SwipeBackLayout) findViewById(R.id.swipe_layout);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mPageText = (TextView) findViewById(R.id.page_text);
        mPageWenZi = (TextView) findViewById(R.id.page_wenzi);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // Starts fully opaque; the swipe listener lowers the alpha as the page is dragged.
        mRlImagebrowse.getBackground().setAlpha(255);
        mSwipeLayout.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL);
        mSwipeLayout.setOnSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
            @Override
            public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
                // Alpha falls as the drag grows; for example, fractionAnchor 0.5 gives ceil(127.5)
                // = 128, so alpha becomes 127.
                mRlImagebrowse.getBackground().setAlpha(255 - (int)
                        Math.ceil(fractionAnchor * 255));
            }
        });

        // Without extras, or without a URL array below, the pager gets no adapter and the screen
        // stays empty.
        if (getIntent().getExtras() == null) {
            return;
        }
        imageUrls = getIntent().getExtras().getStringArray("urls");
        selectedIndex = getIntent().getExtras().getInt("selectedIndex");
        text = getIntent().getExtras().getString("text");

        if (imageUrls == null) {
            return;
        }
        mPageWenZi.setText(text);
        mViewPager.setAdapter(new ViewPagerAdapter(imageUrls));
        mViewPager.setCurrentItem(selectedIndex);

        // With a single image, the counter keeps its layout text and no page listener is added.
        if (imageUrls.length > 1) {
            // selectedIndex + 1 is added as an int before the string joins, so index 0 of 3 reads
            // "1 / 3".
            mPageText.setText(selectedIndex + 1 + " / " + imageUrls.length);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    mPageText.setText(i + 1 + " / " + imageUrls.length);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }


    @Override
    public void finish() {
        // Every exit, including a photo tap, plays the fade-out animation.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_view_page_image;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    private class ViewPagerAdapter extends PagerAdapter {

        private String[] imageUrls;
        /**
         * Holds only the most recently created page's view; each instantiateItem overwrites it.
         */
        private PhotoView mPhotoView;

        private ViewPagerAdapter(String[] imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent, then attached to the container by hand and returned as
            // the page key.
            View mWebView = LayoutInflater.from(ViewPageImageActivity.this).inflate(R.layout.loadimage,
                    null);
            mPhotoView = (PhotoView) mWebView.findViewById(R.id.photoview);
            mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(final ImageView view, final float x, final float y) {
                    // A tap anywhere on the photo closes the viewer.
                    finish();
                }
            });
            GlideUtil.ShowImage(ViewPageImageActivity.this.mActivity,imageUrls[position],mPhotoView);
            container.addView(mWebView);
            return mWebView;

        }

        @Override
        public int getCount() {
            return imageUrls.length > 0 ? imageUrls.length : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches the
            // page to its view.
            return view == object;
        }
    }
}
