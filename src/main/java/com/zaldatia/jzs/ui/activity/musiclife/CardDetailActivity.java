/*
 * Shows one post passed in through the intent extras, with its paged comment list, and lets the
 * user like it, share it, comment on it and delete comments. The post's row is inflated from the
 * list-item layout, filled from the bean and added as the header of the comment adapter, so the
 * post and its comments scroll in one RecyclerView. getData loads the comment page held in the
 * shared page field. Pull-to-refresh resets that field to 1, load-more raises it, and sending a
 * comment resets it and reloads. Taps on images open the image viewer, and share results reach the
 * share SDK through onActivityResult.
 */
package com.zaldatia.jzs.ui.activity.musiclife;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zaldatia.jzs.OnClickListener.NoDoubleClickListener;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.CommendBean;
import com.zaldatia.jzs.bean.MusicLifeListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.ViewPageImageActivity;
import com.zaldatia.jzs.ui.adpter.CommendItemAdpter;
import com.zaldatia.jzs.ui.adpter.MusicLifeCoverAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.utils.CustomGridLayoutManager;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.utils.WidgetLimitUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 类描述:帖子详情
 */

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = CardDetailActivity.class.getName();
    private Bundle mBundle;
    private ImageView mMusicalLifeItemFace;//头像
    private TextView mMusicalLifeItemNickname;//昵称
    private TextView mMusicalLifeItemRegtime;//时间
    private TextView mMusicalLifeItemCardPlace;
    private TextView mMusicalLifeItemCardContent;
    private ImageView mMusicalLifeItemCover;
    private RecyclerView mMusicalLifeItemCoverList;
    private LinearLayout mMusicLifeItemZan;
    private TextView mMusicalLifeItemPraise;
    private LinearLayout mMusicLifeItemPinglun;
    private TextView mMusicalLifeItemCommentNumber;
    private LinearLayout mMusicLifeItemFenxiang;
    private TextView mMusicalLifeItemShareNumber;
    private TwinklingRefreshLayout mCardDetailRefresh;
    private RecyclerView mCardDetailList;
    private MusicLifeListBean.ListBean mBean;
    private CommendItemAdpter mCommendItemAdpter;
    /**
     * Backing list shared with mCommendItemAdpter. getData clears and fills it in place, and the
     * adapter shows the change after notifyDataSetChanged.
     */
    private List<CommendBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Comment page last asked for. It starts at 1, goes back to 1 on refresh and after a comment
     * is sent, and rises by one on each load-more.
     */
    private int page = 1;
    private EditText mCardContent;
    private TextView mSend;
    private LinearLayout mCardHuifu;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    /**
     * Reused by every comment-list request. getData clears it first, so no parameter carries over
     * from an earlier call.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Post id taken from the bean in initFindViewById. It is sent as cid when loading comments,
     * commenting and liking.
     */
    private String card_id;

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .keyboardEnable(true)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }


    @Override
    public String setTitleText() {
        return "帖子详情";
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
    protected int setLayoutId() {
        return R.layout.activity_card_detail;
    }


    @Override
    protected void initFindViewById() {
        // Inflated with no parent because the view is added as the adapter's header at the end of
        // this method, not to the activity layout.
        View inflate_item = LayoutInflater.from(this).inflate(R.layout.item_music_life_list, null);
        mMusicalLifeItemFace = inflate_item.findViewById(R.id.musical_life_item_face);
        mMusicalLifeItemNickname = inflate_item.findViewById(R.id.musical_life_item_nickname);
        mMusicalLifeItemRegtime = inflate_item.findViewById(R.id.musical_life_item_regtime);
        mMusicalLifeItemCardPlace = inflate_item.findViewById(R.id.musical_life_item_card_place);
        mMusicalLifeItemCardContent = inflate_item.findViewById(R.id.musical_life_item_card_content);
        mMusicalLifeItemCover = inflate_item.findViewById(R.id.musical_life_item_cover);
        mMusicalLifeItemCoverList = inflate_item.findViewById(R.id.musical_life_item_cover_list);
        mMusicLifeItemZan = inflate_item.findViewById(R.id.music_life_item_zan);
        mMusicalLifeItemPraise = inflate_item.findViewById(R.id.musical_life_item_praise);
        mMusicLifeItemPinglun = inflate_item.findViewById(R.id.music_life_item_pinglun);
        mMusicalLifeItemCommentNumber = inflate_item.findViewById(R.id.musical_life_item_comment_number);
        mMusicLifeItemFenxiang = inflate_item.findViewById(R.id.music_life_item_fenxiang);
        mMusicalLifeItemShareNumber = inflate_item.findViewById(R.id.musical_life_item_share_number);


        mCardDetailRefresh = findViewById(R.id.card_detail_refresh);
        mCardDetailList = findViewById(R.id.card_detail_list);
        mCardContent = findViewById(R.id.card_content);
        mSend = findViewById(R.id.send);
        mCardHuifu = findViewById(R.id.card_huifu);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        WidgetLimitUtils.setEtFilter(mCardContent);//设置规则

        mBundle = getIntent().getExtras();
        // The post must arrive as the extra "musicalLife". Without extras or that key, this line
        // or the next fails before anything is shown.
        mBean = (MusicLifeListBean.ListBean) mBundle.get("musicalLife");
        card_id = mBean.getCard_id();
        GlideUtil.ShowCircleImg(mActivity, mBean.getFace(), mMusicalLifeItemFace);
        mMusicalLifeItemNickname.setText(mBean.getNickname());
        mMusicalLifeItemRegtime.setText(mBean.getRegtime());
        mMusicalLifeItemCardPlace.setText(mBean.getPlace());
        mMusicalLifeItemCardContent.setText(mBean.getCard_content());
        mMusicalLifeItemPraise.setText(mBean.getPraise());
        mMusicalLifeItemCommentNumber.setText(mBean.getComment_number());
        mMusicalLifeItemShareNumber.setText(mBean.getShare_number());
        // The like button's selected state follows status, where 1 means liked. onClick later
        // flips this state and changes the shown count by one.
        mMusicLifeItemZan.setSelected(mBean.getStatus() == 1 ? true : false);

        // cover is split on commas into image addresses. For example "a.jpg,b.jpg" gives two
        // entries and the grid branch, and a value with no comma gives one entry and the single
        // image.
        String[] cover = mBean.getCover().split(",");
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < cover.length; i++) {
            LogUtil.i("显示图片是：" + cover[i]);
            mlist.add(cover[i]);
        }


        // Exactly one entry is shown as one rounded picture. Two or more go into a two-column grid
        // with scrolling turned off, so every image is laid out inside the header.
        if (mlist.size() == 1? true:false) {//如果数量为1
            mMusicalLifeItemCover.setVisibility(View.VISIBLE);
            mMusicalLifeItemCoverList.setVisibility(View.GONE);
            GlideUtil.ShowRoundCornerImg(mActivity, mlist.get(0), mMusicalLifeItemCover,5);
            // Index 0 is fixed here because this branch has only one image to open.
            mMusicalLifeItemCover.setOnClickListener(new OnClick(mActivity,mlist,0));

        } else {//如果数量大于1
            mMusicalLifeItemCover.setVisibility(View.GONE);
            mMusicalLifeItemCoverList.setVisibility(View.VISIBLE);
            MusicLifeCoverAdpter musicLifeCoverAdpter = new MusicLifeCoverAdpter(R.layout.item_music_life_cover, mlist);
            CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mActivity, 2);
            customGridLayoutManager.setScrollEnabled(false);//设置能否滚动
            customGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);//设置gridLayout的显示方向
            mMusicalLifeItemCoverList.setLayoutManager(customGridLayoutManager);
            mMusicalLifeItemCoverList.setAdapter(musicLifeCoverAdpter);

            //设置RecyclerView点击监听
            musicLifeCoverAdpter.setOnItemClickListener(new RecyclerOnItemClickListener(mActivity, mlist));
        }


        // Comments bind to the shared mListBeans. The post row becomes the header, so it scrolls
        // above the comments.
        mCommendItemAdpter = new CommendItemAdpter(R.layout.item_commend, mListBeans);
        mCommendItemAdpter.addHeaderView(inflate_item);
        mCardDetailList.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 2, R.color.linesColor));
        mCardDetailList.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        mCardDetailList.setAdapter(mCommendItemAdpter);


    }

    @Override
    protected void initDate() {
        super.initDate();
        // Loads the first comment page. The retry button calls initDate again after a failure, and
        // page then keeps whatever value it had.
        getData(false);
    }

    /**
     * Requests the comment page held in page for this post and the logged-in user. The refresh
     * flag goes to HttpClient.GET unchanged. On success the list and reply bar are shown and the
     * failure view hidden. A server failure or a network exception does the reverse.
     */
    private void getData(boolean refresh) {
        final int requestPage = page;
        map.clear();
        map.put("cid", card_id);
        map.put("page", page + "");
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://app.example/card/commentList", map, refresh, new StringCallBack(CommendBean.class, new ClassJson<CommendBean>() {
            @Override
            public void onSuccess(CommendBean t) {
                mViewFail.setVisibility(View.GONE);
                mCardDetailRefresh.setVisibility(View.VISIBLE);
                mCardHuifu.setVisibility(View.VISIBLE);
                // Page 1 replaces the comments and any later page is appended. The page value is
                // taken when the request is made, and a response for a page that is no longer
                // current only ends its own spinner.
                if (requestPage != page) {
                    // Example: a load-more asks for page 3, then a refresh sets page to 1. When
                    // page 3 answers, requestPage is 3 and page is 1, so only the load-more
                    // spinner stops, and the list waits for the page-1 response.
                    if (requestPage != 1) {
                        mCardDetailRefresh.finishLoadmore();
                    }
                    return;
                }
                if (requestPage == 1) {
                    mListBeans.clear();
                }
                // The new comments are appended as they come. On page 1 the clear above means the
                // list then holds exactly that page.
                mListBeans.addAll(t.getList());
                mCommendItemAdpter.notifyDataSetChanged();
                if (requestPage == 1) {
                    mCardDetailRefresh.finishRefreshing();
                } else {
                    mCardDetailRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                // The whole list and the reply bar are swapped for the failure view whichever page
                // failed, including a load-more. The retry button then calls initDate.
                mViewFail.setVisibility(View.VISIBLE);
                mCardDetailRefresh.setVisibility(View.GONE);
                mCardHuifu.setVisibility(View.GONE);

            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mCardDetailRefresh.setVisibility(View.GONE);
                mCardHuifu.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void setListener() {
        super.setListener();
        // All three go to this activity's onClick, which picks the action by view id.
        mMusicLifeItemZan.setOnClickListener(this);
        mMusicLifeItemFenxiang.setOnClickListener(this);
        mRetry.setOnClickListener(this);

        // Only the tv_delete child of a comment row is handled, and it asks for confirmation
        // before any request is sent.
        mCommendItemAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        delete(postion);
                        break;
                }

            }
        });
        mSend.setOnClickListener(new NoDoubleClickListener(mActivity) {
            @Override
            public void onNoDoubleClick(View v) {

                // The text is trimmed first, so input made only of spaces counts as empty and only
                // shows a toast.
                String comment = mCardContent.getText().toString().trim();
                if (!comment.equals("")) {
                    sendCommend(comment);
                } else {
                    NToast.shortToast(mActivity, "请填写评论");
                }
            }
        });
        // A refresh starts again from page 1 with the refresh flag set. A load-more raises page
        // before calling getData, for example from 2 to 3, so the next page is requested.
        mCardDetailRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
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

    /**
     * The confirmation dialog can't be closed by touching outside it. Only the positive button
     * goes on to deleteCommend, with the same position, and the negative button just closes the
     * dialog.
     */
    private void delete(final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips);
        builder.setMessage("删除这条的信息，以后这个信息将不再显示!");
        builder.setPositiveButton(R.string.bind, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteCommend(postion);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();


    }

    /**
     * The comment at the position is taken when the dialog opens. Its row is removed from the
     * adapter only when the server answers with code 1, and nothing changes on a network error.
     */
    private void deleteCommend(final int postion) {
        final CommendBean.ListBean bean = mListBeans.get(postion);
        // The server is given only the comment's comment_id as id.
        OkHttpUtils.post().url("https://app.example/api/intro/commentdel")
                .addParams("id", bean.getComment_id() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                // The bean is looked up again because its index can change while the request runs.
                // If it is no longer in mListBeans, indexOf gives -1 and no row is removed.
                if (codeBean.getCode() == 1 && mListBeans.indexOf(bean) >= 0) {
                    mCommendItemAdpter.remove(mListBeans.indexOf(bean));
                }
            }
        });
    }

    /**
     * Copies the image addresses into an array for ViewPageImageActivity.launch. The viewer opens
     * at the tapped index and also gets the post text. The single image passes 0, and grid taps
     * pass their adapter position.
     */
    private void gotoViewPageImage(List<String> mlist, int position) {
        String[] arrString = new String[mlist.size()];
        for (int i = 0; i < mlist.size(); i++) {
            arrString[i] = mlist.get(i);
        }
        ViewPageImageActivity.launch(mActivity, arrString, position, mMusicalLifeItemCardContent.getText().toString());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_life_item_fenxiang://分享
                //分享内容
                UMImage thumb = new UMImage(mActivity, mBean.getFace());
                // Passes the post's share value, a title built from the author's nickname, the
                // avatar as thumbnail and the post text to ShareMannager. umShareListener receives
                // the outcome.
                ShareMannager.ShareUMWeb(mActivity, mBean.getShare(), "分享来自" + mBean.getNickname() + "的发帖", thumb, mBean.getCard_content(), umShareListener);
                break;
            case R.id.music_life_item_zan://点赞
                // The shown count changes at once by one in the tapped direction, for example 12
                // becomes 13 on liking or 11 on unliking. PostClick then sends the same request
                // either way, and its answer doesn't change the display.
                if (v.isSelected()) {
                    v.setSelected(false);
                    mMusicalLifeItemPraise.setText((Integer.valueOf(mMusicalLifeItemPraise.getText().toString()) - 1) + "");
                } else {
                    v.setSelected(true);
                    mMusicalLifeItemPraise.setText((Integer.valueOf(mMusicalLifeItemPraise.getText().toString()) + 1) + "");
                }
                PostClick(card_id);
                break;
            case R.id.retry://重试
                // Runs the first load again with the current page value.
                initDate();
                break;

        }

    }

    /**
     * Only a reported result sends the share-count request. Start, error and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Reports the share to the server by card id. The response is not read, so the share
            // number on screen stays as loaded.
            OkHttpUtils.post().url("https://app.example/card/share")
                    .addParams("cid", mBean.getCard_id())
                    .build().execute(new StringCallback() {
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
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK gets activity results forwarded here so it can finish a share and
        // call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click listener tied to one fixed image index. It opens the image through the activity's
     * gotoViewPageImage, and the stored context is not read.
     */
    class OnClick implements View.OnClickListener{
        private Context context;
        private List<String> mlist;
        private int position;
        public OnClick(Context context, List<String> mlist,int position) {
            this.context=context;
            this.mlist=mlist;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            gotoViewPageImage(mlist, position);
        }
    }
   /**
    * Grid click listener. The adapter position is used directly as the index into mlist.
    */
   class RecyclerOnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        private Context context;
        private List<String> mlist;
        public RecyclerOnItemClickListener(Context context, List<String> mlist) {
            this.context=context;
            this.mlist=mlist;
        }
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            gotoViewPageImage(mlist, position);
        }
    }

    /**
     * Posts the user id, the trimmed text and the post id. Any response clears the input and
     * reloads page 1 with the refresh flag, so the new comment shows once the list returns. A
     * network error only logs and keeps the typed text.
     */
    private void sendCommend(final String content) {
        OkHttpUtils.post().url("https://app.example/card/comment")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("content", content)
                .addParams("cid", card_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "帖子评论发送" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, "帖子评论发送" + response);
                mCardContent.setText("");
                page = 1;
                getData(true);//发送评论成功回调
            }
        });
    }

    /**
     * Sends the like toggle for the post. The same request is used for liking and unliking, and
     * the reply is only logged and parsed.
     */
    private void PostClick(String cardId) {
        OkHttpUtils.post().url("https://app.example/card/cardClick")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("cid", cardId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("帖子点赞" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("帖子点赞" + response);
                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
            }
        });
    }

}
