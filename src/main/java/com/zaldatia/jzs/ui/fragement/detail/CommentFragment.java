/*
 * Shows a paged list of comments for one item, identified by an id and a type, and lets the user
 * delete a comment or add a newly posted one to the top. initView reads id and type from the
 * arguments, binds mBaseCommendBeans to the adapter and starts the first load. initData picks the
 * request field from the type, and formBuider adds the page and stored uid, fills the list and
 * broadcasts the total count. The page field is shared by load-more, refresh and the error
 * callback, which rolls back a failed later page. A delete request is sent only after the user
 * confirms in a dialog.
 */
package com.zaldatia.jzs.ui.fragement.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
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
import com.zaldatia.jzs.base.BasePagerFragment;
import com.zaldatia.jzs.bean.BaseCommendBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.ui.adpter.CommentAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.view.swip.SwipyAppBarScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 视频详情评论界面
 */
@SuppressLint("ValidFragment")
public class CommentFragment extends BasePagerFragment {
    private TwinklingRefreshLayout mTwRefresh;
    private RecyclerView mCommendRv;
    private LinearLayout journalismCommentLinear;
    private TextView journalismCommentNumber;
    private TextView mCardContent;
    //分页参数
    private int page=1;
    /**
     * Backing list shared with mCommentAdpter; each change to it here is followed by an adapter
     * notify, or is made through the adapter's own remove.
     */
    private List<BaseCommendBean.MessBean> mBaseCommendBeans=new ArrayList<>();
    private CommentAdpter mCommentAdpter;
    /**
     * Read from the arguments in initView; type decides which request field id is sent under.
     */
    private String id;
    private int type;
    /**
     * Set only by the one-argument constructor; when the no-argument constructor is used it stays
     * null and no scroll listener is attached.
     */
    private AppBarLayout mAppBarLayout;

        /**
         * The app bar is held in a field, not the arguments bundle, so a fragment the system
         * re-creates through the no-argument constructor has none.
         */
        CommentFragment(AppBarLayout appBarLayout) {
        this.mAppBarLayout=appBarLayout;
    }

    public CommentFragment() {
    }

    /**
     * id and type go into the arguments bundle, where initView reads them before the first
     * request.
     */
    public static CommentFragment newInstance(String id, int type, AppBarLayout appBarLayout){
        CommentFragment fragment=new CommentFragment(appBarLayout);
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setListener() {
         // Only taps on the tv_delete child are handled; they open the confirmation dialog for
         // that adapter position.
         mCommentAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
             @Override
             public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                 switch (view.getId()){
                     case R.id.tv_delete:
                         delete(position);
                         break;
                 }
             }
         });
         mTwRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
             @Override
             public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                 // Back to page 1, which makes formBuider replace the list instead of appending to
                 // it.
                 page = 1;
                 initData();
             }

             @Override
             public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                 // Raised before the request; formBuider's error callback lowers it again if this
                 // page fails.
                 page++;
                 initData();
             }
         });
    }
    /**
     * 删除评论
     * @param position
     */
    private void delete(final  int position) {
        // Only the positive button starts the request; the cancel button has no listener, and
        // touching outside does not dismiss the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips);
        builder.setMessage("删除这条的信息，以后这个信息将不再显示!");
        builder.setPositiveButton(R.string.bind, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentDelete(position);
            }
        });
        builder.setNegativeButton(R.string.cancel,null);
        Dialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * 删除操作
     * @param position
     */
    private void commentDelete(final int position) {
        // Sends the id of the comment at the tapped position. That comment's row is removed only
        // when the server answers with code 1; on a network error nothing changes.
        final BaseCommendBean.MessBean bean = mBaseCommendBeans.get(position);
        OkHttpUtils.post().url("https://music-app.example/api/intro/messdel")
                .addParams("id", bean.getId()+"")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Code 1 counts as success. The bean's index is looked up again instead of reusing
                // position, because the list can shift while the request is in flight
                // (commentResult inserts at 0, a page-1 reload clears it); if the bean is gone,
                // nothing is removed.
                CodeBean codeBean = JSON.parseObject(response, CodeBean.class);
                if (codeBean.getCode()==1 && mBaseCommendBeans.indexOf(bean)>=0){
                    mCommentAdpter.remove(mBaseCommendBeans.indexOf(bean));
                }
            }
        });
    }
    @Override
    protected void initView(View view) {
        mTwRefresh=view.findViewById(R.id.twRefresh);
        mCommendRv = view.findViewById(R.id.commend_rv);
        //设置刷新界面
        mTwRefresh.setEnableRefresh(false);
        mTwRefresh.setEnableOverScroll(false);
        //设置滚动监听
        if (mAppBarLayout!=null){
            mCommendRv.addOnScrollListener(new SwipyAppBarScrollListener(mAppBarLayout,mTwRefresh,mCommendRv));
        }
         // Must be read before initData at the end of this method, which builds its request from
         // type and id.
         id = getArguments().getString("id");
         type = getArguments().getInt("type");
        mCommentAdpter=new CommentAdpter(R.layout.item_commend,mBaseCommendBeans);
        mCommendRv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mCommendRv.addItemDecoration(new RecycleViewDivider(mActivity,LinearLayoutManager.HORIZONTAL,2,R.color.linesColor));
        mCommendRv.setAdapter(mCommentAdpter);
        initData();
    }

    /**
     * 调用接口
     */
    @Override
    public void initData() {
        super.initData();
        PostFormBuilder builder=OkHttpUtils.post().url("https://music-app.example/api/video/videoDetailsMess");
        // Types 1 to 4 send id as vid, news_id, perform_id or match_id; any other type builds a
        // request but never sends it, so nothing loads.
        switch (type){
            case 1:
                formBuider(builder.addParams("vid",id));
                break;
            case 2:
                formBuider(builder.addParams("news_id",id));
                break;
            case 3:
                formBuider(builder.addParams("perform_id",id));
                break;
            case 4:
                formBuider(builder.addParams("match_id",id));
                break;
        }

    }

    /**
     * Adds the current page and the stored uid, tags the request with TAG and sends it. On success
     * page 1 replaces the list and any later page is appended, and the matching refresh or
     * load-more animation is finished.
     */
    private void formBuider(PostFormBuilder addParams) {
        addParams.addParams("page",page+"")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a failed later page is undone: load-more moves page from 2 to 3, a
                        // failure brings it back to 2, so the next load-more asks for 3 again.
                        if (page>1){
                            page--;
                            mTwRefresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG,response);
                        BaseCommendBean baseCommendBean=JSON.parseObject(response,BaseCommendBean.class);
                        if (page==1){
                            mBaseCommendBeans.clear();
                            mBaseCommendBeans.addAll(baseCommendBean.getMess());
                            mTwRefresh.finishRefreshing();
                        }else {
                            mBaseCommendBeans.addAll(baseCommendBean.getMess());
                            mTwRefresh.finishLoadmore();
                        }
                        //发送广播
                        Intent intent=new Intent();
                        // The response's total count travels under the extra key count; receivers
                        // for this action get it after every successful load, whether page 1 or
                        // later.
                        intent.setAction("com.zaldatia.jzs.commmentCount");
                        intent.putExtra("count",baseCommendBean.getCount());
                        mActivity.sendBroadcast(intent);
                        mCommentAdpter.notifyDataSetChanged();
                    }
                });
    }

    /**
     *
     * 添加评论返回数据
     */
    public void commentResult(BaseCommendBean.MessBean messBean) {
        // The adapter exists only after initView; before that the comment is dropped, not queued.
        if (mCommentAdpter!=null){
            // Inserted at index 0 so the newest comment shows first; page and the server-side
            // paging are left as they are.
            mBaseCommendBeans.add(0,messBean);
            mCommentAdpter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_comment;
    }


}
