/*
 * Drives a performances screen that, on start, issues three GET requests: a paged performance list
 * that also carries banner items and a total count, a recommended-school grid, and search prompts
 * for a marquee. Each result is written into a list field that backs an adapter or the marquee,
 * and the view is notified after every change. Pull-to-refresh resets page to 1 and load-more
 * increments it, and getData uses page to decide whether to clear the list and which refresh
 * indicator to finish. Coming back from the publish or search screens sets clickboo so onResume
 * reloads page 1. Any failure of the three loads hides the refresh layout and shows a retry view
 * that reruns initDate.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.BaseBean;
import com.zaldatia.jzs.bean.PerformListBean;
import com.zaldatia.jzs.bean.SchoolListBean;
import com.zaldatia.jzs.bean.SouSuoMsgBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.gaoxiao.GXFaBuActivity;
import com.zaldatia.jzs.ui.activity.search.PerformSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.PerformSchoolAdpter;
import com.zaldatia.jzs.ui.adpter.YanChuListAdpter;
import com.zaldatia.jzs.utils.CustomGridLayoutManager;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the two venue tiles and the retry button share the single
 * onClick switch below.
 */
public class PerformListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mPerformList;

    private PerformSchoolAdpter mPerformSchoolAdpter;
    /**
     * Failure panel shown in place of mPerformRefresh whenever a load fails, and hidden again by
     * the next successful getData.
     */
    RelativeLayout mViewFail;
    private TextView mRetry;
    private LinearLayout mPerformIv1, mPerformIv2, fabuLin;
    private LinearLayout sousuoLin;

    TextView tv_total;
    /**
     * Backs mPerformSchoolAdpter; after a successful load its last element is an extra "更多院校"
     * entry, which mSchoolItemClickListener recognises by position.
     */
    private List<SchoolListBean.SchoolBean> mSchoolBeans = new ArrayList<>();
    /**
     * Backs mYanChuListAdpter; the code only mutates it in place (clear, addAll, remove) and then
     * notifies the adapter.
     */
    List<PerformListBean.ListBean> mListBeans = new ArrayList<>();
    YanChuListAdpter mYanChuListAdpter;
    Banner mOperformBanner;
    List<BannerBean> main_banner = new ArrayList<>();
    /**
     * 1-based page index; page 1 means a fresh load that replaces the list, and higher pages
     * append to it.
     */
    int page = 1;
    TwinklingRefreshLayout mPerformRefresh;
    private ImageView backBt;
    /**
     * Set when leaving for the publish or search screens; onResume reads it, reloads page 1 and
     * clears it.
     */
    private boolean clickboo = false;

    MarqueeView<RelativeLayout, SouSuoMsgBean.ListBean> marqueeView;

    @SuppressLint("CheckResult")
    private void RxListener() {
        // The registered Flowable is kept in a field so onDestroy can unregister the same instance
        // under the same key.
        flowable = RxFlowableBus.getInstance().register("schoolTopBack");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) throws Exception {
                // Only the value 1 refetches the school grid; any other value posted on
                // "schoolTopBack" is ignored.
                if (value == 1) {
                    getShoolData();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    Flowable<Integer> flowable;

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the key and instance used in RxListener, so the subscription stops once
        // the screen is destroyed.
        RxFlowableBus.getInstance().unregister("schoolTopBack", flowable);
    }

    @Override
    protected void initFindViewById() {
        // The subscription is made before views are looked up; its callback only calls
        // getShoolData, which touches views when a response arrives.
        RxListener();

        marqueeView = findViewById(R.id.simpleMarqueeView);
        backBt = findViewById(R.id.yanchu_back);
        sousuoLin = findViewById(R.id.yanchu_sousuo_lin);
        fabuLin = findViewById(R.id.yanchu_fabu_lin);
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mRetry = (TextView) findViewById(R.id.retry);
        tv_total = findViewById(R.id.tv_total);
        mPerformRefresh = findViewById(R.id.perform_refresh);
        mPerformIv1 = (LinearLayout) findViewById(R.id.perform_iv_1);
        mPerformIv2 = (LinearLayout) findViewById(R.id.perform_iv_2);
        RecyclerView mPerformSchools = (RecyclerView) findViewById(R.id.perform_schools);
        mPerformList = (RecyclerView) findViewById(R.id.perform_list);
        mOperformBanner = findViewById(R.id.operform_banner);
        mPerformSchoolAdpter = new PerformSchoolAdpter(R.layout.item_perform_school, mSchoolBeans);
        // Six-column grid for the recommended schools with its own scrolling turned off.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mActivity, 6);
        customGridLayoutManager.setScrollEnabled(false);
        customGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPerformSchools.setLayoutManager(customGridLayoutManager);
        mPerformSchools.setAdapter(mPerformSchoolAdpter);
        mYanChuListAdpter = new YanChuListAdpter(R.layout.item_gaoxiaoyinyuehui, mListBeans);
        // Two-column vertical staggered grid; it is final so the scroll listener below can reach
        // it.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mPerformList.setLayoutManager(staggeredGridLayoutManager);
        mPerformList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();//防止第一行到顶部有空白区域
            }
        });
        mPerformList.setAdapter(mYanChuListAdpter);
        // more comes from BaseActivity; it gets the search icon, and its click is handled by
        // setShareOnClickListener.
        more.setImageResource(R.drawable.read_music_sousuo);

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fabuLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag the list for a page-1 reload in onResume, so an item published on
                // GXFaBuActivity shows on return.
                clickboo = true;
                Intent intent = new Intent(PerformListActivity.this, GXFaBuActivity.class);
                startActivity(intent);
            }
        });

       mYanChuListAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
           @Override
           public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               // Only the delete button inside an item is handled; clicks on other child views do
               // nothing.
               if (view.getId() == R.id.item_shanchu) {
                   RYHDialogUtils.showTiShi(PerformListActivity.this, "提示", "您确定要删除该条内容？", new RYHDialogUtils.RYHDialogListener() {
                       @Override
                       public void selectTrue() {
                           // Uses the position captured at click time and runs only if the user
                           // confirms; selectFalse leaves the list untouched.
                           delete(mListBeans.get(position).getPerform_id());
                       }

                       @Override
                       public void selectFalse() {

                       }
                   });
               }
           }
       });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_perform_list;
    }

    @Override
    public String setTitleText() {
        return "演出";
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected void initDate() {
        super.initDate();
        // page starts at 1, so this first load clears mListBeans before filling it.
        getData(false);
        getShoolData();
        getSearchData();
    }


    /**
     * Request parameters shared by all four requests; each method clears it first so keys from an
     * earlier request are not sent.
     */
    private Map<String, String> map = new HashMap<>();

    private void getData(final boolean refresh) {
        map.clear();
        // Sends the current page as text, e.g. page 3 becomes "3".
        map.put("page", page + "");
        HttpClient.GET("https://api.music-app.example/perform/performList", map, refresh, new StringCallBack(PerformListBean.class, new ClassJson<PerformListBean>() {
            @Override
            public void onSuccess(PerformListBean bean) {
                // Shows the total as a count, e.g. a total of 12 renders "12 (场)".
                tv_total.setText(bean.getTotal()+" (场)");
                mViewFail.setVisibility(View.GONE);
                mPerformRefresh.setVisibility(View.VISIBLE);
                mOperformBanner.setImageLoader(new GlideImageLoader());
                // The banner is only replaced when the response carries one; otherwise the
                // previous images and listener stay.
                if (bean.getBanner() != null) {
                    main_banner.clear();
                    main_banner.addAll(bean.getBanner());
                    mOperformBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Link type 1 opens the link as a web page; any other type treats the
                            // link as a perform id and opens the detail screen.
                            if (main_banner.get(position).getLink_type() == 1) {
                                UtilBox.openWeb(mActivity, main_banner.get(position).getLink());
                            } else {
                                toDetail(main_banner.get(position).getLink());
                            }
                        }
                    });
                    mOperformBanner.setImages(main_banner);
                    mOperformBanner.start();
                }
                // On page 1 a "shuaxinTZ" event with value 2 is posted and the list is cleared, so
                // a refresh replaces content while later pages append.
                if (page == 1) {
                    RxFlowableBus.getInstance().post("shuaxinTZ", 2);
                    mListBeans.clear();
                }
                mListBeans.addAll(bean.getList());
                mYanChuListAdpter.notifyDataSetChanged();
                // Finish the indicator that matches the request: refresh for page 1, load-more for
                // later pages.
                if (page == 1) {
                    mPerformRefresh.finishRefreshing();
                } else {
                    mPerformRefresh.finishLoadmore();

                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed list load swaps the whole refresh layout for the retry panel.
                mViewFail.setVisibility(View.VISIBLE);
                mPerformRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mPerformRefresh.setVisibility(View.GONE);
            }
        });
    }

    private void getShoolData() {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid") + "");
        HttpClient.GET("https://api.music-app.example/v2/perform/recommendSchool", map, true, new StringCallBack(SchoolListBean.class, new ClassJson<SchoolListBean>() {
            @Override
            public void onSuccess(SchoolListBean bean) {
                // If the response has no school list, the grid keeps its previous entries.
                if (bean.getSchool() != null) {
                    mSchoolBeans.clear();
                    List<SchoolListBean.SchoolBean> school = bean.getSchool();
                    // Appends an entry with only a short name set, so it lands last; e.g. 5
                    // schools become 6 items and position 5 opens the full school list.
                    SchoolListBean.SchoolBean schoolBean = new SchoolListBean.SchoolBean();
                    schoolBean.setSchool_shortname("更多院校");
                    // Adds to the list returned by the bean before copying it into mSchoolBeans,
                    // so the bean's own list also gains the extra entry.
                    school.add(schoolBean);
                    mSchoolBeans.addAll(school);
                    mPerformSchoolAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mPerformRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mPerformRefresh.setVisibility(View.GONE);
            }
        });
    }



    private void getSearchData() {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid") + "");
        HttpClient.GET("https://api.music-app.example/v2/search_prompt", map, true, new StringCallBack(SouSuoMsgBean.class, new ClassJson<SouSuoMsgBean>() {
            @Override
            public void onSuccess(SouSuoMsgBean bean) {

                // Replaces the prompts wholesale; msglist's size later decides in onStart and
                // onResume whether the marquee flips.
                msglist.clear();
                msglist.addAll(bean.getList());
                // marqueenInit always starts flipping, so the size check that follows is what
                // stops it for zero or one prompt.
                marqueenInit(msglist);
                // 少于两条提示时不滚动
                if (msglist.size() < 2) {
                    marqueeView.stopFlipping();
                } else {
                    marqueeView.startFlipping();
                }
            }

            @Override
            public void onFail(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mPerformRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mPerformRefresh.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void setListener() {
        super.setListener();
        mPerformIv1.setOnClickListener(this);
        mPerformIv2.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        mPerformSchoolAdpter.setOnItemClickListener(mSchoolItemClickListener);
        mYanChuListAdpter.setOnItemClickListener(mListItemClickListener);
        mPerformRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, which makes getData clear the list and
                // finish the refresh indicator.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more advances the page before requesting, e.g. from 2 to 3, so the response
                // is appended.
                page++;
                getData(false);
            }
        });
    }

    /**
     * 搜索提示跑马灯的条目布局
     */
    public class ComplexViewMF extends MarqueeFactory<RelativeLayout, SouSuoMsgBean.ListBean> {
        /**
         * Created from the context passed in and reused for every marquee item this factory
         * builds.
         */
        private LayoutInflater inflater;

        public ComplexViewMF(Context mContext) {
            super(mContext);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public RelativeLayout generateMarqueeItemView(SouSuoMsgBean.ListBean data) {

            // Inflated without a parent; the marquee view adds each returned item itself.
            RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.complex_view, null);
            ((TextView) mView.findViewById(R.id.title)).setText("" + data.getName());//标题
            ((TextView) mView.findViewById(R.id.title)).setSingleLine(true);
            ((TextView) mView.findViewById(R.id.title)).setEllipsize(TextUtils.TruncateAt.END);

            // Every prompt opens the search screen whatever its text, and sets clickboo so the
            // list reloads on return.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickboo = true;
                    goToActivity(PerformSearchActivtiy.class);
                }
            });
            return mView;
        }
    }

    List<SouSuoMsgBean.ListBean> msglist = new ArrayList<>();

    /**
     * Builds a new factory from list2 on each call and attaches it to marqueeView, replacing the
     * previous one.
     */
    private void marqueenInit(List<SouSuoMsgBean.ListBean> list2) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            list.add("" + list2.get(i).getName());
        }

        /** 复杂布局 **/
        ComplexViewMF mcomplexVF = new ComplexViewMF(this);//自定义布局和数据加载
        mcomplexVF.setData(list2);//数据加载
        marqueeView.setMarqueeFactory(mcomplexVF);
        marqueeView.startFlipping();
        // The marquee view itself is not clickable; clicks come from the listeners set on each
        // item view.
        marqueeView.setClickable(false);

    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // The inherited more/share button, which shows the search icon, opens the search screen.
        goToActivity(PerformSearchActivtiy.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag set before leaving for publish or search, reloading page 1 once and
        // then resetting it.
        if (clickboo) {
            page = 1;
            getData(true);
            clickboo = false;
        }
        // Same rule as after a load: flip only when there are at least two prompts.
        if (msglist.size() < 2) {
            marqueeView.stopFlipping();
        } else {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flipping is stopped while the screen is not in the foreground and restarted by onStart
        // or onResume.
        marqueeView.stopFlipping();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (msglist.size() < 2) {
            marqueeView.stopFlipping();
        } else {
            marqueeView.startFlipping();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch; only the two venue tiles use it, and the retry
        // branch ignores it.
        Intent intent = new Intent(mActivity, ShoolPerformListActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.perform_iv_1:
                // The venue tiles open the school performance list with a fixed title and sid "1"
                // or "2".
                bundle.putString("type_title", "音乐厅");
                bundle.putString("sid", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.perform_iv_2:
                bundle.putString("type_title", "歌剧院");
                bundle.putString("sid", "2");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.retry:
                // Retry reruns all three initial loads through initDate.
                initDate();
                break;

        }

    }

    BaseQuickAdapter.OnItemClickListener mSchoolItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 最后一项是"更多院校"，打开全部院校列表
            if (position == mSchoolBeans.size() - 1) {
                // Reached only for the last position, which after a load is the appended "更多院校"
                // entry.
                Intent intent = new Intent(mActivity, SchoolPerformAllActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, ShoolPerformListActivity.class);
                Bundle bundle = new Bundle();
                // Other schools open the same list screen as the venue tiles, using the school's
                // name as title and its id as sid.
                bundle.putString("type_title", mSchoolBeans.get(position).getSchool_name());
                bundle.putString("sid", mSchoolBeans.get(position).getSchool_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    BaseQuickAdapter.OnItemClickListener mListItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the detail screen for the tapped item, passing its numeric perform id as a
            // string.
            toDetail(mListBeans.get(position).getPerform_id() + "");
        }
    };

    /**
     * Shared by banner clicks and list item clicks; the detail screen gets the id under the
     * "perform_id" key.
     */
    final void toDetail(String id) {
        Intent intent = new Intent(mActivity, PerformDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("perform_id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Posts the stored uid and the perform id; the list changes only after the server confirms.
     */
    private void delete(int yid) {
        map.clear();
        map.put("uid" ,PreferencesUtil.getString("uid"));
        map.put("perform_id" ,yid + "");
        HttpClient.POST("https://api.music-app.example/v2/perform/del", map, true,
                new StringCallBack(BaseBean.class, new ClassJson<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Only code 1 counts as deleted; any other code shows a failure toast and
                        // keeps the item.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("删除成功");
                            // Walks backwards so a removal does not shift indices not yet visited;
                            // every entry with that id is removed, including duplicates loaded
                            // from different pages.
                            for (int i = mListBeans.size() - 1; i >= 0; i--) {
                                if (mListBeans.get(i).getPerform_id() == yid) {
                                    mListBeans.remove(i);
                                }
                            }
                            mYanChuListAdpter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShort("删除失败");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures only show a toast; the list and adapter stay unchanged.
                        ToastUtils.showShort("删除失败");
                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                ToastUtils.showShort("删除失败");
            }
        });
    }

}
