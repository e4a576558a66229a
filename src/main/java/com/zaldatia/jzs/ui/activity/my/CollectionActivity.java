/*
 * Shows the user's collected items in a paged list with pull-to-refresh and load-more. It deletes
 * an item through a child view in its row and opens a detail screen chosen by the item's type. The
 * page field is shared across requests: a refresh resets it to 1 and the result replaces the list,
 * while load-more increments it and the result is appended. A failed load hides the list and shows
 * a failure view, and its retry control calls initDate again. A delete waits for the server to
 * confirm and then removes the matching row by id.
 */
package com.zaldatia.jzs.ui.activity.my;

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
import com.zaldatia.jzs.base.BaseActivity;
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

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private TwinklingRefreshLayout mCollectionRefresh;
    private RecyclerView mCollectionList;
    private List<CollectionBean.ListBean> mListBeans = new ArrayList<CollectionBean.ListBean>();
    private CollectionAdpter mCollectionAdpter;
    /**
     * A 1-based page number sent with every list request. Page 1 replaces the list, and higher
     * pages append to it.
     */
    private int page = 1;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Reused for every request and cleared first, so it carries only page and uid.
     */
    private Map<String, String> map = new HashMap<>();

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
        mCollectionRefresh = (TwinklingRefreshLayout) findViewById(R.id.collection_refresh);
        mCollectionList = (RecyclerView) findViewById(R.id.collection_list);
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mRetry = (TextView) findViewById(R.id.retry);
        mCollectionList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mCollectionList.addItemDecoration(new SimpleDividerDecoration(mActivity, 3));
        mCollectionAdpter = new CollectionAdpter(R.layout.item_my_collection, mListBeans);
        mCollectionAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id goes to the server. The row with that id is looked up again and
                // removed once deletion succeeds.
                Delete(((CollectionBean.ListBean) adapter.getData().get(position)).getId() + "", position);
            }
        });
        mCollectionList.setAdapter(mCollectionAdpter);
    }

    /**
     * Removes a row only after the server returns code 1. An error or any other code leaves the
     * list unchanged.
     */
    private void Delete(String id, final int position) {
        // The callback's int parameter named id hides the String id, so a final copy is needed to
        // reach it inside onResponse.
        final String itemId = id;
        OkHttpUtils.post().url("https://api.example/personal/collectionDel")
                .addParams("id", id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Searches mListBeans by id instead of using position, so the right row is removed
                // even if the list changed while the request was in flight. If no id matches,
                // nothing is removed.
                if (JSON.parseObject(response, CodeBean.class).getCode() == 1) {
                    for (int i = 0; i < mListBeans.size(); i++) {
                        if ((mListBeans.get(i).getId() + "").equals(itemId)) {
                            // BaseQuickAdapter.remove removes the entry from its data list, which
                            // is mListBeans, and notifies the view. break stops after the first
                            // match.
                            mCollectionAdpter.remove(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        // First load, with page still at its initial value of 1.
        getData(false);
    }

    /**
     * refresh is passed straight to HttpClient.GET. Pull-to-refresh passes true, while the
     * first load and load-more pass false.
     */
    private void getData(boolean refresh) {
        // Clears the previous request's entries before the current page and uid are added.
        map.clear();
        map.put("page", page + "");
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/personal/collectionList", map, refresh, new StringCallBack(CollectionBean.class, new ClassJson<CollectionBean>() {
            @Override
            public void onSuccess(CollectionBean collectionBean) {
                mViewFail.setVisibility(View.GONE);
                mCollectionRefresh.setVisibility(View.VISIBLE);
                // Replaces the list on page 1 and appends on later pages. Page 3, for example, is
                // added after pages 1 and 2.
                if (page == 1) mListBeans.clear();
                mListBeans.addAll(collectionBean.getList());
                mCollectionAdpter.notifyDataSetChanged();
                // Stops whichever indicator matches the request: the refresh spinner for page 1,
                // the load-more footer otherwise.
                if (page == 1) {
                    mCollectionRefresh.finishRefreshing();
                } else {
                    mCollectionRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                LogUtil.e("收藏" + e.getMessage());
                mViewFail.setVisibility(View.VISIBLE);
                mCollectionRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                LogUtil.e("收藏" + e.getMessage());
                mViewFail.setVisibility(View.VISIBLE);
                mCollectionRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mCollectionAdpter.setOnItemClickListener(this);
        mCollectionRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets to the first page so onSuccess clears the list before adding the new
                // results.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, so the next page is fetched and appended.
                page++;
                getData(false);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * The retry control calls initDate, which reloads with refresh false and the current value of
     * page.
     */
    @Override
    public void onClick(View v) {
        initDate();
    }

    /**
     * Chooses the target screen by the item's type. Types 1 to 4 pass name and track_id, type 5
     * passes original_id, types 6, 7 and 10 open VocalMusicDetailActivity, types 8 and 9 open
     * OpearDetailActivtiy, and type 11 passes name and video_id. Any other type does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mListBeans.get(position).getType() == 1) {
            Intent intent = new Intent(mActivity, MusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 2) {
            Intent intent = new Intent(mActivity, ReadMusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 3) {
            Intent intent = new Intent(mActivity, MuiscVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 4) {
            Intent intent = new Intent(mActivity, AccompanimentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("track_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 5) {
            Intent intent = new Intent(mActivity, OriginalSongDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("original_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (mListBeans.get(position).getType() == 5) {
            Intent intent = new Intent(mActivity, OriginalSongDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("original_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 6) {
            Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mListBeans.get(position).getCid() + "");
            // Types 6, 7 and 10 open the same screen and differ only in detail_type, which is 1, 2
            // and 5 respectively.
            bundle.putInt("detail_type", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 7) {
            Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mListBeans.get(position).getCid() + "");
            bundle.putInt("detail_type", 2);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 10) {
            Intent intent = new Intent(mActivity, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mListBeans.get(position).getCid() + "");
            bundle.putInt("detail_type", 5);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (mListBeans.get(position).getType() == 8) {
            Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
            Bundle bundle = new Bundle();
            // Types 8 and 9 differ only in the title passed to OpearDetailActivtiy.
            bundle.putString("type_title", "歌剧");
            bundle.putString("video_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 9) {
            Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
            Bundle bundle = new Bundle();
            bundle.putString("type_title", "音乐会");
            bundle.putString("video_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (mListBeans.get(position).getType() == 11) {
            Intent intent = new Intent(mActivity, ReadVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", mListBeans.get(position).getName());
            bundle.putString("video_id", mListBeans.get(position).getCid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public String setTitleText() {
        return "我的收藏";
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMore() {
        // No text or image action is shown in the title bar, so this screen has no extra header
        // control.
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
    public boolean showTitle() {
        return true;
    }
}
