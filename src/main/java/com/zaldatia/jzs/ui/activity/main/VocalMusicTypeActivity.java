/*
 * Shows a paged list of vocal-music courses for one category, with a banner carousel and a total
 * course count above it. The category and the title come from the launching intent's extras.
 * setTitleText stores those extras in mBundle, and getData reads the category from mBundle, so
 * getData depends on setTitleText having run first. getData posts the category and page number. On
 * success, page 1 rebuilds the list with column entries followed by ordinary courses, and later
 * pages append courses only. Pull-to-refresh resets the page to 1 and load-more advances it. Taps
 * on list items and banner slides open different detail screens, chosen by each entry's column
 * flag or by the banner's link and video type.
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
import com.zaldatia.jzs.bean.VocalCourseBean;
import com.zaldatia.jzs.bean.VocalMusicBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.main.VocalCourseAdpter;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;
import com.zaldatia.jzs.view.CourseCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocalMusicTypeActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private TwinklingRefreshLayout mVocalMusicListRefresh;
    private RecyclerView mVocalMusicListRecycler;
    private VocalCourseAdpter mRCourseAdpter;
    private Banner mBanner;
    /**
     * Banner entries from the latest response. The banner click listener looks entries up here by
     * position at click time, so this list has to match the images handed to the banner.
     */
    private List<BannerBean> main_banner = new ArrayList<>();
    /**
     * One-based page number for the next request. Page 1 replaces the list contents; any higher
     * page appends to them.
     */
    private int page = 1;
    /**
     * Extras of the launching intent, filled in setTitleText; getData reads the "type" key from
     * here.
     */
    private Bundle mBundle;
    /**
     * Request parameters, reused for every call and cleared before each one.
     */
    private Map<String, String> map = new HashMap<>();
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * The same list instance is handed to the adapter. It is changed in place and then followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<VocalCourseBean> mRecommendedCoursesList = new ArrayList<>();
    //课时
    private CourseCountView courseCountView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)     //沉浸式状态栏
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void initFindViewById() {
        mVocalMusicListRefresh = (TwinklingRefreshLayout) findViewById(R.id.vocal_music_list_refresh);
        mVocalMusicListRecycler = (RecyclerView) findViewById(R.id.vocal_music_list_recycler);
        mBanner = (Banner) findViewById(R.id.vocal_music_type_banner);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        courseCountView = findViewById(R.id.courseCountView);
        mVocalMusicListRefresh.setFocusable(true);
        mVocalMusicListRefresh.setFocusableInTouchMode(true);
        mVocalMusicListRefresh.requestFocus();
        mBanner.setImageLoader(new GlideImageLoader());
        // The adapter is built over mRecommendedCoursesList itself, so in-place edits to that list
        // appear after a notify call.
        mRCourseAdpter = new VocalCourseAdpter(R.layout.item_vocal_music_class, mRecommendedCoursesList);
        mVocalMusicListRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mVocalMusicListRecycler.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mVocalMusicListRecycler.setAdapter(mRCourseAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * Sends the category and current page to the server and fills the banner, course count and
     * list on success. On failure or a network exception it swaps the list for the failure view.
     * isResfresh is only passed through to HttpClient.POST.
     */
    private void getData(boolean isResfresh) {

        // Clearing first keeps keys from an earlier call out of this request.
        map.clear();
        map.put("type", mBundle.getString("type"));
        // The page goes out as text, for example page 3 becomes "3".
        map.put("page", page + "");
        HttpClient.POST("https://backend.example/api/intro/music_classify_new", map, isResfresh, new StringCallBack<>(VocalMusicBean.class, new ClassJson<VocalMusicBean>() {
            @Override
            public void onSuccess(VocalMusicBean vocalMusicBean) {
                mViewFail.setVisibility(View.GONE);
                mVocalMusicListRefresh.setVisibility(View.VISIBLE);
                // The total is shown with a unit suffix, for example a total of 42 displays as
                // "42课".
                courseCountView.setCourseCount(vocalMusicBean.getTotal() + "课");
                // Replaced rather than appended, so each response's banner set stands alone and
                // positions in the click listener line up with the images.
                main_banner.clear();
                main_banner.addAll(vocalMusicBean.getBanner());
                mBanner.setImages(main_banner);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        toDetail(main_banner.get(position));
                    }
                });
                mBanner.start();
                // On page 1, columns are flagged true and added first, then courses flagged false,
                // so columns take the top positions. onItemClick relies on this flag to pick the
                // target screen.
                if (page == 1) {
                    mRecommendedCoursesList.clear();
                    for (int i = 0; i < vocalMusicBean.getColumn().size(); i++) {
                        vocalMusicBean.getColumn().get(i).setColumn(true);
                    }
                    mRecommendedCoursesList.addAll(vocalMusicBean.getColumn());

                    for (int i = 0; i < vocalMusicBean.getData().size(); i++) {
                        vocalMusicBean.getData().get(i).setColumn(false);
                    }
                    mRecommendedCoursesList.addAll(vocalMusicBean.getData());
                } else {
                    // Later pages carry only ordinary courses; the columns from page 1 are not
                    // added again.
                    for (int i = 0; i < vocalMusicBean.getData().size(); i++) {
                        vocalMusicBean.getData().get(i).setColumn(false);
                    }
                    mRecommendedCoursesList.addAll(vocalMusicBean.getData());
                }
                mVocalMusicListRefresh.finishLoadmore();
                mRCourseAdpter.notifyDataSetChanged();
                // Stops whichever indicator started this load: the refresh indicator for page 1,
                // the load-more indicator otherwise.
                if (page == 1) {
                    mVocalMusicListRefresh.finishRefreshing();
                } else {
                    mVocalMusicListRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                // The failure view takes the list's place. Its retry button calls getData again
                // with the page number as it stands.
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicListRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception call) {
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicListRefresh.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void setListener() {
        super.setListener();
        mRCourseAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);
        // Refresh resets to page 1 and passes true. Load-more advances the page and passes false.
        mVocalMusicListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData(false);
            }

        });

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public String setTitleText() {
        // Besides supplying the title from the "VocalMusicClass" extra, this stores the extras
        // that getData needs for "type".
        mBundle = getIntent().getExtras();
        return mBundle.getString("VocalMusicClass");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vocal_music_type;
    }

    @Override
    public boolean showBack() {
        return true;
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
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * The only view given this listener here is the retry button, so a click re-requests the
     * current page.
     */
    @Override
    public void onClick(View v) {
        getData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The column flag set in getData picks the target. A column opens ColumnListActivity with
        // its id, name, picture and price. A course opens VocalMusicDetailActivity with its video
        // id and a detail type of 1.
        if (mRecommendedCoursesList.get(position).isColumn()) {
            //跳转专栏详情
            Intent intent = new Intent(mActivity, ColumnListActivity.class);
            intent.putExtra("column_id", mRecommendedCoursesList.get(position).getId());
            intent.putExtra("detail_type",1);
            intent.putExtra("video_name",mRecommendedCoursesList.get(position).getName());
            intent.putExtra("column_pic",mRecommendedCoursesList.get(position).getPic());
            intent.putExtra("column_name",mRecommendedCoursesList.get(position).getName());
            intent.putExtra("column_price",mRecommendedCoursesList.get(position).getPrice());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            // The video id is turned into text, for example 57 becomes "57".
            bundle.putString("video_id", mRecommendedCoursesList.get(position).getVideo_id() + "");
            bundle.putInt("detail_type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * banner轮播跳转详情
     */
    private void toDetail(BannerBean bannerBean) {
        // A link type of 1 opens the banner's link in a browser view. Otherwise the video type
        // picks the screen: 1, 2 and 5 open VocalMusicDetailActivity; 3 and 4 open
        // OpearDetailActivtiy with different titles; 6 opens the performance screen, 7 the match
        // screen, and 8 or 9 the news screen. Any other value does nothing. Each in-app case
        // passes the link as the item id.
        if (bannerBean.getLink_type() == 1) {
            //外链
            UtilBox.openWeb(mActivity, bannerBean.getLink());
        } else {
            // The video type is forwarded as the detail type, so a banner of type 2 opens the
            // detail screen with detail_type 2.
            if (bannerBean.getVideo_type() == 1 || bannerBean.getVideo_type() == 2 || bannerBean.getVideo_type() == 5) {
                Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("video_id", bannerBean.getLink());
                bundle.putInt("detail_type", bannerBean.getVideo_type());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                if (bannerBean.getVideo_type() == 3) {
                    //歌剧
                    Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type_title", "歌剧");
                    bundle.putString("video_id", bannerBean.getLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bannerBean.getVideo_type() == 4) {
                    //音乐会
                    Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type_title", "音乐会");
                    bundle.putString("video_id", bannerBean.getLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bannerBean.getVideo_type() == 6) {
                    //演出
                    Intent intent = new Intent(mActivity, PerformDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("perform_id", bannerBean.getLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bannerBean.getVideo_type() == 7) {
                    //比赛
                    Intent intent = new Intent(mActivity, MatchDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("match_id", bannerBean.getLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bannerBean.getVideo_type() == 8 || bannerBean.getVideo_type() == 9) {
                    //新闻
                    Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_id", bannerBean.getLink());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        }
    }
}
