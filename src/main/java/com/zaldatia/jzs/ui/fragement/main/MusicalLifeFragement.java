/*
 * Shows a paged, pull-to-refresh feed of posts from the cardList endpoint and lets the user open,
 * share, delete or create posts. getData fills the shared mListBeans list that the adapter
 * renders, and uses the page field to decide whether to replace the list (page 1) or append to it.
 * The refresh layout's listeners set page before each fetch. Item taps open CardDetailActivity
 * with the tapped entry. Child taps either share through ShareMannager, whose listener reports a
 * completed share back to the server, or confirm and delete the post. Failed loads swap the list
 * for a retry view.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.MusicLifeListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.musiclife.CardDetailActivity;
import com.zaldatia.jzs.ui.activity.musiclife.ReleaseActivity;
import com.zaldatia.jzs.ui.adpter.MusicLifeListAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MusicalLifeFragement extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backing list handed to the adapter at construction. The adapter, the item click listener and
     * the delete callback all index into it, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<MusicLifeListBean.ListBean> mListBeans = new ArrayList<>();
    private MusicLifeListAdpter mMusicLifeListAdpter;
    private TextView mMusicalLifeTime;
    private TwinklingRefreshLayout mMusicalLifeRefresh;
    private RecyclerView mMusicalLifeList;
    /**
     * 1-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
     * increments it before fetching; for example, after two load-mores it is 3 and the next reply
     * is appended.
     */
    private int page = 1;
    private ImageView mMusicalLifePost;
    private ImageView backImg;
    /**
     * Parameter map reused by every getData call; it is cleared first so each request carries only
     * page and uid.
     */
    private Map<String, String> map = new HashMap<>();
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private RelativeLayout mTitleBar;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mTitleBar)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_musicalife;
    }

    @Override
    protected void initFindViewById(View view) {
        backImg = (ImageView) view.findViewById(R.id.iv_back);
        mTitleBar = (RelativeLayout) view.findViewById(R.id.toolbar);
        mMusicalLifePost = (ImageView) view.findViewById(R.id.musicalLife_post);
        mMusicalLifeTime = (TextView) view.findViewById(R.id.musical_life_time);
        mMusicalLifeRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.musicalLife_refresh);
        mMusicalLifeList = (RecyclerView) view.findViewById(R.id.musicalLife_list);
        mViewFail = (RelativeLayout) view.findViewById(R.id.view_fail);
        mRetry = (TextView) view.findViewById(R.id.retry);
        // The adapter wraps mListBeans itself, so changes made to that list show up after
        // notifyDataSetChanged.
        mMusicLifeListAdpter = new MusicLifeListAdpter(R.layout.item_music_life_list, mListBeans);
        mMusicalLifeList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mMusicalLifeList.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 15, R.color.linesColor));
        mMusicalLifeList.setAdapter(mMusicLifeListAdpter);
        // The back arrow closes the whole hosting activity, not just this fragment.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        // The first load uses page as it stands, which is 1 on first show, and passes false
        // through to HttpClient.GET as its refresh flag.
        getData(false);
    }

    /**
     * Fetches one page for the cached uid. On success the retry view is hidden and the list shown,
     * and the matching refresh or load-more indicator is stopped. A server failure and a network
     * error both replace the list with the retry view.
     */
    private void getData(Boolean refresh) {
        map.clear();
        map.put("page", page + "");
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/card/cardList", map, refresh, new StringCallBack(MusicLifeListBean.class, new ClassJson<MusicLifeListBean>() {
            @Override
            public void onSuccess(MusicLifeListBean bean) {
                mMusicalLifeTime.setText(bean.getTime());
                mViewFail.setVisibility(View.GONE);
                mMusicalLifeRefresh.setVisibility(View.VISIBLE);
                // Page 1 is a fresh load, so old entries are dropped before the new ones are
                // added; a refresh after three loaded pages leaves only the first page.
                if (page == 1)
                    mListBeans.clear();
                mListBeans.addAll(bean.getList());
                mMusicLifeListAdpter.notifyDataSetChanged();
                // The indicator to stop follows the same rule: page 1 came from a refresh or the
                // first load, and any higher page came from a load-more.
                if (page == 1) {
                    mMusicalLifeRefresh.finishRefreshing();
                } else {
                    mMusicalLifeRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mMusicalLifeRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mMusicalLifeRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mMusicalLifePost.setOnClickListener(this);
        // Whole-row taps go to mClickListener, and taps on a row's share or delete button go to
        // onItemChildClick.
        mMusicLifeListAdpter.setOnItemClickListener(mClickListener);
        mMusicLifeListAdpter.setOnItemChildClickListener(this);
        mRetry.setOnClickListener(this);
        mMusicalLifeRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载
                page = page + 1;
                getData(false);
            }
        });
    }

    /**
     * Opens the detail screen with the tapped entry under the "musicalLife" key. The entry is cast
     * to Serializable, so ListBean has to implement it or the cast throws.
     */
    BaseQuickAdapter.OnItemClickListener mClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mActivity, CardDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("musicalLife", (Serializable) mListBeans.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK so that it receives the outcome of the
        // share screen it launched.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.musicalLife_post:
                Intent intent = new Intent(mActivity, ReleaseActivity.class);
                startActivity(intent);
                break;
            case R.id.retry:
                // Retry runs the same path as the first load, fetching with whatever value page
                // holds at that moment.
                initDate();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is the same list as mListBeans, so position indexes the bean shown in
        // that row.
        MusicLifeListBean.ListBean bean = (MusicLifeListBean.ListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.music_life_item_fenxiang:
                // The share uses the poster's avatar as its image, the post's share link as its
                // target, a title built from the nickname, and the post text as its description.
                UMImage image = new UMImage(mActivity, bean.getFace());
                ShareMannager.ShareUMWeb(mActivity, bean.getShare(), "分享来自" + bean.getNickname() + "的发帖", image, bean.getCard_content(), new MyUMShareListener(bean));
                break;
            case R.id.music_life_item_delete:
                delete(bean.getCard_id(), position);
                break;
        }
    }

    /**
     * Share callback bound to one post. Only a successful share triggers a request; start, error
     * and cancel do nothing.
     */
    private class MyUMShareListener implements UMShareListener {
        MusicLifeListBean.ListBean mBean;

        public MyUMShareListener(MusicLifeListBean.ListBean bean) {
            mBean = bean;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Reports the completed share with the post id, and ignores both the reply and any
            // error.
            OkHttpUtils.post()
                    .url("https://api.example/card/share")
                    .addParams("cid", mBean.getCard_id())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }

    /**
     * Asks for confirmation, then posts cardDel with cid. The row to remove is the one whose card
     * id matches cid when the reply arrives. Removing through the adapter also removes the
     * item from mListBeans.
     */
    private void delete(String card_id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确认要删除你的发帖吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkHttpUtils.post()
                        .url("https://api.example/card/cardDel")
                        .addParams("cid", card_id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.e("删除帖子" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Only code 1 removes the row with this card id; any other code
                                // leaves the list as it is.
                                LogUtil.e("删除帖子" + response);
                                // The reply is expected to be JSON with a numeric code.
                                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                                if (codeBean.getCode() != 1) {
                                    return;
                                }
                                // Matching by card id instead of using position finds the right
                                // row even if the list was refreshed while the request was
                                // pending. If no row matches, nothing is removed, and only the
                                // first match is removed.
                                for (int i = 0; i < mListBeans.size(); i++) {
                                    if (TextUtils.equals(card_id, mListBeans.get(i).getCard_id())) {
                                        mMusicLifeListAdpter.remove(i);
                                        break;
                                    }
                                }
                            }
                        });
            }
        });

        builder.setNegativeButton(R.string.cancel, null);

        Dialog dialog = builder.create();
        // Taps outside the dialog do not dismiss it, so it closes only through its buttons or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
