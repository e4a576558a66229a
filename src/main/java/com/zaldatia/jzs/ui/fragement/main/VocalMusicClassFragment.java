/*
 * Builds a screen with a banner carousel, a fixed row of four category shortcuts and two vertical
 * course lists, all filled from one paged POST request. initFindViewById binds each adapter to a
 * field list, initDate starts the first load, and the success callback in getData fills those same
 * lists and notifies the adapters. The adapters must therefore exist before a response arrives.
 * The page field is shared by getData and the refresh listener: pull-to-refresh sets it to 1 and
 * load-more raises it before calling getData. Clicks on banners, categories and courses build an
 * Intent with extras and open another screen, and failures swap the content for a retry view.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.VocalCourseBean;
import com.zaldatia.jzs.bean.VocalMusicBean;
import com.zaldatia.jzs.bean.VolcalMusicTypeBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.main.ColumnListActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicTypeActivity;
import com.zaldatia.jzs.ui.activity.search.VocalMusicClassSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.VocalCourseAdpter;
import com.zaldatia.jzs.ui.adpter.main.VocalMusicTypeAdpter;
import com.zaldatia.jzs.utils.CustomGridLayoutManager;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocalMusicClassFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Banner items from the latest successful response, replaced as a whole each time and read by
     * position when a banner is clicked.
     */
    List<BannerBean> main_banner = new ArrayList<>();
    private Banner mBanner;
    /**
     * Page sent to the server. Page 1 also makes the success callback clear both course lists
     * before adding rows.
     */
    private int page=1;
    private com.zaldatia.jzs.ui.adpter.main.VocalMusicTypeAdpter mVocalMusicTypeAdpter;
    private TwinklingRefreshLayout mVocalMusicClassRefresh;
    /**
     * Fixed category entries. Their list position is the adapter position passed to the category
     * click listener.
     */
    private List<VolcalMusicTypeBean> mVolcalMusicBeans=new ArrayList<>();
    private RecyclerView mVocalMusicType;
    /**
     * Rows of the lower list, appended from getData1 on every successful page.
     */
    private List<VocalCourseBean> mVocalMusicClassRecyclerBeanList=new ArrayList<>();
    private RecyclerView mVocalMusicClassNews;
    private VocalCourseAdpter mVocalMusicClassRecyclerAdpter;
    /**
     * Rows of the upper list. On page 1 the column entries come first, then the getData rows of
     * each page are appended.
     */
    private List<VocalCourseBean> mRecommendedCoursesList=new ArrayList<>();
    private VocalCourseAdpter mRCourseAdpter;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private RelativeLayout mToolbar;
    private RecyclerView mVocalMusicRecommedRecycler;
    private ImageView mToolbarRightIv;
    private ImageView mFailIv;

    /**
     * Uses mToolbar as the title bar of the immersion bar set up by the base class.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_vocal_music_class;
    }

    @Override
    protected void initFindViewById(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mBanner = view.findViewById(R.id.vocal_music_banner);
        mVocalMusicClassRefresh = view.findViewById(R.id.vocal_music_class_refresh);
        mViewFail = view.findViewById(R.id.view_fail);
        mToolbarRightIv = view.findViewById(R.id.toolbar_right_iv);
        mFailIv = view.findViewById(R.id.fail_iv);
        mRetry = view.findViewById(R.id.retry);
        mVocalMusicType = view.findViewById(R.id.vocal_music_type);
        mVocalMusicRecommedRecycler = view.findViewById(R.id.vocal_music_recommend);
        mVocalMusicClassNews = view.findViewById(R.id.vocal_music_class_news);
        // Four fixed categories, each with an icon, a type code forwarded to
        // VocalMusicTypeActivity and a display name. The insertion order is the order shown in the
        // horizontal row.
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang1,"1","声乐课程"));
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang4,"4","语言正音"));
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang2,"2","发声及练习曲"));
        mVolcalMusicBeans.add(new VolcalMusicTypeBean(R.drawable.shengyueketang3,"3","艺术指导"));
        mVocalMusicTypeAdpter = new VocalMusicTypeAdpter(R.layout.item_vocal_class, mVolcalMusicBeans);
        mVocalMusicType.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mVocalMusicType.setAdapter(mVocalMusicTypeAdpter);
        mBanner.setImageLoader(new GlideImageLoader());
        // The upper list uses a one-column CustomGridLayoutManager with setScrollEnabled(false).
        CustomGridLayoutManager mRCGridLayoutManager = new CustomGridLayoutManager(mActivity, 1);
        mRCGridLayoutManager.setScrollEnabled(false);
        mRCGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRCourseAdpter = new VocalCourseAdpter(R.layout.item_vocal_music_class, mRecommendedCoursesList);
        mVocalMusicRecommedRecycler.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        // Only this manager takes effect, because it replaces the horizontal one set just before.
        mVocalMusicRecommedRecycler.setLayoutManager(mRCGridLayoutManager);
        mVocalMusicRecommedRecycler.addItemDecoration(new SimpleDividerDecoration(mActivity,3));
        mVocalMusicRecommedRecycler.setAdapter(mRCourseAdpter);
        CustomGridLayoutManager mCGridLayoutManager = new CustomGridLayoutManager(mActivity, 1);
        mCGridLayoutManager.setScrollEnabled(false);
        mCGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVocalMusicClassNews.setLayoutManager(mCGridLayoutManager);
        // The lower list shares the item layout and adapter class with the upper list but reads
        // from its own list.
        mVocalMusicClassRecyclerAdpter = new VocalCourseAdpter(R.layout.item_vocal_music_class, mVocalMusicClassRecyclerBeanList);
        mVocalMusicClassNews.addItemDecoration(new SimpleDividerDecoration(mActivity,3));
        mVocalMusicClassNews.setAdapter(mVocalMusicClassRecyclerAdpter);
          }

    /**
     * Loads at the current value of page without the refresh flag. The retry button also calls
     * this.
     */
    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    private Map<String, String> map=new HashMap<>();
    /**
     * refresh goes straight to HttpClient. Pull-to-refresh passes true; the first load and
     * load-more pass false.
     */
    private   void  getData(Boolean refresh){
        // The map is reused across calls, so it is cleared to send only the current page.
        map.clear();
        map.put("page", page+"");

        // StringCallBack parses the response into VocalMusicBean for the ClassJson callbacks, and
        // NetworkExceCallBack gets network exceptions. Both failure paths show the same fail view.
        HttpClient.POST( "https://music-app.example/api/intro/music", map, refresh, new StringCallBack(VocalMusicBean.class, new ClassJson<VocalMusicBean>() {
            @Override
            public void onSuccess(VocalMusicBean classJson) {
                LogUtil.e("声乐课堂课程列表"+ JSON.toJSON(classJson));
                // A success hides the fail view and shows the content again, undoing an earlier
                // failure.
                mViewFail.setVisibility(View.GONE);
                mVocalMusicClassRefresh.setVisibility(View.VISIBLE);
                main_banner.clear();
                main_banner.addAll(classJson.getBanner());
                mBanner.setImages(main_banner);
                // The listener reads main_banner by position, so clicks map to the images just
                // set.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        toDetail(main_banner.get(position));
                    }
                });
                mBanner.start();

                // Page 1 starts fresh and marks column entries with setColumn(true) so the click
                // handler can tell them from single courses. For example, 2 columns and 5 data
                // rows give an upper list of C,C,D,D,D,D,D, and a page 2 with 5 rows appends 5
                // more D rows.
                if (page==1){
                    mVocalMusicClassRecyclerBeanList.clear();
                    mRecommendedCoursesList.clear();
                    for (int i = 0; i < classJson.getColumn().size(); i++) {
                        classJson.getColumn().get(i).setColumn(true);
                    }
                    mRecommendedCoursesList.addAll(classJson.getColumn());
                }
                // Data rows are appended on every page. On later pages they land after the
                // existing rows.
                mRecommendedCoursesList.addAll(classJson.getData());
                mRCourseAdpter.notifyDataSetChanged();
                mVocalMusicClassRecyclerBeanList.addAll(classJson.getData1());
                mVocalMusicClassRecyclerAdpter.notifyDataSetChanged();
                // Ends the gesture matching the page. Page 1, including the first load and a
                // retry, ends a refresh, and later pages end load-more.
                if (page==1){
                    mVocalMusicClassRefresh.finishRefreshing();
                }else {
                    mVocalMusicClassRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                LogUtil.e("声乐课堂课程列表"+e.getMessage());
                // Hides the refresh layout and shows mViewFail, whose retry button calls initDate.
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicClassRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                LogUtil.e("声乐课堂课程列表"+e.getMessage());
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicClassRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mToolbarRightIv.setOnClickListener(this);
        // Opens the category screen with the tapped entry's name and type code.
        mVocalMusicTypeAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mActivity, VocalMusicTypeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("VocalMusicClass",mVolcalMusicBeans.get(position).getName());
                bundle.putString("type",mVolcalMusicBeans.get(position).getType());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRCourseAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The column flag set on page 1 picks the target. Column entries open
                // ColumnListActivity, and other rows open the video detail screen.
                if (mRecommendedCoursesList.get(position).isColumn()){
                    Intent intent=new Intent(mActivity, ColumnListActivity.class);
                    // The entry name goes under both video_name and column_name, along with id,
                    // picture and price.
                    intent.putExtra("column_id",mRecommendedCoursesList.get(position).getId());
                    intent.putExtra("detail_type",1);
                    intent.putExtra("video_name",mRecommendedCoursesList.get(position).getName());
                    intent.putExtra("column_pic",mRecommendedCoursesList.get(position).getPic());
                    intent.putExtra("column_name",mRecommendedCoursesList.get(position).getName());
                    intent.putExtra("column_price",mRecommendedCoursesList.get(position).getPrice());
                    startActivity(intent);
                }else {
                    // is_column is always false in this branch. The video id is sent as a string
                    // built by appending an empty string.
                    Intent intent=new Intent(mActivity, VocalMusicDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("video_id",mRecommendedCoursesList.get(position).getVideo_id()+"");
                    bundle.putInt("detail_type",1);
                    bundle.putBoolean("is_column",mRecommendedCoursesList.get(position).isColumn());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mVocalMusicClassRecyclerAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lower-list rows always open the video detail screen with detail_type 1.
                Intent intent=new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("video_id",mVocalMusicClassRecyclerBeanList.get(position).getVideo_id()+"");
                bundle.putInt("detail_type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mVocalMusicClassRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear both lists instead of appending.
                page=1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request, so the request asks for the next page.
                page++;
                getData(false);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Retry reruns the load at the current page. The toolbar icon opens the search screen.
        switch (v.getId()){
            case R.id.retry:
                initDate();
                break;
            case R.id.toolbar_right_iv:
                Intent intent=new Intent(mActivity, VocalMusicClassSearchActivtiy.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * Routes a banner by link_type and video_type. link_type 1 hands the link to UtilBox.openWeb.
     * Otherwise the link field holds an id passed to the screen that matches video_type. For
     * example, video_type 4 opens OpearDetailActivtiy with the id as video_id and the concert
     * title. Types outside 1 to 9 do nothing.
     */
    private void toDetail(BannerBean bannerBean) {
        if (bannerBean.getLink_type()==1){
            UtilBox.openWeb(mActivity,bannerBean.getLink());
        }else {
            // Types 1, 2 and 5 pass video_type through as detail_type.
            if (bannerBean.getVideo_type()==1||bannerBean.getVideo_type()==2||bannerBean.getVideo_type()==5){
                Intent intent=new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("video_id",bannerBean.getLink());
                bundle.putInt("detail_type",bannerBean.getVideo_type());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if(bannerBean.getVideo_type()==3){
                Intent intent=new Intent(mActivity, OpearDetailActivtiy.class);
                Bundle bundle=new Bundle();
                bundle.putString("type_title","歌剧");
                bundle.putString("video_id",bannerBean.getLink());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (bannerBean.getVideo_type()==4){
                Intent intent=new Intent(mActivity, OpearDetailActivtiy.class);
                Bundle bundle=new Bundle();
                bundle.putString("type_title","音乐会");
                bundle.putString("video_id",bannerBean.getLink());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (bannerBean.getVideo_type()==6){
                Intent intent=new Intent(mActivity, PerformDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("perform_id",bannerBean.getLink());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (bannerBean.getVideo_type()==7){
                Intent intent=new Intent(mActivity, MatchDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("match_id",bannerBean.getLink());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (bannerBean.getVideo_type()==8||bannerBean.getVideo_type()==9){
                Intent intent=new Intent(mActivity, JournalismDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("news_id",bannerBean.getLink());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


}
