/*
 * Shows the paged comment list for the news item named by the "news_id" extra, lets the user post
 * a comment through CommentDialogFragment, and lets them delete one through a row's tv_delete
 * view. initFindViewById wires the RecyclerView to mBaseCommendBeans and fires the first initData.
 * After that, each load-more, successful post and successful delete goes back through initData
 * using the shared page counter. A page 1 response replaces the list and ends the refresh
 * animation, while higher pages append and end load-more.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.CommentResultBean;
import com.zaldatia.jzs.ui.adpter.CommentAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.fragement.dialog.CommentDialogFragment;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentActivity extends BaseActivity implements CommentDialogFragment.CommentListener, View.OnClickListener {
    private RecyclerView mCommendRv;
    private TwinklingRefreshLayout mTwRefresh;
    /**
     * 1-based page number sent to the server: onLoadMore raises it, a failed load-more lowers it
     * back, and posts and deletes reset it to 1.
     */
    private int page = 1;
    private CommentAdpter mCommentAdpter;
    private TextView card_content;
    private LinearLayout journalismCommentLinear;
    private TextView journalismCommentNumber;
    /**
     * Backing list given to CommentAdpter when it is built; initData clears or appends to it in
     * place and then notifies the adapter.
     */
    private List<BaseCommendBean.MessBean> mBaseCommendBeans = new ArrayList<>();
    private Bundle mBundle;

    @Override
    public String setTitleText() {
        // The launching intent must carry extras, because the title comes straight from their
        // "name" string.
        mBundle = getIntent().getExtras();
        return mBundle.getString("name");
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showBack() {
        return true;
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
    protected int setLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mTwRefresh = (TwinklingRefreshLayout) findViewById(R.id.twRefresh);
        mCommendRv = (RecyclerView) findViewById(R.id.commend_rv);
        // Pull-down refresh is switched off; the list grows through load-more, and page 1 is
        // reloaded after posts and deletes.
        mTwRefresh.setEnableRefresh(false);
        journalismCommentLinear = (LinearLayout) findViewById(R.id.journalismCommentLinear);
        journalismCommentNumber = (TextView) findViewById(R.id.journalismCommentNumber);
        card_content = (TextView) findViewById(R.id.card_content);
        mCommentAdpter = new CommentAdpter(R.layout.item_commend, mBaseCommendBeans);
        mCommendRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mCommendRv.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 4, R.color.linesColor));
        mCommendRv.setAdapter(mCommentAdpter);
        mBundle = getIntent().getExtras();
        // news_id must be set before initData runs, since every page request sends it.
        news_id = mBundle.getString("news_id");
        initData();
    }

    /**
     * Id of the news item whose comments are shown, read once from the extras and sent by both
     * initData and callComment.
     */
    String news_id;

    @Override
    protected void setListener() {
        super.setListener();
        mCommentAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button inside a row acts; other child clicks are ignored.
                if (view.getId() == R.id.tv_delete) {
                    commentDelete(position);
                }
            }
        });
        mTwRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Advance before requesting; if the request fails, onError steps page back so the
                // same page is asked for next time.
                page++;
                initData();
            }
        });

        card_content.setOnClickListener(this);
        journalismCommentLinear.setOnClickListener(this);
    }

    private void commentDelete(final int position) {
        // The bean is captured now because the list may be reloaded before the response arrives,
        // leaving position pointing at another row.
        final BaseCommendBean.MessBean bean = mBaseCommendBeans.get(position);
        OkHttpUtils.post().url("https://app.example/api/intro/messdel").addParams("id", bean.getId() + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String s, int id) {
                CodeBean fromJson = JSON.parseObject(s, CodeBean.class);
                if (fromJson.getCode() == 1) {
                    // Looks the bean up again rather than trusting the old position; if a reload
                    // already dropped it, index is -1 and nothing is removed.
                    int index = mBaseCommendBeans.indexOf(bean);
                    if (index >= 0) {
                        mCommentAdpter.remove(index);
                    }
                    // Then reloads from page 1 so the list and the count label match the server.
                    page = 1;
                    initData();
                }
            }
        });
    }

    public void initData() {
        OkHttpUtils.post().url("https://app.example/api/video/videoDetailsMess").addParams("news_id", news_id)
                .addParams("uid", PreferencesUtil.getString("uid")).addParams("page", page + "").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more, e.g. for page 3, sets page back to 2 so the next load-more
                // asks for 3 again; a failed page 1 request changes nothing.
                if (page > 1) {
                    page--;
                    mTwRefresh.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String s, int id) {
                BaseCommendBean fromJson = JSON.parseObject(s, BaseCommendBean.class);
                // Page 1 replaces the whole list, which is how posts and deletes pick up the
                // server's state; later pages are appended.
                if (page == 1) {
                    mBaseCommendBeans.clear();
                    mBaseCommendBeans.addAll(fromJson.getMess());
                    mTwRefresh.finishRefreshing();
                } else {
                    mBaseCommendBeans.addAll(fromJson.getMess());
                    mTwRefresh.finishLoadmore();
                }
                // The count label is refreshed from every response, whichever page it carries.
                journalismCommentNumber.setText(fromJson.getCount());
                mCommentAdpter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void callComment(float mRatingBar, String string) {
        // Posts the dialog's text and rating for news_id with the stored uid; the float rating is
        // sent as its string form, e.g. 4.5 becomes "4.5".
        OkHttpUtils.post().url("https://app.example/api/video/videoDetailsMessage").addParams("news_id", news_id)
                .addParams("uid", PreferencesUtil.getString("uid")).addParams("message", string)
                .addParams("grade", mRatingBar + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String s, int id) {
                LogUtil.i(TAG,s);
                CommentResultBean fromJson = JSON.parseObject(s, CommentResultBean.class);
                if (fromJson.getCode() == 1) {
                    // Builds the new row from the response data plus the user's stored avatar,
                    // name and uid, and shows it at the top at once.
                    BaseCommendBean.MessBean mMessBean = new BaseCommendBean.MessBean();
                    mMessBean.setFace(PreferencesUtil.getString("head"));
                    mMessBean.setGrade(fromJson.getData().getGrade());
                    mMessBean.setId(fromJson.getData().getMess_id());
                    mMessBean.setM_time(fromJson.getData().getM_time());
                    mMessBean.setUid(PreferencesUtil.getString("uid"));
                    mMessBean.setMessage(fromJson.getData().getMessage());
                    mMessBean.setNickname(PreferencesUtil.getString("Name"));
                    mMessBean.setStatus(fromJson.getData().getStatus());
                    mCommentAdpter.addData(0, mMessBean);
                    LogUtil.i(TAG,JSON.toJSONString(mBaseCommendBeans));
                    // Page 1 is then reloaded, which clears and refills the list from the server.
                    page = 1;
                    initData();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The comment prompt and the comment-count area both open the same input dialog, with this
        // activity as its listener.
        switch (view.getId()) {
            case R.id.card_content:
            case R.id.journalismCommentLinear:
                CommentDialogFragment mCommentDialogFragment = new CommentDialogFragment(mActivity);
                mCommentDialogFragment.setCommentListener(this);
                mCommentDialogFragment.show();
                break;
            default:
                break;
        }
    }
}
