/*
 * Shows a paged, refreshable list of videos for the category whose tid arrives in the launching
 * Intent's extras. getData sends a fixed type together with tid and the page counter. On success
 * it shows the list, replacing the items on page 1 and appending them on later pages; on failure
 * it hides the list and shows a fail view whose retry button reloads the list. Tapping a row opens
 * video detail with that row's own type id.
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
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.main.VocalMusicClassRecyclerAdpter;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocalMusicListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set only inside setTitleText, which getData reads for tid, so the title must have been
     * requested before the first load.
     */
    private Bundle mBundle;

    private RecyclerView mVocalMusicListRecycler;
    private VocalMusicClassRecyclerAdpter mVocalMusicClassRecyclerAdpter;
    private List<VocalMusicClassRecyclerBean.ListBean> mVocalMusicClassRecyclerBeanList = new ArrayList<>();
    private TwinklingRefreshLayout mVocalMusicListRefresh;

    /**
     * Paging cursor: set to 1 on refresh, incremented before each load-more, and read in onSuccess
     * to decide between replacing and appending.
     */
    private int page = 1;

    private Map<String, String> map = new HashMap<>();

    /**
     * 失败提示
     */
    private RelativeLayout mViewFail;
    /**
     * 重试
     */
    private TextView mRetry;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vocal_music_list;
    }

    @Override
    protected void initFindViewById() {
        mVocalMusicListRefresh = findViewById(R.id.vocal_music_list_refresh);
        mVocalMusicListRecycler = findViewById(R.id.vocal_music_list_recycler);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);

        mVocalMusicListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mVocalMusicClassRecyclerAdpter = new VocalMusicClassRecyclerAdpter(R.layout.item_vocal_music_class_recycler, mVocalMusicClassRecyclerBeanList);
        mVocalMusicListRecycler.addItemDecoration(new SimpleDividerDecoration(this, 3));
        mVocalMusicListRecycler.setAdapter(mVocalMusicClassRecyclerAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();

        getData(false);
    }

    private void getData(boolean refresh) {
        map.clear();
        // The type parameter is always "5"; only tid and page vary between requests.
        map.put("type", "5");
        map.put("tid", mBundle.getString("tid"));
        map.put("page", page + "");

        HttpClient.GET("https://app.example/video/videoList", map, refresh, new StringCallBack(VocalMusicClassRecyclerBean.class, new ClassJson<VocalMusicClassRecyclerBean>() {
            @Override
            public void onSuccess(VocalMusicClassRecyclerBean mVocalMusicClassRecyclerBean) {
                // Any success restores the list and hides the fail view, including a retry after
                // an earlier failure.
                mViewFail.setVisibility(View.GONE);
                mVocalMusicListRefresh.setVisibility(View.VISIBLE);

                // Page 1, whether from the initial load, a retry or a pull-to-refresh, replaces
                // the list contents instead of appending to them.
                if (page == 1) {
                    mVocalMusicClassRecyclerBeanList.clear();
                    mVocalMusicListRefresh.finishRefreshing();
                }

                mVocalMusicClassRecyclerBeanList.addAll(mVocalMusicClassRecyclerBean.getList());
                // Called on every success, page 1 included, so whichever indicator is active gets
                // closed.
                mVocalMusicListRefresh.finishLoadmore();
                mVocalMusicClassRecyclerAdpter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {

                // Request failures and network exceptions both swap the list for the fail view,
                // leaving page as it is.
                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicListRefresh.setVisibility(View.GONE);

            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {

                mViewFail.setVisibility(View.VISIBLE);
                mVocalMusicListRefresh.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        mVocalMusicClassRecyclerAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);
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
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

    }

    @Override
    public String setTitleText() {

        // Caches the launching extras, including tid, which getData later reads; the title itself
        // comes from the VocalMusicClass extra.
        mBundle = getIntent().getExtras();
        return mBundle.getString("VocalMusicClass");
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is registered with this listener; it reruns the initial load using
        // the current page value.
        initDate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", mVocalMusicClassRecyclerBeanList.get(position).getVideo_id() + "");
        // The detail type comes from the tapped item's typeid, and its video id is converted to a
        // String.
        bundle.putInt("detail_type", mVocalMusicClassRecyclerBeanList.get(position).getTypeid());
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
