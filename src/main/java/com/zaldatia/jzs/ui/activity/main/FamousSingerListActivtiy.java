/*
 * Shows the paged list of type-2 videos with a banner and a total-count header, and opens
 * VocalMusicDetailActivity for a tapped row or banner. getData requests the current page. On
 * success it replaces the banner, appends or replaces rows and ends the refresh or load-more
 * animation. On any failure the fail view takes the place of the list. A pull-down resets page to
 * 1, load-more raises it, and the retry button reruns initDate with whatever page is current.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.search.FamousSingerSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.FamousSingerRecyclerAdpter;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;
import com.zaldatia.jzs.view.CourseCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名家名唱的主界面
 */
public class FamousSingerListActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    CourseCountView mCourseCountView;
    TwinklingRefreshLayout mFamousSingerRefresh;
    Banner mFamousSingerBanner;
    private RecyclerView mFamousSingerRecycler;

    FamousSingerRecyclerAdpter mFamousSingerRecyclerAdpter;
    List<VocalMusicClassRecyclerBean.ListBean> mVocalMusicClassRecyclerBeanList = new ArrayList<>();
    /**
     * 1-based page sent by getData; its value is kept when a request fails.
     */
    int page = 1;
    private TextView mRetry;
    /**
     * Shown in place of the refresh layout after a failed load; it holds the retry button.
     */
    RelativeLayout mViewFail;

    @Override
    public String setTitleText() {
        return "名家名唱";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMoreImg() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_famou_singer;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mCourseCountView = (CourseCountView) findViewById(R.id.course_count_view);
        mRetry = (TextView) findViewById(R.id.retry);
        mFamousSingerRefresh = (TwinklingRefreshLayout) findViewById(R.id.famous_singer_refresh);
        mFamousSingerBanner = (Banner) findViewById(R.id.famous_singer_banner);
        mFamousSingerRecycler = (RecyclerView) findViewById(R.id.famous_singer_recycler);
        mFamousSingerRefresh.setFocusable(true);
        mFamousSingerRefresh.setFocusableInTouchMode(true);
        mFamousSingerRefresh.requestFocus();
        mFamousSingerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mFamousSingerRecyclerAdpter = new FamousSingerRecyclerAdpter(R.layout.famous_singer_recycler_item, mVocalMusicClassRecyclerBeanList);
        mFamousSingerRecycler.addItemDecoration(new SimpleDividerDecoration(FamousSingerListActivtiy.this, 3));
        mFamousSingerRecycler.setAdapter(mFamousSingerRecyclerAdpter);
        // more is the title-bar image turned on by showMoreImg. It gets the search icon, and
        // setShareOnClickListener below goes to the search screen.
        more.setImageResource(R.drawable.read_music_sousuo);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // The first load passes false for refresh. A pull-down refresh passes true.
        getData(false);
    }

    /**
     * Reused for every request and cleared first, so it holds only the current page and type.
     */
    private Map<String, String> map = new HashMap<>();

    private void getData(boolean refresh) {
        map.clear();
        // For page 3 the query is page=3 and type=2.
        map.put("page", page + "");
        map.put("type", "2");
        // refresh reaches HttpClient.GET unchanged: true for a pull-down, and false for the first
        // load, retries and load-more.
        HttpClient.GET("https://app.example/video/videoList", map, refresh, new StringCallBack(VocalMusicClassRecyclerBean.class, new ClassJson<VocalMusicClassRecyclerBean>() {
            @Override
            public void onSuccess(VocalMusicClassRecyclerBean jsonbean) {
                mViewFail.setVisibility(View.GONE);
                mFamousSingerRefresh.setVisibility(View.VISIBLE);
                // The header shows the total with the 首 unit, e.g. a total of 120 gives "120首".
                mCourseCountView.setCourseCount(jsonbean.getTotal() + "首");
                mFamousSingerBanner.setImageLoader(new GlideImageLoader());
                // The banner is rebuilt only when the response carries one; otherwise the previous
                // banners stay.
                if (jsonbean.getBanner() != null) {
                    main_banner.clear();
                    main_banner.addAll(jsonbean.getBanner());
                    mFamousSingerBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // link_type 1 opens the link as a web page; any other value treats the
                            // link as a video id for the detail screen.
                            if (main_banner.get(position).getLink_type() == 1) {
                                UtilBox.openWeb(mActivity, main_banner.get(position).getLink());
                            } else {
                                toDetail(main_banner.get(position).getLink());
                            }
                        }
                    });
                    mFamousSingerBanner.setImages(main_banner);
                    mFamousSingerBanner.start();
                }
                // Page 1 replaces the rows; later pages append to them.
                if (page == 1) {
                    mVocalMusicClassRecyclerBeanList.clear();
                }
                mVocalMusicClassRecyclerBeanList.addAll(jsonbean.getList());
                mFamousSingerRecyclerAdpter.notifyDataSetChanged();

                // Ends whichever animation started this request, chosen by page rather than by the
                // refresh flag.
                if (page == 1)
                    mFamousSingerRefresh.finishRefreshing();
                else
                    mFamousSingerRefresh.finishLoadmore();
            }

            @Override
            public void onFail(Exception mE) {
                // Data failures and network failures both swap the list for the fail view. Page
                // keeps its value, so retry asks for the same page.
                mViewFail.setVisibility(View.VISIBLE);
                mFamousSingerRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mFamousSingerRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mFamousSingerRecyclerAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);
        mFamousSingerRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page++;
                getData(false);
            }
        });
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        goToActivity(FamousSingerSearchActivtiy.class);
    }

    /**
     * Banners from the latest response. The click listener indexes into this list, so it is
     * refilled in place.
     */
    List<BannerBean> main_banner = new ArrayList<>();

    /**
     * Opens the detail screen with the given id as video_id and detail_type 2; row clicks and
     * banner clicks both use it.
     */
    final void toDetail(String id) {
        Intent mIntent = new Intent(mActivity, VocalMusicDetailActivity.class);// 名家名唱
        Bundle mBundle = new Bundle();
        mBundle.putString("video_id", id);
        mBundle.putInt("detail_type", 2);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // Retry goes through initDate, which calls getData(false) without resetting page.
                initDate();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The video id is turned into a string, whatever its type, before being passed on.
        toDetail(mVocalMusicClassRecyclerBeanList.get(position).getVideo_id() + "");
    }
}
