/*
 * Shows a paged list of vocal-music matches with a notice marquee, an image banner and a switch
 * for match notifications, and keeps them in step with the server. Setup wires the list, then
 * initDate fetches page 1. On the first page of a load that is not a refresh, getData's success
 * callback builds the marquee and banner as well as filling the list. Pull-to-refresh and
 * load-more set page and isrefresh before calling getData again. The switch is read from the
 * server in shuaxinTZ and toggled in updateTZ, with the cached "bisaiTZ" preference holding the
 * last known state (empty means on, "11" means off).
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.MatchListBean;
import com.zaldatia.jzs.bean.TongZhiAllBean;
import com.zaldatia.jzs.bean.TongZhiUpdateBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.search.MatchSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.MatchListRecyclerAdpter;
import com.zaldatia.jzs.ui.adpter.main.SimpleMF;
import com.zaldatia.jzs.ui.wiget.MySwitchView;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    private RecyclerView mMatchList;
    /**
     * Marquee factory fed from mMarquee; both are set only on a page-1 success that is not a
     * refresh.
     */
    SimpleMF<MatchListBean.NoticeBean> marqueeFactory = new SimpleMF<>(this);
    List<MatchListBean.NoticeBean> mMarquee = new ArrayList<>();
    /**
     * Backing list of the adapter: page 1 replaces its contents and later pages append, so an
     * item's adapter position indexes this list directly.
     */
    List<MatchListBean.ListBean> mListBeans = new ArrayList<>();
    MatchListRecyclerAdpter mMatchListRecyclerAdpter;
    private TextView mRetry;

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }
    @Override
    public String setTitleText() {
        return "声乐赛事";
    }

    @Override
    public boolean showMoreImg() {
        return true;
    }
    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }



    /**
     * Page number sent with each list request; starts at 1, is reset to 1 by pull-to-refresh and
     * is increased by load-more.
     */
    int page = 1;
    /**
     * Read only in getData's success callback, where true skips rebuilding the marquee and banner;
     * each success resets it to false.
     */
    boolean isrefresh = false;
    TwinklingRefreshLayout mMatchListRefresh;
    RelativeLayout mViewFail;
    Banner mMatchBanner;

    TextView mTvTypeName;
    /**
     * Banner data kept so that a banner click position can be mapped back to its link.
     */
    List<BannerBean> main_banner = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_match_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)   //使用该属性,必须指定状态栏颜色
                .init();
    }

    @Override
    protected void initFindViewById() {
        tongZhiAnniu=findViewById(R.id.tongzhi_anniu);

        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        mTvTypeName = findViewById(R.id.tv_type_name);
        mMatchListRefresh = findViewById(R.id.match_list_refresh);
        mSimpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        mMatchList = findViewById(R.id.match_list);
        mMatchBanner = findViewById(R.id.match_banner);


        mMatchListRefresh.setFocusable(true);
        mMatchListRefresh.setFocusableInTouchMode(true);
        mMatchListRefresh.requestFocus();
        //设置分割线
        mMatchList.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        //设置布局管理器
        mMatchList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        //设置适配器
        mMatchListRecyclerAdpter = new MatchListRecyclerAdpter(R.layout.item_match_list_recycler, mListBeans);
        mMatchList.setAdapter(mMatchListRecyclerAdpter);

        more.setImageResource(R.drawable.read_music_sousuo);

        // Called before the listener below is attached, so the cached-state setCheck inside it
        // happens with no listener registered.
        shuaxinTZ();


        // Each user toggle sends one update request. The switch already shows the new state, and
        // updateTZ puts it back through restoreTZ if the request fails.
        tongZhiAnniu.setOnCheckedChangeListener(new MySwitchView.OnCheckedChange() {
            @Override
            public void onCheckChange(boolean isCheck) {
                updateTZ();
            }
        });



    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the activity is started; onStop stops it again.
        mSimpleMarqueeView.startFlipping();
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * The refresh argument is passed straight to HttpClient.GET, while the page comes from the
     * page field, so callers must set page first.
     */
    private void getData(boolean refresh) {
        // The map is shared with the notification requests, so clearing it drops keys such as
        // "type" left behind by updateTZ.
        map.clear();
        map.put("page", "" + page);
        map.put("uid", "" + PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/match/matchList", map, refresh, new StringCallBack(MatchListBean.class, new ClassJson<MatchListBean>() {
            @Override
            public void onSuccess(MatchListBean data) {
                mViewFail.setVisibility(View.GONE);
                mMatchListRefresh.setVisibility(View.VISIBLE);


                mTvTypeName.setText("共计" + data.getTotal());
                // For example, the first load with page 1 and isrefresh false clears the list and
                // builds the marquee and banner. A pull-to-refresh has page 1 and isrefresh true,
                // so it only clears the list. A load-more with page 2 skips this block and
                // appends.
                if (page == 1) {
                    mListBeans.clear();
                    if (!isrefresh) {
                        mMarquee.addAll(data.getNotice());
                        marqueeFactory.setData(mMarquee);
                        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);


                        // Position indexes mMarquee, the list given to the factory; the size check
                        // guards a click made before any notice exists.
                        mSimpleMarqueeView.setOnItemClickListener((itemView, noticeBean, position) -> {
                            if (mMarquee.size() == 0) return;
                            MatchListBean.NoticeBean mNoticeBean = mMarquee.get(position);

                            // Link type 1 is handed to UtilBox.openWeb; any other type is treated
                            // as a match id and opens the detail screen.
                            if (mNoticeBean.getLink_type() == 1) {
                                UtilBox.openWeb(mActivity, mNoticeBean.getLink());
                            } else {
                                toDetail(mNoticeBean.getLink());
                            }

                        });


                        mMatchBanner.setImageLoader(new GlideImageLoader());
                        main_banner.clear();
                        main_banner.addAll(data.getBanner());
                        // Same link rule as the marquee; position indexes main_banner, the list
                        // handed to setImages.
                        mMatchBanner.setOnBannerListener(position -> {
                            BannerBean mBannerBean = main_banner.get(position);
                            if (mBannerBean.getLink_type() == 1) {
                                UtilBox.openWeb(mActivity, mBannerBean.getLink());
                            } else {
                                toDetail(mBannerBean.getLink());
                            }
                        });
                        mMatchBanner.setImages(main_banner);
                        mMatchBanner.start();
                    }
                }
                // Runs for every page after the page-1 clear, so the list grows by one server page
                // per load-more.
                mListBeans.addAll(data.getList());
                mMatchListRecyclerAdpter.notifyDataSetChanged();

                // Page 1 ends the pull-down animation and posts a "shuaxinTZ" event with value 2
                // on the shared bus. Later pages end the load-more animation instead.
                if (page == 1) {
                    RxFlowableBus.getInstance().post("shuaxinTZ",2);
                    isrefresh = false;
                    mMatchListRefresh.finishRefreshing();
                } else {
                    mMatchListRefresh.finishLoadmore();
                    isrefresh = false;
                }
            }

            @Override
            public void onFail(Exception e) {
                // Either failure swaps the list area for the failure view, whose retry button
                // calls onClick; page and isrefresh stay as they were.
                mViewFail.setVisibility(View.VISIBLE);
                mMatchListRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mMatchListRefresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Single parameter map reused by getData, shuaxinTZ and updateTZ; each clears it before
     * filling it.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void setListener() {
        super.setListener();
        mMatchListRecyclerAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);

        mMatchListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData(true);
                // Set after getData is called but read in its success callback. As long as the
                // callback runs after this line, this refresh skips rebuilding the marquee and
                // banner.
                isrefresh = true;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more sets the flag too, though with page above 1 the marquee and banner
                // block is skipped anyway.
                isrefresh = true;
                page++;
                getData(false);
            }

        });


    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // This base-class hook opens the match search screen; the title bar's extra image was set
        // to a search icon in initFindViewById.
        goToActivity(MatchSearchActivtiy.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startFlipping in onStart.
        mSimpleMarqueeView.stopFlipping();
    }


    /**
     * Despite the parameter name, the value is stored as "match_id" for MatchDetailActivity.
     * Callers pass a list item's match id, or the link of a notice or banner that is not of web
     * type.
     */
    final void toDetail(String position) {
        Intent intent = new Intent(mActivity, MatchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("match_id", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    MarqueeView<TextView, MatchListBean.NoticeBean> mSimpleMarqueeView;
    MySwitchView tongZhiAnniu;

    @Override
    public void onClick(View v) {
        // Retry reruns initDate, including the base implementation, and requests the current page
        // again without resetting it.
        initDate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The match id is turned into a string by concatenation before it is passed on.
        toDetail(mListBeans.get(position).getMatch_id() + "");
    }
    private  void shuaxinTZ() {
        // Shows the cached state at once, where an empty "bisaiTZ" means on. The server reply
        // below then overwrites both the switch and the cache.
        if (!TextUtils.isEmpty(PreferencesUtil.getString("bisaiTZ"))) {
            tongZhiAnniu.setCheck(false);
        } else {
            tongZhiAnniu.setCheck(true);
        }
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/v2/msg_reminding", map, true,
                new StringCallBack(TongZhiAllBean.class, new ClassJson<TongZhiAllBean>() {
                    @Override
                    public void onSuccess(TongZhiAllBean data) {
                        // A match_msg_on of 1 means on and is cached as an empty flag; any other
                        // value means off and is cached as "11". On failure the switch keeps the
                        // cached state.
                        if (data.getData().getMatch_msg_on() == 1) {
                            tongZhiAnniu.setCheck(true);
                            PreferencesUtil.saveString("bisaiTZ", "");
                        } else {
                            tongZhiAnniu.setCheck(false);
                            PreferencesUtil.saveString("bisaiTZ", "11");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {

            }
        });

    }
    private  void updateTZ() {
        map.clear();
        map.put("uid",PreferencesUtil.getString("uid"));
        // Only uid and type 3 are sent, with no on/off value; on success the cached flag is
        // flipped to match the switch.
        map.put("type", "3");

        HttpClient.POST("https://api.example/v2/msg_reminding_on", map, true,
                new StringCallBack(TongZhiUpdateBean.class, new ClassJson<TongZhiUpdateBean>() {
                    @Override
                    public void onSuccess(TongZhiUpdateBean data) {
                        // Posts "shuaxinTZ" with value 1 on the shared bus, then flips the flag:
                        // empty becomes "11" and "11" becomes empty.
                        RxFlowableBus.getInstance().post("shuaxinTZ",1);
                        if (TextUtils.isEmpty(PreferencesUtil.getString("bisaiTZ"))) {
                            PreferencesUtil.saveString("bisaiTZ","11");
                        } else {
                            PreferencesUtil.saveString("bisaiTZ","");
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        // The switch already shows the new state, so a failure puts it back to the
                        // cached state, which was not flipped.
                        restoreTZ();
                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                restoreTZ();
            }
        });

    }

    /**
     * Puts the switch back to the state held by the cached "bisaiTZ" flag.
     */
    private void restoreTZ() {
        tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("bisaiTZ")));
    }
}
