/*
 * Shows a news screen: a banner carousel and a paged article list loaded from the server, with
 * pull-to-refresh, load-more, a retry view and a news-notification switch. initFindViewById builds
 * the list and syncs the switch, initDate loads the banner and then the current page, and
 * setListener wires the refresh gestures, which change page before calling GetJournalismList.
 * Every request method clears and refills the one shared map field before its call. page decides
 * whether results replace or extend mJournalismBeanList. The switch state is mirrored in the
 * "xinwenTZ" preference, where an empty value means notifications are on and "11" means off.
 * Tapping a banner or list item opens JournalismDetailActivity through toDetail.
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.JournalismBannerBean;
import com.zaldatia.jzs.bean.JournalismBean;
import com.zaldatia.jzs.bean.JournalismListBean;
import com.zaldatia.jzs.bean.TongZhiAllBean;
import com.zaldatia.jzs.bean.TongZhiUpdateBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.search.NewsSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.JournalismAdpter;
import com.zaldatia.jzs.ui.wiget.MySwitchView;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class JournalismActivity extends BaseActivity implements View.OnClickListener {

    TwinklingRefreshLayout mJournalismRefresh;
    private RecyclerView mJournalismRecycler;
    private JournalismAdpter mJournalismAdpter;
    private TextView tvTypeName;
    private TextView mTvTypeName;
    private TextView mRetry;
    RelativeLayout mViewFail;
    Banner mJournalismBanner;
    /**
     * The adapter is built on this same list instance, so changing it and calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private List<JournalismBean> mJournalismBeanList = new ArrayList<>();
    List<BannerBean> main_banner = new ArrayList<>();
    /**
     * 1-based page index sent to the server; 1 means results replace the list and end a refresh,
     * any higher value appends and ends a load-more.
     */
    private int page = 1;
    /**
     * One request-parameter map reused by GetJournalismList, shuaxinTZ and updateTZ, each of which
     * clears it first.
     */
    private Map<String, String> map = new HashMap<>();
    MySwitchView tongZhiAnniu;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        tongZhiAnniu = (MySwitchView) findViewById(R.id.tongzhi_anniu);
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        tvTypeName = (TextView) findViewById(R.id.tv_type_name);
        mTvTypeName = (TextView) findViewById(R.id.tv_type_name);
        mRetry = (TextView) findViewById(R.id.retry);
        mJournalismRefresh = (TwinklingRefreshLayout) findViewById(R.id.journalism_refresh);
        mJournalismBanner = (Banner) findViewById(R.id.journalism_banner);
        mJournalismRecycler = (RecyclerView) findViewById(R.id.journalism_recycler);
        mJournalismRefresh.setFocusable(true);
        mJournalismRefresh.setFocusableInTouchMode(true);
        mJournalismRefresh.requestFocus();
        mJournalismRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Adapter and list share mJournalismBeanList; see the field comment.
        mJournalismAdpter = new JournalismAdpter(R.layout.item_main_journalism, mJournalismBeanList);
        mJournalismRecycler.setAdapter(mJournalismAdpter);

        more.setImageResource(R.drawable.read_music_sousuo);
        // The switch is set from the stored preference at once and corrected later by the server
        // reply.
        shuaxinTZ();
        tongZhiAnniu.setOnCheckedChangeListener(new MySwitchView.OnCheckedChange() {
            @Override
            public void onCheckChange(boolean isCheck) {
                // The new isCheck value is not sent; updateTZ posts only uid and type, and the
                // preference is flipped only when the server accepts.
                updateTZ();
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();

        // The banner request runs alongside the list request; on error it shows the same fail view
        // and hides the list area.
        OkHttpUtils.get().url("https://api.example/news/newsBanner")
                .tag(TAG)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("新闻banner" + e.getMessage());
                mViewFail.setVisibility(View.VISIBLE);
                mJournalismRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("新闻banner" + response);
                JournalismBannerBean banner = JSON.parseObject(response, JournalismBannerBean.class);
                mViewFail.setVisibility(View.GONE);
                mJournalismRefresh.setVisibility(View.VISIBLE);
                //设置图片加载器
                mJournalismBanner.setImageLoader(new GlideImageLoader());
                // Cleared before refilling so a retry, which calls initDate again, does not add
                // the banners twice.
                main_banner.clear();
                main_banner.addAll(banner.getList());
                mJournalismBanner.setOnBannerListener(position -> {
                    // link_type 1 opens the link as a web page; any other type treats the link as
                    // a news id and opens the detail screen with an empty read count.
                    if (main_banner.get(position).getLink_type() == 1) {
                        UtilBox.openWeb(mActivity, main_banner.get(position).getLink());
                    } else {
                        toDetail(main_banner.get(position).getLink(), "");
                    }
                });
                //设置图片网址或地址的集合
                mJournalismBanner.setImages(main_banner);
                //banner设置方法全部调用完毕时最后调用
                mJournalismBanner.start();

            }
        });
        // page is not reset here, so a retry reloads whatever page was last requested.
        GetJournalismList(false);

    }

    /**
     * Requests one page of type-1 news for the stored uid and merges it into the list; the
     * isfreash argument is not read.
     */
    private void GetJournalismList(boolean isfreash) {
        map.clear();
        map.put("type", "1");
        map.put("page", page + "");
        map.put("uid", PreferencesUtil.getString("uid") + "");
        HttpClient.GET("https://api.example/news/newsList", map, true, new StringCallBack(JournalismListBean.class, new ClassJson<JournalismListBean>() {
            @Override
            public void onSuccess(JournalismListBean journalismListBean) {
                mViewFail.setVisibility(View.GONE);
                mJournalismRefresh.setVisibility(View.VISIBLE);
                tvTypeName.setText("共计" + journalismListBean.getTotal());
                // Example: a refresh sets page to 1, so the old rows are cleared; a load-more that
                // moved page to 3 keeps them and appends.
                if (page == 1) {
                    mJournalismBeanList.clear();
                }
                mJournalismBeanList.addAll(journalismListBean.getList());
                mJournalismAdpter.notifyDataSetChanged();
                if (page == 1) {
                    // Only a first-page load posts "shuaxinTZ" with 2 on the bus, and the matching
                    // finish call ends whichever gesture started the request.
                    RxFlowableBus.getInstance().post("shuaxinTZ", 2);
                    mJournalismRefresh.finishRefreshing();
                } else {
                    mJournalismRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Any failure, including a load-more, hides the whole list and shows the retry
                // view.
                mViewFail.setVisibility(View.VISIBLE);
                mJournalismRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mJournalismRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mJournalismAdpter.setOnItemClickListener(journalismdetail);
        mRetry.setOnClickListener(this);
        mJournalismRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh resets to the first page; load-more advances page before the request is
                // built, so the new value is what the server receives.
                page = 1;
                GetJournalismList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                GetJournalismList(false);
            }
        });
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // The header action on this screen opens news search.
        goToActivity(NewsSearchActivtiy.class);
    }

    BaseQuickAdapter.OnItemClickListener journalismdetail = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The id and read count are passed as strings under the keys the detail screen reads.
            toDetail(mJournalismBeanList.get(position).getNews_id() + "",mJournalismBeanList.get(position).getReading()+"");
        }
    };

    /**
     * The keys "news_id" and "ReadCount" must match those JournalismDetailActivity.initDate reads.
     */
    final void toDetail(String news_id,String read) {
        Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("news_id", news_id);
        mBundle.putString("ReadCount", read);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_journalism;
    }


    @Override
    public void onClick(View v) {
        // Only the retry view is registered with this listener; it reruns both the banner and the
        // list load.
        initDate();
    }

    private void shuaxinTZ() {
        // Example: a stored "11" shows the switch off, while an empty or missing value shows it
        // on.
        if (!TextUtils.isEmpty(PreferencesUtil.getString("xinwenTZ"))) {
            tongZhiAnniu.setCheck(false);
        } else {
            tongZhiAnniu.setCheck(true);
        }
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/v2/msg_reminding", map, true, new StringCallBack(TongZhiAllBean.class, new ClassJson<TongZhiAllBean>() {
            @Override
            public void onSuccess(TongZhiAllBean TongZhiAllBean) {
                // news_msg_on 1 means on and stores an empty value; any other value means off and
                // stores "11", keeping the preference in step with the server.
                if (TongZhiAllBean.getData().getNews_msg_on() == 1) {
                    tongZhiAnniu.setCheck(true);
                    PreferencesUtil.saveString("xinwenTZ", "");
                } else {
                    tongZhiAnniu.setCheck(false);
                    PreferencesUtil.saveString("xinwenTZ", "11");
                }


            }

            // On failure the switch keeps the state taken from the preference.
            @Override
            public void onFail(Exception e) {

            }

        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {

            }
        });
    }

    private void updateTZ() {
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        map.put("type", "2");

        HttpClient.POST("https://api.example/v2/msg_reminding_on", map, true, new StringCallBack(TongZhiUpdateBean.class, new ClassJson<TongZhiUpdateBean>() {
            @Override
            public void onSuccess(TongZhiUpdateBean TongZhiUpdateBean) {
                // Posts "shuaxinTZ" with 1, then flips the preference: empty becomes "11" (off),
                // "11" becomes empty (on).
                RxFlowableBus.getInstance().post("shuaxinTZ", 1);
                if (TextUtils.isEmpty(PreferencesUtil.getString("xinwenTZ"))) {
                    PreferencesUtil.saveString("xinwenTZ", "11");
                } else {
                    PreferencesUtil.saveString("xinwenTZ", "");
                }

            }

            @Override
            public void onFail(Exception e) {
                // On failure the switch is put back to the stored state, which was not flipped: an
                // empty preference means checked.
                tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("xinwenTZ")));
            }

        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("xinwenTZ")));
            }
        });
    }

    @Override
    public String setTitleText() {
        return "音乐新闻";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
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
    public boolean showTitle() {
        return true;
    }
}
