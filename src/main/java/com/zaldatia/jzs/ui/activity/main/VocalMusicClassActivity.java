/*
 * Shows the vocal-course home screen with a banner, a fixed row of four course categories, a
 * recommended list and a second course list, all filled from one paged POST request. getData sends
 * the shared page counter, and onSuccess rebuilds the banner on every response. On page 1 it also
 * clears both lists and places column entries ahead of the page's regular courses. Pull-to-refresh
 * resets page to 1, while load-more increments it before requesting, and finishAfterFailure undoes
 * that increment if the request fails. Taps on categories, courses and banner slides start other
 * activities, passing ids through Intent extras.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.zaldatia.jzs.bean.VolcalMusicTypeBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.search.VocalMusicClassSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.VocalCourseAdpter;
import com.zaldatia.jzs.ui.adpter.main.VocalMusicTypeAdpter;
import com.zaldatia.jzs.utils.CustomGridLayoutManager;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocalMusicClassActivity extends BaseActivity {

    /**
     * Shared paging cursor: onRefresh sets it to 1, onLoadMore increments it before getData,
     * finishAfterFailure decrements it again on failure, and onSuccess reads it to decide whether
     * to replace or append.
     */
    private int page = 1;

    private TwinklingRefreshLayout mVocalMusicClassRefresh;
    private Banner mBanner;
    private RecyclerView mVocalMusicType;
    private RecyclerView mVocalMusicRecommedRecycler;
    private RecyclerView mVocalMusicClassNews;

    private VocalMusicTypeAdpter mVocalMusicTypeAdpter;
    /**
     * Holds the four fixed categories built in initDate's preceding setup; the category click
     * listener indexes this list by adapter position, so its order must match what the adapter
     * shows.
     */
    private List<VolcalMusicTypeBean> mVolcalMusicBeans = new ArrayList<>();

    private List<BannerBean> main_banner = new ArrayList<>();

    private VocalCourseAdpter mVocalMusicClassRecyclerAdpter;
    /**
     * Backs the second course list; after a page-1 reset, each successful response appends its
     * getData1() items here.
     */
    private List<VocalCourseBean> mVocalMusicClassRecyclerBeanList = new ArrayList<>();


    private VocalCourseAdpter mRCourseAdpter;
    /**
     * Backs the recommended list: column entries first (page 1 only), then each page's getData()
     * items; the click listener tells them apart with isColumn.
     */
    private List<VocalCourseBean> mRecommendedCoursesList = new ArrayList<>();

    /**
     * Request parameters, reused and cleared before every call so no key from an earlier request
     * is carried over.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    public String setTitleText() {
        return "声乐课堂";
    }

    @Override
    public boolean showTitle() {
        return true;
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
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.status_bar_view).init();
    }

    @Override
    protected int setLayoutId() {
        // Styles title-bar views owned by the base class, so they must already exist when the base
        // class asks for the layout id.
        titleText.setTextColor(getResources().getColor(R.color.white));
        mIvBack.setImageResource(R.drawable.sear_zuojiantou);
        title.setBackgroundResource(R.drawable.main_gradient);
        return R.layout.activity_vocal_music_class;
    }

    @Override
    protected void initFindViewById() {
        mVocalMusicClassRefresh = findViewById(R.id.vocal_music_class_refresh);
        mBanner = findViewById(R.id.vocal_music_banner);
        mVocalMusicType = findViewById(R.id.vocal_music_type);
        mVocalMusicRecommedRecycler = findViewById(R.id.vocal_music_recommend);
        mVocalMusicClassNews = findViewById(R.id.vocal_music_class_news);

        // Each entry pairs an icon with a type code and a name; the codes are listed as 1, 4, 2,
        // 3, and the click listener forwards the code and name of the tapped position unchanged.
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang1,"1","声乐课程"));
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang4,"4","语言正音"));
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang2,"2","发声及练习曲"));
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang3,"3","艺术指导"));
        mVocalMusicTypeAdpter = new VocalMusicTypeAdpter(R.layout.item_vocal_class,mVolcalMusicBeans);
        mVocalMusicType.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mVocalMusicType.setAdapter(mVocalMusicTypeAdpter);

        mBanner.setImageLoader(new GlideImageLoader());

        // A single-column grid with scrolling disabled, so this list does not scroll on its own.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(mActivity,1);
        manager.setScrollEnabled(false);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRCourseAdpter = new VocalCourseAdpter(R.layout.item_vocal_music_class,mRecommendedCoursesList);
        mVocalMusicRecommedRecycler.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mVocalMusicRecommedRecycler.setLayoutManager(manager);
        mVocalMusicRecommedRecycler.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mVocalMusicRecommedRecycler.setAdapter(mRCourseAdpter);


        // Same setup as the recommended list: one column, scrolling disabled and the same divider.
        CustomGridLayoutManager manager1 = new CustomGridLayoutManager(mActivity,1);
        manager1.setScrollEnabled(false);
        manager1.setOrientation(RecyclerView.VERTICAL);
        mVocalMusicClassNews.setLayoutManager(manager1);
        mVocalMusicClassRecyclerAdpter = new VocalCourseAdpter(R.layout.item_vocal_music_class
                ,mVocalMusicClassRecyclerBeanList);
        mVocalMusicClassNews.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mVocalMusicClassNews.setAdapter(mVocalMusicClassRecyclerAdpter);

        // The base class's "more" image becomes a search icon; setShareOnClickListener opens the
        // search screen when it is tapped.
        more.setImageResource(R.drawable.sousuo);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // The first load runs with page at 1, so onSuccess takes the reset branch and closes the
        // refresh indicator.
        getData(false);
    }

    private void getData(boolean refresh){
        map.clear();
        map.put("page",page+"");

        HttpClient.POST("https://app.example/api/intro/music",map,refresh,new StringCallBack(VocalMusicBean.class, new ClassJson<VocalMusicBean>() {
            @Override
            public void onSuccess(VocalMusicBean mMusicBean) {

                // The banner is replaced on every success, load-more pages included, and the click
                // listener reads main_banner at tap time so it always matches the current images.
                main_banner.clear();
                main_banner.addAll(mMusicBean.getBanner());
                mBanner.setImages(main_banner);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        toDetail(main_banner.get(position));
                    }
                });
                mBanner.start();

                // Only the first page resets the lists. For example, with 2 columns and 5 data
                // items, the recommended list ends with 7 entries, the first 2 flagged as columns;
                // page 2 then appends only its data items.
                if (page == 1){
                    mVocalMusicClassRecyclerBeanList.clear();
                    mRecommendedCoursesList.clear();

                    // Flags every column entry so a later tap on it opens the column list instead
                    // of a single video.
                    for (int i = 0 ;i < mMusicBean.getColumn().size() ;i++){
                        mMusicBean.getColumn().get(i).setColumn(true);
                    }

                    mRecommendedCoursesList.addAll(mMusicBean.getColumn());
                }

                mRecommendedCoursesList.addAll(mMusicBean.getData());
                mRCourseAdpter.notifyDataSetChanged();

                mVocalMusicClassRecyclerBeanList.addAll(mMusicBean.getData1());
                mVocalMusicClassRecyclerAdpter.notifyDataSetChanged();
                // The initial load and pull-to-refresh both run with page 1, so either one closes
                // the refresh indicator; any later page closes the load-more indicator instead.
                if (page == 1){
                    mVocalMusicClassRefresh.finishRefreshing();
                }else {
                    mVocalMusicClassRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Request failures and network exceptions get the same handling, so the spinner
                // closes and the page counter is restored either way.
                finishAfterFailure();
            }
        }),new NetworkExceCallBack(){
            @Override
            public void onNetworkExce(Exception e) {
                finishAfterFailure();
            }
        });
    }

    /**
     * Closes whichever indicator started the failed request and steps a load-more page back so it
     * is requested again next time.
     */
    private void finishAfterFailure(){
        if (page == 1){
            mVocalMusicClassRefresh.finishRefreshing();
        }else {
            // For example, if loading page 3 fails, page returns to 2, and the next load-more
            // increments it back to 3 and asks for the same page again.
            page--;
            mVocalMusicClassRefresh.finishLoadmore();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        mVocalMusicTypeAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity,VocalMusicTypeActivity.class);
                Bundle bundle = new Bundle();
                // Forwards the tapped category's display name and type code as Bundle strings.
                bundle.putString("VocalMusicClass",mVolcalMusicBeans.get(position).getName());
                bundle.putString("type",mVolcalMusicBeans.get(position).getType());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mRCourseAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only column entries added on page 1 carry this flag; every entry from getData()
                // opens a video detail screen instead.
                if (mRecommendedCoursesList.get(position).isColumn()){

                    Intent intent = new Intent(mActivity,ColumnListActivity.class);
                    intent.putExtra("column_id",mRecommendedCoursesList.get(position).getId());
                    intent.putExtra("detail_type",1);
                    intent.putExtra("video_name",mRecommendedCoursesList.get(position).getName());
                    intent.putExtra("column_pic",mRecommendedCoursesList.get(position).getPic());
                    intent.putExtra("column_name",mRecommendedCoursesList.get(position).getName());
                    // The column's id, name, picture and price travel as separate extras; its name
                    // is sent under both video_name and column_name.
                    intent.putExtra("column_price",mRecommendedCoursesList.get(position).getPrice());

                    startActivity(intent);

                }else {

                    Intent intent = new Intent(mActivity,VocalMusicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The video id is concatenated into a String, and detail_type is always 1 for
                    // items from this list.
                    bundle.putString("video_id",mRecommendedCoursesList.get(position).getVideo_id()+"");
                    bundle.putInt("detail_type",1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }

            }
        });

        mVocalMusicClassRecyclerAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity,VocalMusicDetailActivity.class);
                Bundle bundle = new Bundle();
                // Items in the second list always open the video detail screen with detail_type 1.
                bundle.putString("video_id",mVocalMusicClassRecyclerBeanList.get(position).getVideo_id()+"");
                bundle.putInt("detail_type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        mVocalMusicClassRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so onSuccess clears both lists before adding new
                // items.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter is advanced before the request; finishAfterFailure reverts it if the
                // request fails.
                page++;
                getData(false);
            }
        });

        setDividerLineIsVisible(false);

    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // The title bar's search icon opens the vocal-course search screen.
        goToActivity(VocalMusicClassSearchActivtiy.class);
    }

    /**
     * Chooses a banner's destination by link_type, then by video_type. In every branch the
     * banner's link is passed along, as either a web address or an id, and a video_type outside 1
     * to 9 opens nothing.
     */
    private void toDetail(BannerBean mBannerBean){
        if (mBannerBean.getLink_type() == 1){
            UtilBox.openWeb(mActivity,mBannerBean.getLink());
        }else {
            switch (mBannerBean.getVideo_type()) {
                // Types 1, 2 and 5 share the video detail screen, and the banner's video_type
                // itself is passed as detail_type.
                case 1:
                case 2:
                case 5:

                    Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id",mBannerBean.getLink());
                    bundle.putInt("detail_type", mBannerBean.getVideo_type());
                    intent.putExtras(bundle);
                    startActivity(intent);

                    break;
                // Types 3 and 4 open the same detail activity and differ only in the type_title
                // string they pass.
                case 3:

                    Intent intent1 = new Intent(mActivity,OpearDetailActivtiy.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type_title", "歌剧");
                    bundle1.putString("video_id", mBannerBean.getLink());
                    intent1.putExtras(bundle1);
                    startActivity(intent1);

                    break;
                case 4:

                    Intent intent2 = new Intent(mActivity,OpearDetailActivtiy.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type_title", "音乐会");
                    bundle2.putString("video_id", mBannerBean.getLink());
                    intent2.putExtras(bundle2);
                    startActivity(intent2);

                    break;
                case 6:

                    Intent intent3 = new Intent(mActivity,PerformDetailActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("perform_id", mBannerBean.getLink());
                    intent3.putExtras(bundle3);
                    startActivity(intent3);

                    break;

                case 7:

                    Intent intent4 = new Intent(mActivity,MatchDetailActivity.class);
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("match_id", mBannerBean.getLink());
                    intent4.putExtras(bundle4);
                    startActivity(intent4);
                    break;

                // Types 8 and 9 both fall through to the news detail screen, which receives the
                // link as news_id.
                case 8:

                case 9:

                    Intent intent5 = new Intent(mActivity,JournalismDetailActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("news_id",mBannerBean.getLink());
                    intent5.putExtras(bundle5);
                    startActivity(intent5);

                    break;
            }
        }
    }
}
