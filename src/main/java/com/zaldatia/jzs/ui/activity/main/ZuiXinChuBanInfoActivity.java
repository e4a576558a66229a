/*
 * Fetches one publication's details by the incoming id and fills a square picture banner, a page
 * index, text fields and a web view. The list of banner pictures is a field shared by the banner,
 * the index listener and the click handler, so it is refilled before the banner restarts. A failed
 * request or network error shows the retry view, and retry runs the whole load again.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.ChuBanInfoBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出版详情: pictures with an index, title, source, price and the HTML introduction of the
 * publication whose id comes in the "id" extra.
 */
public class ZuiXinChuBanInfoActivity extends BaseActivity {

    private RelativeLayout bannerRel;
    private Banner mBanner;
    private TextView bannerIndexTv;
    private TextView titleTv;
    private TextView sourceTv;
    private TextView priceTv;
    private WebView mWebView;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * The banner's picture list; the index text and the click handler read it by position, so it
     * must match what the banner shows.
     */
    private List<BannerBean> main_banner = new ArrayList<>();
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zuixinchuban_info;
    }

    @Override
    protected void initFindViewById() {
        bannerRel = findViewById(R.id.banner_rel);
        mBanner = findViewById(R.id.chuban_info_banner);
        bannerIndexTv = findViewById(R.id.chuban_info_banner_index);
        titleTv = findViewById(R.id.chuban_info_title);
        sourceTv = findViewById(R.id.chuban_info_source);
        priceTv = findViewById(R.id.chuban_info_price);
        mWebView = findViewById(R.id.chuban_info_web);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        // The cast assumes the banner container sits in a LinearLayout; its height is set to the
        // screen width, making the area square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerRel.getLayoutParams();
        params.height = MyApplication.screenWidth;
        bannerRel.setLayoutParams(params);
        mBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so page 0 of 3 shows "1/3".
                bannerIndexTv.setText((i + 1) + "/" + main_banner.size());
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        map.clear();
        // The id from the launching screen is sent as the request's only parameter.
        map.put("id", getIntent().getStringExtra("id"));
        HttpClient.GET("https://app-backend.example/v2/newest_publish/details", map, true, new StringCallBack(ChuBanInfoBean.class, new ClassJson<ChuBanInfoBean>() {
            @Override
            public void onSuccess(ChuBanInfoBean bean) {
                mViewFail.setVisibility(View.GONE);
                // Cleared before refilling, so a retry does not show pictures twice.
                main_banner.clear();
                main_banner.addAll(bean.getBanner());
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setOnBannerListener(position -> {
                    // Only link type 1 opens the picture's link in a web page; other types do
                    // nothing on tap.
                    if (main_banner.get(position).getLink_type() == 1) {
                        UtilBox.openWeb(mActivity, main_banner.get(position).getLink());
                    }
                });
                mBanner.setImages(main_banner);
                mBanner.start();
                // The index is hidden when there are no pictures, so the "1/0" text set next is
                // never shown.
                bannerIndexTv.setVisibility(main_banner.size() == 0 ? View.GONE : View.VISIBLE);
                bannerIndexTv.setText("1/" + main_banner.size());
                titleTv.setText(bean.getTitle());
                sourceTv.setText(bean.getSource());
                // The price is formatted with MyApplication.twoD and then placed into the money
                // string resource.
                priceTv.setText(String.format(getString(R.string.money), MyApplication.twoD.format(bean.getPrice())));
                WidgetLimitUtils.showInfo(mActivity, mWebView, bean.getIntroduction() + "");
            }

            @Override
            public void onFail(Exception e) {
                // Only the retry view is shown; the content views keep whatever they held before.
                mViewFail.setVisibility(View.VISIBLE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Retry re-runs initDate, which repeats the whole request and refill.
        mRetry.setOnClickListener(v -> initDate());
    }

    @Override
    public String setTitleText() {
        return "出版详情";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }
}
