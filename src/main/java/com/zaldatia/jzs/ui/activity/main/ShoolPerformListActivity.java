/*
 * Shows a paged, two-column list of performances for the school whose "sid" comes in the launching
 * intent, with a banner image above it. initDate starts the first fetch through getData, and the
 * refresh layout's pull-down and load-more callbacks reset or advance page before fetching again.
 * Each page-1 response replaces the list and banner, and later pages append to it. Item taps open
 * PerformDetailActivity, a delete child button asks for confirmation before posting a delete, and
 * the more-text button pins the school.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BaseBean;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.SchoolPerformBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.adpter.main.SchoolPerformListRecyclerAdpter;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zaldatia.jzs.utils.glide.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShoolPerformListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener{

    /**
     * Intent extras, assigned only in setTitleText. initFindViewById, getData and moretextListener
     * read it, so setTitleText must run before any of them.
     */
    private Bundle mBundle;

    private RelativeLayout mViewFail;
    private TextView mRetry;
    private TwinklingRefreshLayout mSchoolPerformRefresh;
    private ImageView mSchoolPerformIv;
    private RecyclerView mPerformSchoolsRecycler;

    /**
     * One-based page number sent to the list endpoint; onRefresh sets it to 1 and onLoadMore adds
     * 1 before each fetch.
     */
    private int page = 1;

    SchoolPerformListRecyclerAdpter mSchoolPerformListRecyclerAdpter;

    /**
     * Backing list shared with the adapter, so changes here show only after notifyDataSetChanged.
     */
    List<SchoolPerformBean.ListBean> mSchoolPerformBeans = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showMore() {
        return true;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_school_perform_list;
    }

    @Override
    protected void initFindViewById() {
        // The more-text button is hidden when sid is "1" or "2", so pinning is offered only for
        // other sids. A missing "sid" extra would throw here.
        setMoreText("置顶");
        if(mBundle.getString("sid").equals("1") || mBundle.getString("sid").equals("2")){
            moreText.setVisibility(View.GONE);
        }
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        mSchoolPerformRefresh = findViewById(R.id.school_perform_refresh);
        mSchoolPerformIv = findViewById(R.id.school_perform_iv);
        mPerformSchoolsRecycler = findViewById(R.id.perform_schools_recycler);

        // Two columns, scrolling vertically; items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPerformSchoolsRecycler.setLayoutManager(staggeredGridLayoutManager);
        mPerformSchoolsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes span assignments whenever scrolling starts or stops, so items that
                // changed height can be placed into other columns.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        mSchoolPerformListRecyclerAdpter = new SchoolPerformListRecyclerAdpter(R.layout.item_gaoxiaoyinyuehui, mSchoolPerformBeans);
        mPerformSchoolsRecycler.setAdapter(mSchoolPerformListRecyclerAdpter);
        mSchoolPerformListRecyclerAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.item_shanchu:{//删除

                        // position is the one at tap time, and the item's id is read only once the
                        // user confirms.
                        RYHDialogUtils.showTiShi(ShoolPerformListActivity.this, "提示", "您确定要删除该条内容？", new RYHDialogUtils.RYHDialogListener() {
                            @Override
                            public void selectTrue() {
                                delete(mSchoolPerformBeans.get(position).getPerform_id());
                            }

                            @Override
                            public void selectFalse() {

                            }
                        });

                        break;
                    }
                    default:{

                        break;
                    }
                }
            }
        });
    }

    /**
     * Request parameters shared by getData and delete. Each clears and refills it just before its
     * own call.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    private void getData(boolean refresh){
        // Builds the query from sid and the current page. For example, after one load-more this
        // sends page=2.
        map.clear();
        map.put("sid", mBundle.getString("sid"));
        map.put("page", page + "");
        HttpClient.GET("https://api.example/perform/shoolPerformList", map, refresh, new StringCallBack<SchoolPerformBean>(SchoolPerformBean.class, new ClassJson<SchoolPerformBean>() {
            @Override
            public void onSuccess(SchoolPerformBean object) {

                mViewFail.setVisibility(View.GONE);
                mSchoolPerformRefresh.setVisibility(View.VISIBLE);

                // Only the first page carries a new banner and clears the old rows; later pages
                // keep what is shown and append.
                if (page == 1) {

                    GlideUtil.ShowImage(mActivity, object.getBanner().getBanner(), mSchoolPerformIv);

                    mSchoolPerformBeans.clear();
                }
                mSchoolPerformBeans.addAll(object.getList());
                mSchoolPerformListRecyclerAdpter.notifyDataSetChanged();
                // Ends whichever gesture started the fetch: page 1 comes from the initial load or
                // a pull-down, higher pages from load-more.
                if (page == 1) {
                    mSchoolPerformRefresh.finishRefreshing();
                } else {
                    mSchoolPerformRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Both a failed parse and a network error swap the list for the fail view, whose
                // retry button leads back to initDate.
                mViewFail.setVisibility(View.VISIBLE);
                mSchoolPerformRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                mViewFail.setVisibility(View.VISIBLE);
                mSchoolPerformRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The activity handles both the whole-item tap and the retry button, telling them apart by
        // interface method.
        mSchoolPerformListRecyclerAdpter.setOnItemClickListener(this);
        mRetry.setOnClickListener(this);
        mSchoolPerformRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-down restarts from page 1, so onSuccess clears the list before adding the
                // new rows.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page++;
                getData(false);
            }
        });
    }

    @Override
    protected void moretextListener() {
        super.moretextListener();
        // Pins the current school, the sid from the intent, when the more-text button is pressed.
        schoolTop(mBundle.getString("sid"));
    }

    @Override
    public String setTitleText() {
        // Reads the extras here, before the title text is returned, so mBundle is set for the
        // later setup methods.
        mBundle = getIntent().getExtras();
        return mBundle.getString("type_title");
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the initial fetch with the current page value.
        initDate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, PerformDetailActivity.class);
        Bundle bundle = new Bundle();
        // The numeric id is passed as a string extra under "perform_id".
        bundle.putString("perform_id", mSchoolPerformBeans.get(position).getPerform_id() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Deletes the performance with the given id for the stored uid. The rows are changed only
     * after the server returns code 1.
     */
    private void delete(final int id){

        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        map.put("perform_id", id + "");

        HttpClient.POST("https://api.example/v2/perform/del", map, true, new StringCallBack<BaseBean>(BaseBean.class, new ClassJson<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object) {
                if(object.getCode() == 1){
                    ToastUtils.showShort("删除成功");
                    // Walks backwards so that removing index i does not shift the rows not yet
                    // checked. Every row with a matching id is removed, not just the one tapped.
                    for(int i=mSchoolPerformBeans.size()-1;i>=0;i--){
                        if(mSchoolPerformBeans.get(i).getPerform_id() == id){
                            mSchoolPerformBeans.remove(i);
                        }
                    }
                    mSchoolPerformListRecyclerAdpter.notifyDataSetChanged();
                }else{
                    ToastUtils.showShort("删除失败");
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.showShort("删除失败");
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                ToastUtils.showShort("删除失败");
            }
        });
    }

    /**
     * Sends uid and school_id directly through OkHttpUtils rather than HttpClient.
     */
    private void schoolTop(String schoolId){
        OkHttpUtils.post().url("https://api.example/v2/perform/stickSchool")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("school_id", schoolId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code 1 counts as success. The response is parsed into CodeBean just
                        // for its code.
                        if (JSON.parseObject(response, CodeBean.class).getCode() == 1){
                            ToastUtils.showShort("置顶成功");
                            // Publishes "schoolTopBack" with value 1 on the app's bus, so
                            // subscribers elsewhere can react to the pin.
                            RxFlowableBus.getInstance().post("schoolTopBack", 1);
                        }
                    }
                });
    }
}
