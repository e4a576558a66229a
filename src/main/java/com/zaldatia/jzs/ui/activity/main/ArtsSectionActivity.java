/*
 * Shows a paged news list for a fixed category (type 2), with pull-to-refresh and load-more
 * handled by a TwinklingRefreshLayout. The page field is shared between the refresh listener and
 * the request callbacks. onRefresh resets page to 1, and onLoadMore increments it before calling
 * getData. The callbacks then decide from page whether to replace or append the items and which
 * loading animation to stop. Tapping a row opens JournalismDetailActivity with that row's id and
 * reading count, and the header image opens the news search screen.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.JournalismBean;
import com.zaldatia.jzs.bean.JournalismListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.search.NewsSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.JournalismAdpter;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtsSectionActivity extends BaseActivity {

    private RecyclerView mArtsSectionRecycler;
    private JournalismAdpter mJournalismAdpter;
    private List<JournalismBean> mJournalismBeanList = new ArrayList<>();
    /**
     * One-based page counter. It is raised before each load-more request and lowered again if that
     * request fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Reused for every request and cleared at the start of getData, so no parameter survives from
     * an earlier call.
     */
    private Map<String, String> map = new HashMap<>();
    private TextView mTvTypeName;
    private TwinklingRefreshLayout mArtsSectionRefresh;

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
        mArtsSectionRefresh = findViewById(R.id.arts_section_refresh);
        mArtsSectionRecycler = findViewById(R.id.arts_section_recycler);
        mTvTypeName = findViewById(R.id.tv_type_name);
        mArtsSectionRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter wraps this same list instance, so the callbacks change it in place and then
        // notify the adapter; assigning a new list to the field would leave the adapter showing
        // the old one.
        mJournalismAdpter = new JournalismAdpter(R.layout.item_main_journalism, mJournalismBeanList);
        mArtsSectionRecycler.setAdapter(mJournalismAdpter);
        // The inherited "more" image gets the search icon; setShareOnClickListener below opens the
        // search activity.
        more.setImageResource(R.drawable.read_music_sousuo);

    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);

    }

    private void getData(boolean refresh) {
        map.clear();
        map.put("type", 2 + "");
        map.put("page", page + "");
        map.put("uid", PreferencesUtil.getString("uid") + "");

        HttpClient.GET("https://app-backend.example/news/newsList", map, refresh, new StringCallBack(JournalismListBean.class, new ClassJson<JournalismListBean>() {
            @Override
            public void onSuccess(JournalismListBean classJson) {
                // Page 1 replaces the list. For example, after three pages have loaded, a refresh
                // sets page back to 1, so the old rows are cleared before the new first page is
                // added rather than appended after them.
                if (page == 1) {
                    mJournalismBeanList.clear();
                }
                mJournalismBeanList.addAll(classJson.getList());
                mJournalismAdpter.notifyDataSetChanged();
                // Shows the server's total count, which can exceed the number of rows loaded so
                // far.
                mTvTypeName.setText("共计" + classJson.getTotal());
                // Because onLoadMore increments page before requesting, any page above 1 means
                // this response belongs to a load-more, whose animation must be stopped instead of
                // the refresh one.
                if (page == 1) {
                    mArtsSectionRefresh.finishRefreshing();
                } else {
                    mArtsSectionRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (page == 1) {
                    mArtsSectionRefresh.finishRefreshing();
                } else {
                    // Example: a load-more from page 2 sets page to 3. If it fails, page goes back
                    // to 2, so the next load-more requests page 3 again.
                    page--;
                    mArtsSectionRefresh.finishLoadmore();
                }
            }
        }), new NetworkExceCallBack() {
            // Network exceptions arrive through this separate callback but are handled exactly
            // like onFail.
            @Override
            public void onNetworkExce(Exception e) {
                if (page == 1) {
                    mArtsSectionRefresh.finishRefreshing();
                } else {
                    page--;
                    mArtsSectionRefresh.finishLoadmore();
                }
            }
        });

    }

    @Override
    protected void setListener() {
        super.setListener();
        mJournalismAdpter.setOnItemClickListener(artsSection);
        mArtsSectionRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and it passes true where the initial load
                // passes false.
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
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        goToActivity(NewsSearchActivtiy.class);
    }

    /**
     * The adapter position indexes mJournalismBeanList directly, which works because the adapter
     * is backed by that same list. The id and reading count are sent as strings.
     */
    BaseQuickAdapter.OnItemClickListener artsSection = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mActivity, JournalismDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("news_id", mJournalismBeanList.get(position).getNews_id() + "");
            bundle.putString("ReadCount", mJournalismBeanList.get(position).getReading() + "");
            intent.putExtras(bundle);
            startActivity(intent);


        }
    };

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
    public boolean showTitle() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_arts_section;
    }

    @Override
    public String setTitleText() {
        return "留学考研";
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }


}
