/*
 * Shows the user's messages as a paged, pull-to-refresh list. Pulling down sets page back to 1 and
 * reloads, pulling up asks for the next page, and getData sends page and uid to the server. On
 * success it replaces or extends mNewsBeanList, which the adapter displays, and ends the matching
 * refresh or load-more animation. Tapping a message opens a member detail screen or a message
 * detail screen, depending on its type.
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
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.NewsBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.NewsAdpter;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private TwinklingRefreshLayout mNewsRefresh;
    private RecyclerView mNewsRecyclerview;
    private NewsAdpter mNewsAdpter;
    /**
     * The adapter is built on this same list instance, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<NewsBean.ListBean> mNewsBeanList = new ArrayList<>();

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "消 息";
    }

    @Override
    public boolean showMoreImg() {
        return false;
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)   //默认为黑色，该方法非必须
                .fitsSystemWindows(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected void initFindViewById() {
        mNewsRefresh = (TwinklingRefreshLayout) findViewById(R.id.news_refresh);
        mNewsRecyclerview = (RecyclerView) findViewById(R.id.news_recyclerview);
        mNewsRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mNewsAdpter = new NewsAdpter(mNewsBeanList);
        mNewsRecyclerview.setAdapter(mNewsAdpter);
    }


    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * The page last requested, starting at 1. onLoadMore raises it before sending the request, and
     * a failure rolls it back.
     */
    private int page = 1;
    private Map<String, String> map = new HashMap<>();

    private void getData(boolean refresh) {
        // 发送网络请求
        map.clear();
        map.put("page", page + "");
        // The uid is read from stored preferences, so the list belongs to the logged-in user.
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://app.example/api/feedback/messageLists", map, refresh, new StringCallBack(NewsBean.class, new ClassJson<NewsBean>() {
            @Override
            public void onSuccess(NewsBean bean) {
                // Page 1 replaces the whole list, as on the first load or a pull-to-refresh. Later
                // pages are appended.
                if (page == 1) {
                    mNewsBeanList.clear();
                }
                mNewsBeanList.addAll(bean.getList());
                mNewsAdpter.notifyDataSetChanged();

                // Stops whichever animation started this request, judged by page: refreshing for
                // page 1, load-more for any other.
                if (page == 1) {
                    mNewsRefresh.finishRefreshing();
                } else {
                    mNewsRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (page == 1) {
                    mNewsRefresh.finishRefreshing();
                } else {
                    // Undoing the increment lets the next load-more ask for the same page again,
                    // instead of skipping it.
                    page -= 1;
                    mNewsRefresh.finishLoadmore();
                }
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                if (page == 1) {
                    mNewsRefresh.finishRefreshing();
                } else {
                    page -= 1;
                    mNewsRefresh.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mNewsAdpter.setOnItemClickListener(this);
        mNewsRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page += 1;
                getData(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 3 opens MemberDetailActivity with the whole item, and type 2 opens
        // NewsDetailActivity. Taps on any other type are ignored.
        if (mNewsBeanList.get(position).getType() == 3) {//名家
            MemberDetailActivity.start(mActivity, mNewsBeanList.get(position));
        } else if (mNewsBeanList.get(position).getType() == 2) {//系统消息

            Intent intent = new Intent(this,NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the feedback id as the string extra "fid", not as an int.
            bundle.putString("fid",""+mNewsBeanList.get(position).getFeedback_id());
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }
}
