/*
 * Shows the signed-in user's collection list, keyed by the stored uid, with pull-to-refresh and
 * load-more paging. The page field records the last page requested. Refresh resets it to 1 and
 * replaces the rows, load-more increments it and appends, and a failed load-more steps it back. A
 * tap on a row's child view posts a delete for that item and, when the server answers with code 1,
 * removes the row whose id matches. A tap on the row itself opens a detail screen chosen by the
 * item's numeric type.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.my.CollectionBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.main.OpearDetailActivtiy;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.original.OriginalSongDetailActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MuiscVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.ui.adpter.my.CollectionAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShouCangFragement extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private TwinklingRefreshLayout mCollectionRefresh;
    private RecyclerView mCollectionList;
    private CollectionAdpter mCollectionAdpter;
    /**
     * Backing list handed to the adapter. getData clears or extends it, and onItemClick reads it
     * by position.
     */
    private List<CollectionBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * The last page requested. A value of 1 means the next success replaces the list instead of
     * appending, and it also selects which refresh indicator to stop.
     */
    private int page = 1;

    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Reused for every list request and cleared at the start of getData, so no parameters from an
     * earlier call are carried over.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected void initFindViewById(View parent) {
        mCollectionRefresh = (TwinklingRefreshLayout) parent.findViewById(R.id.collection_refresh);
        mCollectionList = (RecyclerView)parent. findViewById(R.id.collection_list);
        mViewFail = (RelativeLayout) parent.findViewById(R.id.view_fail);
        mRetry = (TextView) parent.findViewById(R.id.retry);
        mCollectionList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mCollectionList.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mCollectionAdpter = new CollectionAdpter(R.layout.item_my_collection, mListBeans);
        // Each row's child click sends that row's id, as a string, to Delete.
        mCollectionAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Delete("" + ((CollectionBean.ListBean) adapter.getData().get(position)).getId(), position);
            }
        });
        mCollectionList.setAdapter(mCollectionAdpter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The row is found again by id when the response arrives instead of by position, because the
     * list may have been refreshed or reloaded while the request was in flight.
     */
    private void Delete(String id, int position) {
        final String delId = id;
        OkHttpUtils.post().url("https://music-app.example/personal/collectionDel")
                .addParams("id", id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the list unchanged.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                        // Only code 1 removes a row. Any other code leaves the list as it is.
                        if (bean.getCode() == 1) {
                            List<CollectionBean.ListBean> data = mCollectionAdpter.getData();
                            // Removes the first row whose id matches and then stops. If no row
                            // matches, for example after a refresh dropped it, nothing is removed.
                            for (int i = 0; i < data.size(); i++) {
                                if (delId.equals("" + data.get(i).getId())) {
                                    mCollectionAdpter.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * Sends the current page and the stored uid as query parameters, passing the refresh flag
     * through to HttpClient.
     */
    private void getData(boolean refresh) {
        map.clear();
        map.put("page", "" + page);
        map.put("uid", PreferencesUtil.getString("uid"));

        HttpClient.GET("https://music-app.example/personal/collectionList", map, refresh,
                new StringCallBack(CollectionBean.class,
                new ClassJson<CollectionBean>() {
                    @Override
                    public void onSuccess(CollectionBean data) {
                        mViewFail.setVisibility(View.GONE);
                        mCollectionRefresh.setVisibility(View.VISIBLE);
                        // Page 1 starts from an empty list so a refresh replaces the rows. Later
                        // pages are appended, so page 2's rows follow page 1's.
                        if (page == 1) {
                            mListBeans.clear();
                        }
                        mListBeans.addAll(data.getList());
                        mCollectionAdpter.notifyDataSetChanged();
                        // Stops whichever indicator started this load: the pull-down indicator for
                        // page 1, or the load-more indicator otherwise.
                        if (page == 1) {
                            mCollectionRefresh.finishRefreshing();
                        } else {
                            mCollectionRefresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Both failure paths stop the indicator, roll back the page, and then swap
                        // the list for the retry view.
                        LogUtil.e("收藏"+e.getMessage());
                        finishOnFail();
                        mViewFail.setVisibility(View.VISIBLE);
                        mCollectionRefresh.setVisibility(View.GONE);
                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                LogUtil.e("收藏"+e.getMessage());
                finishOnFail();
                mViewFail.setVisibility(View.VISIBLE);
                mCollectionRefresh.setVisibility(View.GONE);
            }
        });

    }

    /**
     * For pages after the first, this undoes the increment made in onLoadMore, so the next
     * load-more asks for the same page again. For example, if loading page 3 fails, page returns
     * to 2 and the next pull requests 3 again.
     */
    private void finishOnFail() {
        if (page == 1) {
            mCollectionRefresh.finishRefreshing();
        } else {
            page--;
            mCollectionRefresh.finishLoadmore();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mCollectionAdpter.setOnItemClickListener(this);
        mCollectionRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes onSuccess clear the list and stop the
                // refresh indicator.
                page = 1;
                getData(true);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, and finishOnFail undoes it if the load fails.
                page++;
                getData(false);

            }

        });
    }

    /**
     * Only the retry view is registered with this listener. It reloads using the current page
     * value, which is 1 after a failed first load or refresh.
     */
    @Override
    public void onClick(View v) {
        initDate();
    }

    /**
     * The item's type selects the screen. Types 1 to 4 open the same four player screens as the
     * read-music banner, with the item's name and cid. Type 5 opens the original-song detail,
     * types 6, 7 and 10 open the vocal detail with detail_type 1, 2 and 5, types 8 and 9 open the
     * opera detail with a fixed title, and type 11 opens the read-video screen. Any other type
     * does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mListBeans.get(position).getType() == 1) {
            Intent in = new Intent(mActivity, MusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            // The numeric cid is turned into a string because the player screens read track_id as
            // a string extra.
            bundle.putString("track_id", "" + mListBeans.get(position).getCid());
            in.putExtras(bundle);
            startActivity(in);
        } else if (mListBeans.get(position).getType() == 2) {
            Intent in = new Intent(mActivity, ReadMusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", "" + mListBeans.get(position).getCid());
            in.putExtras(bundle);
            startActivity(in);
        } else if (mListBeans.get(position).getType() == 3) {
            Intent in = new Intent(mActivity, MuiscVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", "" + mListBeans.get(position).getCid());
            in.putExtras(bundle);
            startActivity(in);
        } else if (mListBeans.get(position).getType() == 4) {
            Intent in = new Intent(mActivity, AccompanimentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", "" + mListBeans.get(position).getCid());
            in.putExtras(bundle);
            startActivity(in);
        } else if (mListBeans.get(position).getType() == 5) {
            // Original songs are identified by cid under "original_id", and no name is sent.
            Intent in = new Intent(mActivity, OriginalSongDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("original_id", "" + mListBeans.get(position).getCid());
            in.putExtras(bundle);
            startActivity(in);
        }else if (mListBeans.get(position).getType() == 5) {
            Intent in = new Intent(mActivity, OriginalSongDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("original_id", "" + mListBeans.get(position).getCid());
            in.putExtras(bundle);
            startActivity(in);
        }else if (mListBeans.get(position).getType() == 6) {
            // Types 6, 7 and 10 all share VocalMusicDetailActivity and differ only in detail_type.
            // For example, type 10 sends detail_type 5.
            Intent in = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", "" + mListBeans.get(position).getCid());
            bundle.putInt("detail_type", 1);
            in.putExtras(bundle);
            startActivity(in);
        }else if (mListBeans.get(position).getType() == 7) {
            Intent in = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", "" + mListBeans.get(position).getCid());
            bundle.putInt("detail_type", 2);
            in.putExtras(bundle);
            startActivity(in);
        }else if (mListBeans.get(position).getType() == 10) {
            Intent in = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", "" + mListBeans.get(position).getCid());
            bundle.putInt("detail_type", 5);
            in.putExtras(bundle);
            startActivity(in);
        }else if (mListBeans.get(position).getType() == 8) {
            // Types 8 and 9 differ only in the fixed type_title string passed with the cid.
            Intent opear = new Intent(mActivity, OpearDetailActivtiy.class);
            Bundle bundle = new Bundle();
            bundle.putString("type_title", "歌剧");
            bundle.putString("video_id", "" + mListBeans.get(position).getCid());
            opear.putExtras(bundle);
            startActivity(opear);
        }else if (mListBeans.get(position).getType() == 9) {
            Intent opear = new Intent(mActivity, OpearDetailActivtiy.class);
            Bundle bundle = new Bundle();
            bundle.putString("type_title", "音乐会");
            bundle.putString("video_id", "" + mListBeans.get(position).getCid());
            opear.putExtras(bundle);
            startActivity(opear);
        }else if (mListBeans.get(position).getType() == 11) {
        // Type 11 sends the cid as "video_id" rather than "track_id", together with the item's
        // name.
        Intent in = new Intent(mActivity, ReadVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", mListBeans.get(position).getName());
        bundle.putString("video_id", "" + mListBeans.get(position).getCid());
        in.putExtras(bundle);
        startActivity(in);
    }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection;
    }
}
