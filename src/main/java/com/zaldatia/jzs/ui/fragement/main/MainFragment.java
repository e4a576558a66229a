/*
 * Builds the home screen: one request for the home payload fills a banner, a fixed eight-entry
 * function grid and about a dozen horizontal or vertical lists, and a second request sets badge
 * flags on four grid entries. Each section's list is a field created once, handed by reference to
 * its adapter in initFindViewById and to its click listener in setListener, then cleared and
 * refilled in place on every successful load before the adapter is notified. setListener and
 * initDate use the views and adapters that initFindViewById creates, so that method has to run
 * first. The badge request runs on first load, on resume, when the fragment becomes visible, on
 * pull-to-refresh and whenever a value arrives on the "shuaxinTZ" bus topic. A failed or
 * unreachable home request swaps the refresh layout for a retry view. Clicks turn into Intents
 * whose bundle keys ("video_id", "detail_type", "type_title", "type", "match_id", "news_id",
 * "perform_id", "id") the target activities read.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.adesk.pianokeyboardlib.keyboard.PianoKeyBoard;
import com.adesk.pianokeyboardlib.sound.SoundPlayUtils;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.OnClickListener.MainConcerListener;
import com.zaldatia.jzs.OnClickListener.MainCourseListener;
import com.zaldatia.jzs.OnClickListener.MainJournalismListener;
import com.zaldatia.jzs.OnClickListener.MainMasterClassListener;
import com.zaldatia.jzs.OnClickListener.MainPerFormListener;
import com.zaldatia.jzs.OnClickListener.MainVocaClassListener;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.ChuBanListBean;
import com.zaldatia.jzs.bean.ConcertBean;
import com.zaldatia.jzs.bean.HomeBean;
import com.zaldatia.jzs.bean.JournalismBean;
import com.zaldatia.jzs.bean.MainFunctionBean;
import com.zaldatia.jzs.bean.MasterClassBean;
import com.zaldatia.jzs.bean.MatchListBean;
import com.zaldatia.jzs.bean.MingShiListBean;
import com.zaldatia.jzs.bean.PerformListBean;
import com.zaldatia.jzs.bean.RecommendedCoursesBean;
import com.zaldatia.jzs.bean.TongZhiAllBean;
import com.zaldatia.jzs.bean.VocalCourseBean;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.main.ArtsSectionActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismActivity;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.LeavingMessageActivity;
import com.zaldatia.jzs.ui.activity.main.MasterListActivity;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.activity.main.MatchListActivity;
import com.zaldatia.jzs.ui.activity.main.MingShiYouYueActivity;
import com.zaldatia.jzs.ui.activity.main.NewMingShiInfoActivity;
import com.zaldatia.jzs.ui.activity.main.NewsActivity;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;
import com.zaldatia.jzs.ui.activity.main.OperaListActivtiy;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.PerformListActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicClassActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.main.YinYueQuanZiActivity;
import com.zaldatia.jzs.ui.activity.main.ZuiXinChuBanActivity;
import com.zaldatia.jzs.ui.activity.main.ZuiXinChuBanInfoActivity;
import com.zaldatia.jzs.ui.activity.search.NewSearchJiLuActivity;
import com.zaldatia.jzs.ui.adpter.PerformListRecyclerAdpter;
import com.zaldatia.jzs.ui.adpter.main.ConcertAdpter;
import com.zaldatia.jzs.ui.adpter.main.HomeChuBanAdpter;
import com.zaldatia.jzs.ui.adpter.main.HomeGeJuAdpter;
import com.zaldatia.jzs.ui.adpter.main.HomeMingShiAdpter;
import com.zaldatia.jzs.ui.adpter.main.HomeSaiShiAdpter;
import com.zaldatia.jzs.ui.adpter.main.JournalismAdpter;
import com.zaldatia.jzs.ui.adpter.main.MainFunctionAdapter;
import com.zaldatia.jzs.ui.adpter.main.MasterClassAdpter;
import com.zaldatia.jzs.ui.adpter.main.RecommendCourseAdpter;
import com.zaldatia.jzs.ui.adpter.main.VocalClassAdpter;
import com.zaldatia.jzs.ui.gangqin.PianoPlayer;
import com.zaldatia.jzs.ui.gangqin.xuanfu.FloatWindowParamManager;
import com.zaldatia.jzs.ui.gangqin.xuanfu.FollowTouchView;
import com.zaldatia.jzs.ui.gangqin.xuanfu.RomUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.VivoUtils;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;
import com.zaldatia.jzs.view.MeasureGridView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面 轮播图，主要功能布局，推荐课程，声乐课程，大师课，音乐会，音乐新闻，演出信息
 */

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fed from main_banner by setImages; clicks are resolved by position against that same list.
     */
    private Banner mMainBanner;
    /**
     * Grid bound to mFunctionBeanList; grid positions 0 to 7 match the order the entries are added
     * in initFindViewById.
     */
    private MeasureGridView mMianFunction;
    /**
     * First of two recommend rows; it gets the even-indexed items of the payload's recommend list,
     * and mTuijiakecheng2 gets the odd-indexed ones.
     */
    private RecyclerView mTuijiakecheng;
    /**
     * Vocal class rows split the same way as the recommend rows, with columns placed ahead of
     * courses in each row.
     */
    private RecyclerView mVocalClass;
    private RecyclerView mTuijiakecheng2;
    private RecyclerView mVocalClass2;
    private RecyclerView mMasterClass;
    private RecyclerView mConcert;
    private RecyclerView mJournalism;
    /**
     * Two performance rows, filled from groups 0 and 1 of the payload's yanchu data.
     */
    private RecyclerView mPerform;
    private RecyclerView mPerform2;
    /**
     * Shown in place of mMainRefresh after a failed home request; a later success hides it again.
     */
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private TwinklingRefreshLayout mMainRefresh;

    private LinearLayout mVocalClassAll;
    private LinearLayout mMasterClassAll;
    private LinearLayout mConcertAll;
    private LinearLayout mJournalismAll;
    private LinearLayout mPerformAll;
    private RelativeLayout mToolbar;
    private ImageView mToolbarLeftIv;
    private ImageView mToolbarRightIv;

    /**
     * Draws the grid from mFunctionBeanList, including the flag each entry carries, which
     * shuaxinTZ sets.
     */
    private MainFunctionAdapter mMainFunctionAdapter;
    private RecommendCourseAdpter mRCourseAdpter;
    private RecommendCourseAdpter mRCourseAdpter2;
    private VocalClassAdpter mVocalClassAdpter;
    private VocalClassAdpter mVocalClassAdpter2;
    private MasterClassAdpter mMasterClassAdpter;
    private ConcertAdpter mConcertAdpter;
    private JournalismAdpter mJournalismAdpter;
    private PerformListRecyclerAdpter mPerformAdpter;
    private PerformListRecyclerAdpter mPerformAdpter2;
    private LinearLayout sousuoLin;
    private ImageView yinchaImg;
    SeekBar mSeekBar;
    /**
     * Looked up in initFindViewById and handed to the PianoPlayer created right after the sound
     * utility is initialised.
     */
    PianoKeyBoard mKeyboard;
    private PianoPlayer mPianoPlayer;

    /**
     * The banner click handler reads this list by position when the click happens, so it must hold
     * exactly the items given to setImages, in the same order.
     */
    List<BannerBean> main_banner = new ArrayList<>();
    /**
     * Fixed order set in initFindViewById: index 3 publishing, 4 news, 5 match and 6 opera/concert
     * are the badge slots that shuaxinTZ writes.
     */
    List<MainFunctionBean> mFunctionBeanList = new ArrayList<>();
    /**
     * These lists are shared by reference with adapters and click listeners, so they are only ever
     * cleared and refilled; assigning a new list here would leave the adapters and listeners
     * looking at the old one.
     */
    List<RecommendedCoursesBean> mRecommendedCoursesList = new ArrayList<>();
    List<RecommendedCoursesBean> mRecommendedCoursesList2 = new ArrayList<>();
    /**
     * Holds column items, each marked by setColumn(true), followed by course items;
     * mCourseBeanList2 holds the other half of each split.
     */
    List<VocalCourseBean> mCourseBeanList = new ArrayList<>();
    List<VocalCourseBean> mCourseBeanList2 = new ArrayList<>();
    private List<MasterClassBean> mMasterClassBeanList = new ArrayList<>();
    private List<ConcertBean> mConcertBeanList = new ArrayList<>();
    private List<JournalismBean> mJournalismBeanList = new ArrayList<>();
    /**
     * After every load these end with an extra item whose perform_id is -1, so their size is the
     * real item count plus one.
     */
    private List<PerformListBean.ListBean> mPerformBeanList = new ArrayList<>();
    private List<PerformListBean.ListBean> mPerformBeanList2 = new ArrayList<>();
    private List<MingShiListBean.ListBean> mingshiList = new ArrayList<>();
    private List<VocalMusicClassRecyclerBean.ListBean> gejuList = new ArrayList<>();
    private List<MatchListBean.ListBean> saishiList = new ArrayList<>();
    private List<ChuBanListBean.ListBean> chubanList = new ArrayList<>();

    private RecyclerView mingshiRv, gejuRv, saishiRv, chubanRv;
    HomeMingShiAdpter mingShiAdpter;
    HomeGeJuAdpter geJuAdpter;
    HomeSaiShiAdpter saiShiAdpter;
    HomeChuBanAdpter chuBanAdpter;

    private ImageView mingshiYouJian, gejuYouJian, saishiYouJian, chubanYouJian, kechengYouJian;

    /**
     * Kept so that onDestroy can unregister the exact instance that RxListener obtained from the
     * bus.
     */
    Flowable<Integer> flowable;

    /**
     * Static, so every instance shares it, and each run of initFindViewById overwrites it; the
     * grid reads indexes 0 to 7, so the resource array needs at least eight labels.
     */
    private static String[] funcArray;
    /**
     * Shared query map for getData and shuaxinTZ; each of them clears it and puts the current uid
     * before calling HttpClient.GET.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * When the fragment becomes visible to the user (for example inside a pager), reloads the
     * badge state and calls proposalnum; hiding it does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //可见
            shuaxinTZ();
            proposalnum();
        }
    }

    //初始化Rxjava监听
    @SuppressLint("CheckResult")
    private void RxListener() {
        // “register” 此处就是订阅，接收数据
        flowable = RxFlowableBus.getInstance().register("shuaxinTZ");
        // The pushed Integer is ignored; any event on the topic triggers a badge reload. The
        // returned subscription is not kept, so cleanup depends on the unregister call in
        // onDestroy.
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                //收到消息时刷新通知
                shuaxinTZ();
            }
        });
    }

    /**
     * Initial load: badges, then home data with refresh set to false, then proposalnum. The retry
     * button calls this again, so a retry reloads the badges as well as the home data.
     */
    @Override
    protected void initDate() {
        shuaxinTZ();
        getData(false);
        proposalnum();
    }

    //获取主页面广告 推荐课程 声乐课堂 大师课 音乐会 音乐新闻 演出信息 名师 歌剧 赛事 出版
    private void getData(Boolean refresh) {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        // The refresh flag is forwarded to HttpClient.GET unchanged: false from initDate and true
        // from pull-to-refresh. StringCallBack parses the body into HomeBean and reports to the
        // ClassJson callbacks.
        HttpClient.GET("https://music-app.example/v2/home", map, refresh, new StringCallBack(HomeBean.class, new ClassJson<HomeBean>() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtil.i("主页" + JSON.toJSON(bean));
                // Reverses what a previous failure did, so the content comes back after a retry
                // succeeds.
                mViewFail.setVisibility(View.GONE);
                mMainRefresh.setVisibility(View.VISIBLE);
                //轮播图
                main_banner.clear();
                main_banner.addAll(bean.getBanner());
                mMainBanner.setImages(main_banner);//设置轮播图数据
                // The listener is set again on every load; because it reads main_banner when
                // clicked, it always follows the latest data.
                mMainBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        toDetail(main_banner.get(position));
                    }
                });//设置轮播点击事件监听
                // start runs after setImages so the banner starts with the new images.
                mMainBanner.start();
                //推荐课程
                mRecommendedCoursesList.clear();
                mRecommendedCoursesList2.clear();
                // Split by index parity: with 5 recommended items at indexes 0 to 4, the first row
                // gets 0, 2 and 4 and the second row gets 1 and 3.
                for (int i = 0; i < bean.getRecommend().size(); i++) {
                    if (i % 2 == 0) {
                        mRecommendedCoursesList.add(bean.getRecommend().get(i));
                    } else {
                        mRecommendedCoursesList2.add(bean.getRecommend().get(i));
                    }
                }
                mRCourseAdpter.notifyDataSetChanged();
                mRCourseAdpter2.notifyDataSetChanged();

                //声乐课堂部分数据 数据处理：双行排列
                mCourseBeanList.clear();
                mCourseBeanList2.clear();
                for (int i = 0; i < bean.getColumn().size(); i++) {
                    // Marks each column item before it is placed, because columns and courses end
                    // up mixed in the same two lists and this flag is what sets them apart.
                    bean.getColumn().get(i).setColumn(true);
                    if (i % 2 == 0) {
                        mCourseBeanList.add(bean.getColumn().get(i));
                    } else {
                        mCourseBeanList2.add(bean.getColumn().get(i));
                    }
                }

                // Parity starts again at 0 for courses instead of continuing from the columns:
                // with 3 columns and 2 courses, row one is c0, c2, k0 and row two is c1, k1.
                for (int i = 0; i < bean.getCourse().size(); i++) {
                    if (i % 2 == 0) {
                        mCourseBeanList.add(bean.getCourse().get(i));
                    } else {
                        mCourseBeanList2.add(bean.getCourse().get(i));
                    }
                }
                mVocalClassAdpter.notifyDataSetChanged();
                mVocalClassAdpter2.notifyDataSetChanged();

                //大师课
                mMasterClassBeanList.clear();
                mMasterClassBeanList.addAll(bean.getMaster());
                mMasterClassAdpter.notifyDataSetChanged();

                //音乐会
                mConcertBeanList.clear();
                mConcertBeanList.addAll(bean.getConcert());
                mConcertAdpter.notifyDataSetChanged();

                //音乐新闻
                mJournalismBeanList.clear();
                mJournalismBeanList.addAll(bean.getNews());
                mJournalismAdpter.notifyDataSetChanged();

                //演出信息
                mPerformBeanList.clear();
                // Relies on yanchu holding at least two groups; index 0 feeds the top performance
                // row and index 1 the bottom row.
                mPerformBeanList.addAll(bean.getYanchu().get(0));
                mPerformBeanList2.clear();
                mPerformBeanList2.addAll(bean.getYanchu().get(1));
                //末尾添加一个perform_id为-1的占位项
                PerformListBean.ListBean bean1 = new PerformListBean.ListBean();
                bean1.setPerform_id(-1);
                mPerformBeanList.add(bean1);
                mPerformBeanList2.add(bean1);
                mPerformAdpter.notifyDataSetChanged();
                mPerformAdpter2.notifyDataSetChanged();
                //名师
                mingshiList.clear();
                mingshiList.addAll(bean.getTeacher_about());
                mingShiAdpter.notifyDataSetChanged();
                //歌剧
                gejuList.clear();
                gejuList.addAll(bean.getOpera_concert());
                geJuAdpter.notifyDataSetChanged();
                //赛事
                saishiList.clear();
                saishiList.addAll(bean.getMatch());
                saiShiAdpter.notifyDataSetChanged();
                //出版
                chubanList.clear();
                chubanList.addAll(bean.getNewest_publish());
                chuBanAdpter.notifyDataSetChanged();

                // finishRefreshing stops the pull-to-refresh indicator once the content has been
                // replaced.
                if (mMainRefresh != null)
                    mMainRefresh.finishRefreshing();
            }

            @Override
            public void onFail(Exception e) {
                // Reached when the request completes but cannot be delivered as a HomeBean; the
                // fail view replaces the content.
                LogUtil.i("主页" + e.getMessage());

                mViewFail.setVisibility(View.VISIBLE);
                mMainRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                // Same handling as onFail, for a failure at the network level.
                LogUtil.i("主页" + e.getMessage());

                mViewFail.setVisibility(View.VISIBLE);
                mMainRefresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 主页轮播图跳转详情
     */
    private void toDetail(BannerBean bean) {
        if (bean.getLink_type() == 1) {
            //跳转网页链接
            UtilBox.openWeb(mActivity, bean.getLink());
            return;
        }
        // Types 1, 2 and 5 share one detail screen, which tells them apart by the detail_type
        // value.
        if (bean.getVideo_type() == 1 || bean.getVideo_type() == 2 || bean.getVideo_type() == 5) {
            Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", bean.getLink());
            bundle.putInt("detail_type", bean.getVideo_type());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getVideo_type() == 3) {//3.歌剧
            Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
            Bundle bundle = new Bundle();
            bundle.putString("type_title", "歌剧");
            bundle.putString("video_id", bean.getLink());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getVideo_type() == 4) {//4.音乐会
            Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
            Bundle bundle = new Bundle();
            bundle.putString("type_title", "音乐会");
            bundle.putString("video_id", bean.getLink());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getVideo_type() == 6) {//6.演出
            Intent intent = new Intent(mActivity, PerformDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("perform_id", bean.getLink());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getVideo_type() == 7) {//7.赛事
            Intent intent = new Intent(mActivity, MatchDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("match_id", bean.getLink());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (bean.getVideo_type() == 8 || bean.getVideo_type() == 9) {//8、9.新闻详情
            Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("news_id", bean.getLink());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    protected void initFindViewById(View view) {
        // Subscribes to the bus before the views are looked up, so badge refresh events arrive for
        // as long as the fragment lives.
        RxListener();
        mKeyboard = (PianoKeyBoard) view.findViewById(R.id.keyboard);
        // The sound utility is initialised with the application context before the PianoPlayer
        // that wraps the keyboard is created.
        SoundPlayUtils.init(MyApplication.getInstance());
        mPianoPlayer = new PianoPlayer(mKeyboard);

        mingshiRv = view.findViewById(R.id.mingshi_list);
        gejuRv = view.findViewById(R.id.geju_list);
        saishiRv = view.findViewById(R.id.saishi_list);
        chubanRv = view.findViewById(R.id.chuban_list);
        sousuoLin = view.findViewById(R.id.home_sousuo_lin);
        mMainRefresh = view.findViewById(R.id.main_refresh);
        yinchaImg = view.findViewById(R.id.yincha_img);
        mSeekBar = view.findViewById(R.id.seek_bar);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarLeftIv = view.findViewById(R.id.toolbar_left_iv);
        mToolbarRightIv = view.findViewById(R.id.toolbar_right_iv);
        mMainBanner = view.findViewById(R.id.main_banner);
        mMianFunction = view.findViewById(R.id.mian_function);
        mTuijiakecheng = view.findViewById(R.id.tuijiakecheng);
        mTuijiakecheng2 = view.findViewById(R.id.tuijiakecheng2);
        mVocalClass = view.findViewById(R.id.vocal_class);
        mVocalClass2 = view.findViewById(R.id.vocal_class2);
        mMasterClass = view.findViewById(R.id.master_class);
        mConcert = view.findViewById(R.id.concert);
        mJournalism = view.findViewById(R.id.journalism);
        mPerform = view.findViewById(R.id.perform);
        mPerform2 = view.findViewById(R.id.perform2);

        mVocalClassAll = view.findViewById(R.id.vocal_class_all);
        mMasterClassAll = view.findViewById(R.id.master_class_all);
        mConcertAll = view.findViewById(R.id.concert_all);
        mJournalismAll = view.findViewById(R.id.journalism_all);
        mPerformAll = view.findViewById(R.id.perform_all);

        mViewFail = view.findViewById(R.id.view_fail);
        mRetry = view.findViewById(R.id.retry);

        mingshiYouJian = view.findViewById(R.id.mingshi_youjian);
        gejuYouJian = view.findViewById(R.id.geju_youjian);
        saishiYouJian = view.findViewById(R.id.saishi_youjian);
        chubanYouJian = view.findViewById(R.id.chuban_youjian);
        kechengYouJian = view.findViewById(R.id.kecheng_youjian);

        mMainBanner.setImageLoader(new GlideImageLoader());
        SinaRefreshView sinaRefreshView = new SinaRefreshView(mActivity);
        // Gives the refresh layout its pull header; load-more is turned off, so only
        // pull-to-refresh triggers a reload.
        mMainRefresh.setHeaderView(sinaRefreshView);
        mMainRefresh.setEnableLoadmore(false);

        // The label order in this resource array has to match the icon order below, because
        // entries are paired by index 0 to 7.
        funcArray = getResources().getStringArray(R.array.main_fuction);

        // Every entry starts with flag 0, meaning no badge, until shuaxinTZ reports otherwise.
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.shengyueketang, funcArray[0], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.mingshiyouyue, funcArray[1], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.yinyuekaoyan, funcArray[2], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.zuixinchuban, funcArray[3], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.yinyuexinwen, funcArray[4], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.shengyuesaishi, funcArray[5], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.gejuyinyuehui, funcArray[6], 0));
        mFunctionBeanList.add(new MainFunctionBean(R.drawable.yinyuequanzi, funcArray[7], 0));

        mMainFunctionAdapter = new MainFunctionAdapter(mActivity, mFunctionBeanList);
        mMianFunction.setAdapter(mMainFunctionAdapter);

        // Each adapter is built over the field list itself, which is why getData refills the lists
        // in place instead of replacing them.
        mRCourseAdpter = new RecommendCourseAdpter(R.layout.item_main_recommend_course, mRecommendedCoursesList);
        mTuijiakecheng.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mTuijiakecheng.setAdapter(mRCourseAdpter);

        mRCourseAdpter2 = new RecommendCourseAdpter(R.layout.item_main_recommend_course, mRecommendedCoursesList2);
        mTuijiakecheng2.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mTuijiakecheng2.setAdapter(mRCourseAdpter2);

        mVocalClassAdpter = new VocalClassAdpter(R.layout.item_main_vocal_class, mCourseBeanList);
        mVocalClass.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mVocalClass.setAdapter(mVocalClassAdpter);

        mVocalClassAdpter2 = new VocalClassAdpter(R.layout.item_main_vocal_class, mCourseBeanList2);
        mVocalClass2.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mVocalClass2.setAdapter(mVocalClassAdpter2);


        mMasterClassAdpter = new MasterClassAdpter(R.layout.item_main_masterclass, mMasterClassBeanList);
        mMasterClass.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        mMasterClass.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mMasterClass.setAdapter(mMasterClassAdpter);


        mConcertAdpter = new ConcertAdpter(R.layout.item_main_concert, mConcertBeanList);
        mConcert.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mConcert.setAdapter(mConcertAdpter);

        mJournalism.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        mJournalismAdpter = new JournalismAdpter(R.layout.item_main_journalism, mJournalismBeanList);
        mJournalism.setAdapter(mJournalismAdpter);


        mPerform.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mPerformAdpter = new PerformListRecyclerAdpter(R.layout.item_performlist_recycler, mPerformBeanList);
        mPerform.setAdapter(mPerformAdpter);

        mPerform2.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mPerformAdpter2 = new PerformListRecyclerAdpter(R.layout.item_performlist_recycler, mPerformBeanList2);
        mPerform2.setAdapter(mPerformAdpter2);
        //名师
        mingshiRv.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        mingShiAdpter = new HomeMingShiAdpter(R.layout.item_home_mingshi, mingshiList);
        mingshiRv.setAdapter(mingShiAdpter);
        //歌剧音乐会
        gejuRv.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        geJuAdpter = new HomeGeJuAdpter(R.layout.item_home_geju, gejuList);
        gejuRv.setAdapter(geJuAdpter);
        //赛事
        saishiRv.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        saiShiAdpter = new HomeSaiShiAdpter(R.layout.item_home_saishi, saishiList);
        saishiRv.setAdapter(saiShiAdpter);
        //出版
        chubanRv.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.HORIZONTAL, false));
        chuBanAdpter = new HomeChuBanAdpter(R.layout.item_home_chuban, chubanList);
        chubanRv.setAdapter(chuBanAdpter);

        //名师item点击事件
        mingShiAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, NewMingShiInfoActivity.class);
                intent.putExtra("id", mingshiList.get(position).getId());
                startActivity(intent);
            }
        });
        //歌剧item点击事件
        geJuAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // typeid 1, 2 or 5 opens the video detail screen with that typeid as detail_type;
                // 3 or 4 opens the opera/concert detail screen titled "歌剧音乐会"; any other typeid
                // does nothing. video_id is turned into a string by concatenation because the
                // target reads it as a string.
                switch (gejuList.get(position).getTypeid()) {
                    case 1:
                    case 2:
                    case 5:
                        Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("video_id", gejuList.get(position).getVideo_id() + "");
                        bundle.putInt("detail_type", gejuList.get(position).getTypeid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:
                    case 4:
                        Intent intent1 = new Intent(mActivity, OpearDetailActivtiy.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type_title", "歌剧音乐会");
                        bundle1.putString("video_id", gejuList.get(position).getVideo_id() + "");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                }
            }
        });
        //赛事item点击事件
        saiShiAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MatchDetailActivity.class);
                Bundle bundle = new Bundle();
                // match_id is concatenated into a string, the same key and type that toDetail uses
                // for banner type 7.
                bundle.putString("match_id", saishiList.get(position).getMatch_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //出版item点击事件
        chuBanAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, ZuiXinChuBanInfoActivity.class);
                // The id goes in as a string extra here, not inside a Bundle.
                intent.putExtra("id", chubanList.get(position).getId() + "");
                startActivity(intent);
            }
        });

        //音查悬浮窗
        final FollowTouchView followTouchView = new FollowTouchView(MyApplication.getInstance());
        yinchaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty manufacturer string does nothing. For the one manufacturer
                // matched by name (compared in lower case), the view is shown only when the
                // manufacturer-specific status check returns 0, and any other status opens the
                // permission dialog. On all other devices the dialog opens if the overlay
                // permission check fails or RomUtils reports a matching ROM; otherwise the view is
                // shown.
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer != null && manufacturer.length() > 0) {
                    switch (manufacturer.toLowerCase()) {
                        case "vivo":
                            int status = VivoUtils.getFloatPermissionStatus(getActivity());
                            if (status == 0) {
                                followTouchView.show();
                            } else {
                                showOpenPermissionDialog();
                            }
                            break;
                        default:
                            if (!FloatWindowParamManager.checkPermission(MyApplication.getInstance()) || RomUtils.isVivoRom()) {
                                showOpenPermissionDialog();
                            } else {
                                followTouchView.show();
                            }
                            break;
                    }
                }
            }
        });
        //名师有约
        mingshiYouJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MingShiYouYueActivity.class);
                mActivity.startActivity(intent);
            }
        });
        //歌剧音乐会
        gejuYouJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same title and type "3" as grid position 6, so both paths open the same
                // list.
                Intent intent = new Intent(mActivity, OperaListActivtiy.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("type_title", "歌剧音乐会");
                bundle1.putString("type", "3");
                intent.putExtras(bundle1);
                mActivity.startActivity(intent);
            }
        });
        //赛事
        saishiYouJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MatchListActivity.class);
                mActivity.startActivity(intent);
            }
        });
        //出版
        chubanYouJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ZuiXinChuBanActivity.class);
                mActivity.startActivity(intent);
            }
        });
        //课程
        kechengYouJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, VocalMusicClassActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }


    // 沉浸式状态栏透明化
    @Override
    protected void initImmersionBar() {
        // Calls the base setup first so that mImmersionBar exists before it is made transparent.
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }


    /**
     * Registers every click source. Item listeners get the same list instances as their adapters,
     * so a clicked position always points at the item that is drawn.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mMainRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the home data with refresh set to true, then calls
                // proposalnum and reloads the badges.
                getData(true);
                proposalnum();
                shuaxinTZ();
            }
        });
        sousuoLin.setOnClickListener(this);
        mToolbarLeftIv.setOnClickListener(this);
        mToolbarRightIv.setOnClickListener(this);

        mRCourseAdpter.setOnItemClickListener(new MainCourseListener(mActivity, mRecommendedCoursesList));
        mRCourseAdpter2.setOnItemClickListener(new MainCourseListener(mActivity, mRecommendedCoursesList2));
        mVocalClassAdpter.setOnItemClickListener(new MainVocaClassListener(mActivity, mCourseBeanList));
        mVocalClassAdpter2.setOnItemClickListener(new MainVocaClassListener(mActivity, mCourseBeanList2));
        mMasterClassAdpter.setOnItemClickListener(new MainMasterClassListener(mActivity, mMasterClassBeanList));
        mConcertAdpter.setOnItemClickListener(new MainConcerListener(mActivity, mConcertBeanList));
        mJournalismAdpter.setOnItemClickListener(new MainJournalismListener(mActivity, mJournalismBeanList));
        mPerformAdpter.setOnItemClickListener(new MainPerFormListener(mActivity, mPerformBeanList));
        mPerformAdpter2.setOnItemClickListener(new MainPerFormListener(mActivity, mPerformBeanList2));

        mVocalClassAll.setOnClickListener(this);
        mMasterClassAll.setOnClickListener(this);
        mConcertAll.setOnClickListener(this);
        mJournalismAll.setOnClickListener(this);
        mPerformAll.setOnClickListener(this);

        mMianFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 7 match the entry order built in initFindViewById; position 6
                // opens the opera/concert list with type "3", as the opera/concert section arrow
                // does.
                if (position == 0) {
                    Intent intent = new Intent(mActivity, VocalMusicClassActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(mActivity, MingShiYouYueActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(mActivity, ArtsSectionActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(mActivity, ZuiXinChuBanActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(mActivity, JournalismActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 5) {
                    Intent intent = new Intent(mActivity, MatchListActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 6) {
                    Intent intent = new Intent(mActivity, OperaListActivtiy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type_title", "歌剧音乐会");
                    bundle.putString("type", "3");
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                } else if (position == 7) {
                    Intent intent = new Intent(mActivity, YinYueQuanZiActivity.class);
                    mActivity.startActivity(intent);
                } else if (position == 9) {
                    Intent intent = new Intent(mActivity, LeavingMessageActivity.class);
                    mActivity.startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; other results are left to the base class.
        if (requestCode == 1) {
            proposalnum();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        // Routes clicks from the views that setListener registers with this fragment; an id not
        // listed here is ignored.
        switch (v.getId()) {
            case R.id.home_sousuo_lin:
                intent = new Intent(mActivity, NewSearchJiLuActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.retry:
                // Runs the whole initial load again, which includes the badge request.
                initDate();
                break;
            case R.id.toolbar_left_iv:
                intent = new Intent(mActivity, NewsActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.vocal_class_all:
                intent = new Intent(mActivity, VocalMusicClassActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.master_class_all:
                intent = new Intent(mActivity, MasterListActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.concert_all:
                // The concert list screen is reached with type "4", while the opera/concert
                // entries use type "3", on the same list activity.
                intent = new Intent(mActivity, OperaListActivtiy.class);
                bundle = new Bundle();
                bundle.putString("type_title", "音乐会");
                bundle.putString("type", "4");
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                break;
            case R.id.journalism_all:
                intent = new Intent(mActivity, JournalismActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.perform_all:
                intent = new Intent(mActivity, PerformListActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back to the fragment reloads the badges, so flags that changed on other screens
        // are updated.
        proposalnum();
        shuaxinTZ();
    }

    /**
     * OK closes the dialog and asks FloatWindowParamManager to open the system permission page;
     * Cancel only closes it.
     */
    private void showOpenPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.no_float_permission);
        builder.setMessage(R.string.go_t0_open_float_ask);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FloatWindowParamManager.tryJumpToPermissionPage(MyApplication.getInstance());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void proposalnum() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gives back the same flowable that RxListener registered, so the bus can remove this
        // subscription.
        RxFlowableBus.getInstance().unregister("shuaxinTZ", flowable);
    }

    /**
     * Reloads the four badge flags. A flag is 1 only when the category's msg_on is 1 and its
     * msg_read is 0; for example news with on 1 and read 0 badges entry 4, on 1 and read 1 clears
     * it, and on 0 clears it whatever read is. It writes indexes 3 to 6, so mFunctionBeanList must
     * already hold its eight entries.
     */
    private void shuaxinTZ() {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        // Unlike the first home load, this request always passes true for refresh.
        HttpClient.GET("https://music-app.example/v2/msg_reminding", map, true, new StringCallBack(TongZhiAllBean.class, new ClassJson<TongZhiAllBean>() {
            @Override
            public void onSuccess(TongZhiAllBean bean) {
                if (bean.getData().getNewpub_msg_on() == 1) {//出版
                    if (bean.getData().getNewpub_msg_read() == 0) {
                        mFunctionBeanList.get(3).setFlag(1);
                    } else {
                        mFunctionBeanList.get(3).setFlag(0);
                    }
                } else {
                    mFunctionBeanList.get(3).setFlag(0);
                }
                if (bean.getData().getNews_msg_on() == 1) {//音乐新闻
                    if (bean.getData().getNews_msg_read() == 0) {
                        mFunctionBeanList.get(4).setFlag(1);
                    } else {
                        mFunctionBeanList.get(4).setFlag(0);
                    }
                } else {
                    mFunctionBeanList.get(4).setFlag(0);
                }
                if (bean.getData().getMatch_msg_on() == 1) {//赛事
                    if (bean.getData().getMatch_msg_read() == 0) {
                        mFunctionBeanList.get(5).setFlag(1);
                    } else {
                        mFunctionBeanList.get(5).setFlag(0);
                    }
                } else {
                    mFunctionBeanList.get(5).setFlag(0);
                }
                if (bean.getData().getOpecon_msg_on() == 1) {//歌剧音乐会
                    if (bean.getData().getOpecon_msg_read() == 0) {
                        mFunctionBeanList.get(6).setFlag(1);
                    } else {
                        mFunctionBeanList.get(6).setFlag(0);
                    }
                } else {
                    mFunctionBeanList.get(6).setFlag(0);
                }
                // One notify after all four flags are set, so the grid is redrawn once per
                // response.
                mMainFunctionAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the badges keep whatever state they had before.
            @Override
            public void onFail(Exception e) {
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {

            }
        });
    }

}
