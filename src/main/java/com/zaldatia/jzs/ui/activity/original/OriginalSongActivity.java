/*
 * Shows a paged two-column grid of original songs under an image banner, with pull-to-refresh,
 * load-more and a retry view. getData sends the current page to the list endpoint. Its success
 * callback fills the banner only while isrefresh is false, replaces the list on page 1 and appends
 * on later pages, then ends the refresh gesture that matches the page. A failure in either
 * callback swaps the refresh layout for the fail view, whose retry button reruns the load. Tapping
 * a list item or a non-web banner slide opens the detail screen with an id string.
 */
package com.zaldatia.jzs.ui.activity.original;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.OriginalSongListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.OriginalSongRecyclerAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：原创歌曲
 */
public class OriginalSongActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    Banner mOrginalsongBanner;
    TwinklingRefreshLayout mOrginalsongRefresh;
    private RecyclerView mOrginalsongRecycler;
    RelativeLayout mViewFail;
    private ImageView mFailIv;
    private TextView mRetry;
    OriginalSongRecyclerAdpter mSongRecyclerAdpter;
    /**
     * The page number is 1-based and is sent to the server as "page". Pull-to-refresh resets it to
     * 1 and load-more increments it before the request goes out.
     */
    int page = 1;
    List<BannerBean> original_banner = new ArrayList<>();
    List<OriginalSongListBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * A pull-to-refresh or load-more sets this flag true right after issuing its request, and a
     * successful response clears it. While it is true, responses leave the banner alone.
     */
    boolean isrefresh = false;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initFindViewById() {
        mViewFail = findViewById(R.id.view_fail);
        mFailIv = findViewById(R.id.fail_iv);
        mRetry = findViewById(R.id.retry);
        mOrginalsongRefresh = findViewById(R.id.orginalsong_refresh);
        mOrginalsongBanner = findViewById(R.id.orginalsong_banner);
        mOrginalsongRecycler = findViewById(R.id.orginalsong_recycler);
        mOrginalsongBanner.setImageLoader(new GlideImageLoader());
        mSongRecyclerAdpter = new OriginalSongRecyclerAdpter(R.layout.item_orginalsong,mListBeans);
        // Two columns, so items fill left then right in each row. The divider is drawn with
        // thickness 5 in linesColor.
        mOrginalsongRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        mOrginalsongRecycler.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 5, R.color.linesColor));
        mOrginalsongRecycler.setAdapter(mSongRecyclerAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * One parameter map is reused by every request. getData clears it first, so only the current
     * page is sent.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * refresh is passed unchanged to HttpClient.GET. Pull-to-refresh passes true; first load, retry and
     * load-more pass false.
     */
    private void getData(boolean refresh) {
        map.clear();
        map.put("page", "" + page);
        HttpClient.GET("https://songs.example/original/originalList", map, refresh, new StringCallBack<OriginalSongListBean>(OriginalSongListBean.class, new ClassJson<OriginalSongListBean>() {
            @Override
            public void onSuccess(OriginalSongListBean bean) {
                mViewFail.setVisibility(View.GONE);
                mOrginalsongRefresh.setVisibility(View.VISIBLE);
                // The banner is rebuilt only when the flag is false at response time, e.g. on
                // first load. Refresh and load-more responses keep the existing slides and their
                // click listener.
                if (!isrefresh) {
                    original_banner.clear();
                    original_banner.addAll(bean.getBanner());
                    mOrginalsongBanner.setImages(original_banner);
                    mOrginalsongBanner.setOnBannerListener(position -> {
                        // Link type 1 opens the link as a web page. Any other type treats the link
                        // as an original id and opens the detail screen.
                        if(original_banner.get(position).getLink_type()==1){
                            UtilBox.openWeb(mActivity, original_banner.get(position).getLink());
                        }else{
                            toDetail(original_banner.get(position).getLink());
                        }
                    });
                    mOrginalsongBanner.start();
                }
                // Page 1 replaces the list. For example, after two load-mores (page 3), the new
                // items are appended after those of pages 1 and 2.
                if (page == 1) {
                    mListBeans.clear();
                }
                mListBeans.addAll(bean.getList());
                mSongRecyclerAdpter.notifyDataSetChanged();
                // The page decides which gesture to finish: page 1 ends the pull-to-refresh
                // spinner, and any later page ends load-more. Both paths clear isrefresh so the
                // next first-type load can rebuild the banner.
                if(page==1){
                    mOrginalsongRefresh.finishRefreshing();
                    isrefresh = false;
                }else{
                    mOrginalsongRefresh.finishLoadmore();
                    isrefresh = false;
                }
            }

            @Override
            public void onFail(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mOrginalsongRefresh.setVisibility(View.GONE);
            }
        }), e -> {
            // The second lambda is the network-exception callback. It shows the fail view in the
            // same way as onFail.
            mViewFail.setVisibility(View.VISIBLE);
            mOrginalsongRefresh.setVisibility(View.GONE);
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mSongRecyclerAdpter.setOnItemClickListener(this);
        mOrginalsongRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The page is reset before requesting, so the success callback clears the list
                // instead of appending.
                page = 1;
                getData(true);
                isrefresh = true;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, so the server returns the next slice.
                page++;
                getData(false);
                isrefresh = true;
            }
        });

    }


    @Override
    public String setTitleText() {
        return getResources().getString(R.string.yanchuanggequ);
    }

    /**
     * Opens the detail screen. The id travels in the "original_id" extra, which
     * OriginalSongDetailActivity reads in initDate.
     */
    final void toDetail(String original_id) {
        //跳转详情页
        Intent intent = new Intent(mActivity, OriginalSongDetailActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("original_id", original_id );
        intent.putExtras(mbundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Retry reruns the initial load with the current page value. The fail view is hidden only
        // when that load succeeds.
        initDate();
      }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id is turned into a string by concatenation, the form toDetail passes on as the
        // extra.
        toDetail(""+mListBeans.get(position).getOriginal_id());
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activtiy_originalsong;
    }



    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }


    @Override
    public boolean showMoreImg() {
        return false;
    }
    @Override
    public boolean showMore() {
        return false;
    }
}
