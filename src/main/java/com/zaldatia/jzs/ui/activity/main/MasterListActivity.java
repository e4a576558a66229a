/*
 * Shows a master-class screen: a five-column grid of teachers sits above a paged, vertical list of
 * videos, and one GET request fills both. getData builds its query from the shared page counter.
 * Its success callback rebuilds the teacher grid and adds a trailing "more" entry. It then
 * replaces the video list (page 1) or appends to it, and ends the matching refresh or load-more
 * animation. Pull-to-refresh resets page to 1, and load-more increments it first. A failed or
 * network-error response swaps the refresh layout for the failure view, whose retry text calls
 * initDate again.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.MasterListBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.activity.search.MasterSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.MasterListRecyclerApter;
import com.zaldatia.jzs.ui.adpter.main.MasterTeacherAdpter;
import com.zaldatia.jzs.utils.CustomGridLayoutManager;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.view.CourseCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterListActivity extends BaseActivity implements View.OnClickListener {

    private TwinklingRefreshLayout mMasterTeacherRefresh;
    private RecyclerView mMasterTeacher, mMasterTeacherList;
    private MasterTeacherAdpter mTeacherAdpter;
    private List<MasterListBean.TeacherBean> mTeacherBeans = new ArrayList<>();
    private List<MasterListBean.ListBean> mListBeans = new ArrayList<>();
    private MasterListRecyclerApter mListRecyclerApter;
    /**
     * 1-based page number sent with each list request; onSuccess checks page == 1 to decide
     * between replacing and appending, and which refresh animation to finish.
     */
    private int page = 1;
    /**
     * Query parameters shared by every request; getData clears the map first so keys from an
     * earlier call never carry over.
     */
    private Map<String, String> map = new HashMap<>();
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private CourseCountView mCourseCountView;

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
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mRetry = (TextView) findViewById(R.id.retry);
        mCourseCountView = (CourseCountView) findViewById(R.id.course_count_view);
        mMasterTeacherRefresh = (TwinklingRefreshLayout) findViewById(R.id.master_teacher_refresh);
        mMasterTeacher = (RecyclerView) findViewById(R.id.master_teacher);
        mMasterTeacherList = (RecyclerView) findViewById(R.id.master_teacher_list);
        mTeacherAdpter = new MasterTeacherAdpter(R.layout.item_master_gridview, mTeacherBeans);
        // Five columns per row; scrolling is switched off through CustomGridLayoutManager's
        // setScrollEnabled.
        CustomGridLayoutManager linearLayoutManager = new CustomGridLayoutManager(this, 5);
        linearLayoutManager.setScrollEnabled(false);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mMasterTeacher.setLayoutManager(linearLayoutManager);
        mMasterTeacher.setAdapter(mTeacherAdpter);
        mListRecyclerApter = new MasterListRecyclerApter(R.layout.item_master_recycler, mListBeans);
        mMasterTeacherList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mMasterTeacherList.addItemDecoration(new SimpleDividerDecoration(this, 3));
        mMasterTeacherList.setAdapter(mListRecyclerApter);
        // more is a field from BaseActivity; here it is given the search icon.
        more.setImageResource(R.drawable.read_music_sousuo);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // Passes false as HttpClient.GET's refresh flag; only pull-to-refresh passes true.
        getData(false);
    }

    private void getData(boolean refresh) {
        map.clear();
        // Example: after two load-more gestures from a fresh start, page is 3 and the request
        // carries page=3 and type=5.
        map.put("page", page + "");
        map.put("type", "5");
        HttpClient.GET("https://api.example/video/videoList", map, refresh, new StringCallBack(MasterListBean.class, new ClassJson<MasterListBean>() {

            @Override
            public void onSuccess(MasterListBean obj) {
                mViewFail.setVisibility(View.GONE);
                mMasterTeacherRefresh.setVisibility(View.VISIBLE);
                // The total is shown with the 场 suffix appended, so a total of 12 displays as 12场.
                mCourseCountView.setCourseCount(obj.getTotal() + "场");
                // The grid is rebuilt on every successful response, load-more pages included, but
                // only when the response carries a teacher list.
                if (obj.getTeacher() != null) {
                    mTeacherBeans.clear();
                    List<MasterListBean.TeacherBean> teacher = obj.getTeacher();
                    // Trailing "more" entry that opens the full teacher list
                    MasterListBean.TeacherBean teacherBean = new MasterListBean.TeacherBean();
                    teacherBean.setTeacher_name("更多");
                    // Appending to the returned list puts the "more" entry last, which the grid
                    // click handler depends on by comparing position with size minus one.
                    teacher.add(teacherBean);
                    mTeacherBeans.addAll(teacher);
                    mTeacherAdpter.notifyDataSetChanged();
                }
                // Page 1 means the first load, a retry before any load-more, or a pull-to-refresh,
                // so old rows are dropped. Example: page 1 with 10 items, then page 2 with 10
                // items, leaves 20 rows.
                if (page == 1) {
                    mListBeans.clear();
                }
                mListBeans.addAll(obj.getList());
                mListRecyclerApter.notifyDataSetChanged();
                // Ends whichever gesture started this request: refreshing for page 1, load-more
                // otherwise. The initial load also takes the page-1 branch.
                if (page == 1) {
                    mMasterTeacherRefresh.finishRefreshing();
                } else {
                    mMasterTeacherRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFail(Exception ex) {
                // Both failure paths hide the refresh layout and show the failure view, so the
                // retry text becomes reachable.
                mViewFail.setVisibility(View.VISIBLE);
                mMasterTeacherRefresh.setVisibility(View.GONE);
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception ex) {
                mViewFail.setVisibility(View.VISIBLE);
                mMasterTeacherRefresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTeacherAdpter.setOnItemClickListener(mteacher);
        // Retry is handled by onClick, which re-runs initDate with whatever value page currently
        // holds.
        mRetry.setOnClickListener(this);
        mListRecyclerApter.setOnItemClickListener(masterlist);
        mMasterTeacherRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset before the request so onSuccess sees page 1 and replaces the list instead
                // of appending.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before fetching so the request asks for the next page; onSuccess
                // then appends its rows.
                page++;
                getData(false);
            }
        });
    }

    /**
     * Grid tap handler; position indexes mTeacherBeans, whose last element is the appended "more"
     * entry.
     */
    BaseQuickAdapter.OnItemClickListener mteacher = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The trailing "more" entry opens the full teacher list. Every other position opens
            // that teacher's works.
            if (position == mTeacherBeans.size() - 1) {
                Intent intent = new Intent(MasterListActivity.this, MasterTeacherAllActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MasterListActivity.this, VocalMusicListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("VocalMusicClass", "大师作品列表");
                // The teacher id is turned into a string by concatenation and sent under the tid
                // key.
                bundle.putString("tid", mTeacherBeans.get(position).getTeacher_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };


    /**
     * List tap handler; it opens the detail screen for the tapped row's video_id, with detail_type
     * set to 5, the same value sent as type in the list request.
     */
    BaseQuickAdapter.OnItemClickListener masterlist = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(MasterListActivity.this, VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mListBeans.get(position).getVideo_id() + "");
            bundle.putInt("detail_type", 5);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // After the superclass handling, opens the master search screen.
        goToActivity(MasterSearchActivtiy.class);
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_master_list;
    }

    @Override
    public String setTitleText() {
        return "大师课";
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
        return true;
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    @Override
    public void onClick(View v) {
        // Retry goes through initDate, so super.initDate runs again before getData.
        initDate();
    }
}
