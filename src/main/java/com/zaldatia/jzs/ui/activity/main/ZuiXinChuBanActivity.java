/*
 * Shows a pull-to-refresh, load-more list of newest-publish entries in two staggered columns, with
 * an image banner above it and a switch for a server-side reminder setting. BaseActivity's hooks
 * drive it: initFindViewById builds the views and adapter and restores the switch, initDate loads
 * the list and banner, and setListener wires paging and clicks. List requests read the page field,
 * which refresh and load-more change before calling getData. The preference "banbenTZ" mirrors the
 * reminder setting: empty means on, and any non-empty value means off.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.zaldatia.jzs.bean.ChuBanBannerBean;
import com.zaldatia.jzs.bean.ChuBanListBean;
import com.zaldatia.jzs.bean.TongZhiAllBean;
import com.zaldatia.jzs.bean.TongZhiUpdateBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.adpter.main.ChuBanListAdpter;
import com.zaldatia.jzs.ui.wiget.MySwitchView;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZuiXinChuBanActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ImageView ivBack;
    private RecyclerView mVocalMusicListRecycler;
    private TwinklingRefreshLayout mVocalMusicListRefresh;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private ChuBanListAdpter mChuBanListAdpter;
    /**
     * Backing list shared by reference with the adapter, so changing it and calling
     * notifyDataSetChanged redraws the grid; onItemClick indexes it by adapter position.
     */
    private List<ChuBanListBean.ListBean> mingShiListBeans = new ArrayList<>();
    /**
     * Kept as a field because the banner click listener looks up the clicked position in whatever
     * this list holds at click time.
     */
    List<BannerBean> main_banner = new ArrayList<>();
    Banner mMatchBanner;
    MySwitchView tongZhiAnniu;
    /**
     * One-based page number: pull-to-refresh resets it to 1 and load-more increments it, and
     * getData treats page 1 as replacing the list rather than appending.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zuixinchuban;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected void initFindViewById() {
        tongZhiAnniu = findViewById(R.id.tongzhi_anniu);
        mMatchBanner = findViewById(R.id.match_banner);
        ivBack = findViewById(R.id.back_bt);
        mVocalMusicListRefresh = this.findViewById(R.id.vocal_music_list_refresh);
        mVocalMusicListRecycler = this.findViewById(R.id.vocal_music_list_recycler);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);

        //两列瀑布流显示
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mVocalMusicListRecycler.setLayoutManager(staggeredGridLayoutManager);
        // The list does not take part in nested scrolling with its parent.
        mVocalMusicListRecycler.setNestedScrollingEnabled(false);
        mVocalMusicListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时重新分配列
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

        });
        // The adapter is given the same list instance that getData clears and fills.
        mChuBanListAdpter = new ChuBanListAdpter(R.layout.item_zuixinchuban, mingShiListBeans);
        mVocalMusicListRecycler.setAdapter(mChuBanListAdpter);
        // The switch is restored before its listener is attached, so this initial setCheck from
        // local state does not go through the listener below.
        shuaxinTZ();
        // The new status is not passed on: updateTZ sends the same request whichever way the
        // switch moved, and flips the local flag on success.
        tongZhiAnniu.setOnCheckedChangeListener(status -> {
            updateTZ();
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
        getBanner();
    }

    /**
     * Shared parameter map; getData, getBanner, shuaxinTZ and updateTZ each clear it and refill it
     * just before sending their request.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Requests the current page for the stored uid and merges it into the list, for example after
     * two load-mores page is 3 and its entries are appended after pages 1 and 2. Any failure or
     * network error stops both refresh indicators, shows the fail view and hides the list. The
     * show argument is not read.
     */
    private void getData(boolean show) {
        map.clear();
        map.put("page", page + "");
        map.put("uid", PreferencesUtil.getString("uid") + "");
        HttpClient.GET("https://api.example/v2/newest_publish/list", map, true, new StringCallBack(ChuBanListBean.class, new ClassJson<ChuBanListBean>() {
            @Override
            public void onSuccess(ChuBanListBean success) {
                mViewFail.setVisibility(View.GONE);
                mVocalMusicListRefresh.setVisibility(View.VISIBLE);
                if (page == 1) {
                    // Only a first-page load posts the "shuaxinTZ" event with value 2 on the bus.
                    RxFlowableBus.getInstance().post("shuaxinTZ", 2);
                    mingShiListBeans.clear();
                    mVocalMusicListRefresh.finishRefreshing();
                }
                mingShiListBeans.addAll(success.getList());
                // Called on every success so a load-more spinner stops; finishRefreshing above is
                // needed only when page 1 came from a pull-to-refresh.
                mVocalMusicListRefresh.finishLoadmore();
                mChuBanListAdpter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                mVocalMusicListRefresh.finishRefreshing();
                mVocalMusicListRefresh.finishLoadmore();
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicListRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mVocalMusicListRefresh.finishRefreshing();
                mVocalMusicListRefresh.finishLoadmore();
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicListRefresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the banner, replacing its entries on success, and ignores failures, so a banner
     * already shown keeps its old images.
     */
    private void getBanner() {
        map.clear();
        map.put("page", page + "");
        HttpClient.GET("https://api.example/v2/newest_publish/banner", map, true, new StringCallBack(ChuBanBannerBean.class, new ClassJson<ChuBanBannerBean>() {
            @Override
            public void onSuccess(ChuBanBannerBean success) {
                mMatchBanner.setImageLoader(new GlideImageLoader());
                main_banner.clear();
                main_banner.addAll(success.getList());
                mMatchBanner.setOnBannerListener(position -> {
                    BannerBean bannerBean = main_banner.get(position);
                    // Link type 1 opens the link as a web page; any other type treats the link as
                    // an entry id for the detail screen.
                    if (bannerBean.getLink_type() == 1) {
                        UtilBox.openWeb(mActivity, bannerBean.getLink());
                    } else {
                        toDetail(bannerBean.getLink());
                    }
                });
                mMatchBanner.setImages(main_banner);
                mMatchBanner.start();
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

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(this);
        mChuBanListAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);
        // Both callbacks set page first so getData reads the new value.
        mVocalMusicListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request, so a failed load-more leaves page pointing at the
                // page that failed.
                page++;
                getData(false);
            }
        });
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public void setTitle(CharSequence title){
        super.setTitle(title);
    };

    /**
     * These overrides hide the base screen's title bar parts; navigation back uses this layout's
     * own back_bt.
     */
    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showTitle() {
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
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.retry:
                // Re-runs initDate with page unchanged, so retry asks again for the page whose
                // load failed, and reloads the banner.
                initDate();
                break;
        }
    }

    /**
     * Null or empty ids are ignored; otherwise opens the detail screen with the id as a String
     * extra under "id".
     */
    final void toDetail(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(mActivity, ZuiXinChuBanInfoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, ZuiXinChuBanInfoActivity.class);
        // The id is turned into a String by concatenation so the detail screen gets the same extra
        // type as from toDetail.
        intent.putExtra("id", mingShiListBeans.get(position).getId() + "");
        startActivity(intent);
    }

    /**
     * 刷新通知状态
     */
    private void shuaxinTZ() {
        // Shows the locally remembered state at once, before the server reply below can correct
        // it.
        if (!TextUtils.isEmpty(PreferencesUtil.getString("banbenTZ"))) {
            tongZhiAnniu.setCheck(false);
        } else {
            tongZhiAnniu.setCheck(true);
        }
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/v2/msg_reminding", map, true, new StringCallBack(TongZhiAllBean.class, new ClassJson<TongZhiAllBean>() {
            @Override
            public void onSuccess(TongZhiAllBean success) {
                // A server value of 1 means on: the flag is cleared. Any other value means off and
                // stores "11". Failures leave both the switch and the flag unchanged.
                if (success.getData().getNewpub_msg_on() == 1) {
                    tongZhiAnniu.setCheck(true);
                    PreferencesUtil.saveString("banbenTZ", "");
                } else {
                    tongZhiAnniu.setCheck(false);
                    PreferencesUtil.saveString("banbenTZ", "11");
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

    /**
     * 更新通知状态
     */
    private void updateTZ() {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        // No on or off value is sent; the request carries only the uid and type "1".
        map.put("type", "1");

        HttpClient.POST("https://api.example/v2/msg_reminding_on", map, true, new StringCallBack(TongZhiUpdateBean.class, new ClassJson<TongZhiUpdateBean>() {
            @Override
            public void onSuccess(TongZhiUpdateBean success) {
                // Posts the "shuaxinTZ" event with value 1, unlike the 2 that a first-page list
                // load posts.
                RxFlowableBus.getInstance().post("shuaxinTZ", 1);
                // Flips the flag: empty becomes "11" (off) and non-empty becomes empty (on),
                // following the switch the user just moved.
                if (TextUtils.isEmpty(PreferencesUtil.getString("banbenTZ"))) {
                    PreferencesUtil.saveString("banbenTZ", "11");
                } else {
                    PreferencesUtil.saveString("banbenTZ", "");
                }
            }

            @Override
            public void onFail(Exception e) {
                // The flag was not flipped, so this sets the switch back to the state it had
                // before the user's toggle.
                tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("banbenTZ")));
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                // A network error reverts the switch the same way as a failed reply.
                tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("banbenTZ")));
            }
        });
    }
}
