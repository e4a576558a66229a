/*
 * Lists past courses related to a video, page by page, and opens a tapped one in
 * VocalMusicDetailActivity with its video id and type id. The query is made of four strings,
 * type_id, column, vid and tid, which onCreate reads from the arguments and refresh replaces
 * together. type_id decides whether tid or column is also sent. onCreateView builds the list over
 * mListBeans, requests the first page and wires load-more; load-more raises page and the error
 * callback lowers it again. Responses are always appended, so only refresh starts the list over.
 */
package com.zaldatia.jzs.ui.fragement.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.WangQiHuiGuBean;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.adpter.main.WangQiHuiGuAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.view.swip.SwipyAppBarScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 往期回顾界面
 */
public class PreviousCourseFragment extends Fragment {
    private RecyclerView mVocalClassWangqihuiguRc;
    private TwinklingRefreshLayout mVocalClassWangqihuiguReshlayout;
    /**
     * Load-more passes these fields to initDate, so they must always hold the current query;
     * refresh is the only place after onCreate that changes them.
     */
    private String type_id, column, vid, tid;
    private List<WangQiHuiGuBean.ListBean> mListBeans= new ArrayList<>();
    private WangQiHuiGuAdpter mWangQiHuiGuAdpter;
    private int page = 1;
    /**
     * Set only by the package-private constructor; with the no-argument constructor it stays null
     * and no scroll listener is added.
     */
    AppBarLayout mAppBarLayout;

    PreviousCourseFragment(AppBarLayout appBarLayout) {
        this.mAppBarLayout=appBarLayout;
    }

    public PreviousCourseFragment() {
    }

    /**
     * The four query strings go into the arguments for onCreate; the app bar is passed to the
     * constructor only, since a view cannot go in a Bundle.
     */
    public static PreviousCourseFragment newInstance(AppBarLayout appBarLayout,String type_id, String vid, String column, String tid) {
        Bundle bundle = new Bundle();
        bundle.putString("type_id", type_id);
        bundle.putString("vid", vid);
        bundle.putString("column", column);
        bundle.putString("tid", tid);
        PreviousCourseFragment fragment = new PreviousCourseFragment(appBarLayout);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_previous_course, null);
        mVocalClassWangqihuiguReshlayout = (TwinklingRefreshLayout) view.findViewById(R.id.vocal_class_wangqihuigu_reshlayout);
        mVocalClassWangqihuiguRc = (RecyclerView) view.findViewById(R.id.vocal_class_wangqihuigu_rc);
        LogUtil.e("PreviousCourseFragment  onCreateView");
        if (mAppBarLayout!=null){
            mVocalClassWangqihuiguRc.addOnScrollListener(new SwipyAppBarScrollListener(mAppBarLayout,mVocalClassWangqihuiguReshlayout,mVocalClassWangqihuiguRc));
        }
        // Pull-to-refresh and overscroll are off, leaving load-more as the gesture setListener
        // handles.
        mVocalClassWangqihuiguReshlayout.setEnableRefresh(false);
        mVocalClassWangqihuiguReshlayout.setEnableOverScroll(false);
        mWangQiHuiGuAdpter = new WangQiHuiGuAdpter(R.layout.item_wangqihuigu, mListBeans);
        mVocalClassWangqihuiguRc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mVocalClassWangqihuiguRc.addItemDecoration(new SimpleDividerDecoration(getActivity(), 3));
        mVocalClassWangqihuiguRc.setAdapter(mWangQiHuiGuAdpter);
        // First page of the query read in onCreate; setListener is wired only afterwards.
        initDate(type_id, column, vid, tid);
        setListener();
        return view;
    }

    private void setListener() {
        mVocalClassWangqihuiguReshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; a failure rolls it back in initDate's error callback.
                page++;
                initDate(type_id, column, vid, tid);
            }
        });
        mWangQiHuiGuAdpter.setOnItemClickListener(wangqihigu);
    }
    BaseQuickAdapter.OnItemClickListener wangqihigu=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(getActivity(), VocalMusicDetailActivity.class);
            Bundle bundle = new Bundle();
            // The item is taken from mListBeans by position; its video_id is sent as text and its
            // typeid as an int under detail_type.
            bundle.putString("video_id", mListBeans.get(position).getVideo_id() + "");
            bundle.putInt("detail_type", mListBeans.get(position).getTypeid());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type_id = getArguments().getString("type_id");
        column = getArguments().getString("column");
        vid = getArguments().getString("vid");
        tid = getArguments().getString("tid");
        LogUtil.e("PreviousCourseFragment  onCreate   type_id：" + type_id + "  column：  " + column + "vid：" + vid + "   tid:  " + tid);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("PreviousCourseFragment  onResume");
    }

    /**
     * All four values are stored so later load-more calls repeat the same query; page goes back
     * to 1 and the current list is cleared.
     */
    public void refresh(String type_id, String column, String vid, String tid) {
        // The old rows are cleared and the adapter told before the new request, so results of the
        // previous query do not stay on screen while it loads.
        page = 1;
        mListBeans.clear();
        if (mWangQiHuiGuAdpter != null) {
            mWangQiHuiGuAdpter.notifyDataSetChanged();
        }
        this.type_id = type_id;
        this.column = column;
        this.vid = vid;
        this.tid = tid;
        initDate(type_id, column, vid, tid);
    }

    private void initDate(String type_id, String column, String vid, String tid) {
        // equals is called on type_id, so it must not be null. For example "5" adds tid, "1" adds
        // column, and any other value adds neither; type, vid and page are always sent.
        GetBuilder getBuilder = OkHttpUtils.get().url("https://music-app.example/api/video/videoDetailsRelate");
        if (type_id.equals("5")) {
            getBuilder.addParams("tid", tid);
        } else if (type_id.equals("1")) {
            getBuilder.addParams("column", column);
        }
        getBuilder.addParams("type", type_id)
                .addParams("vid", vid)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("往期介绍" + e.getMessage());
                        // A failed later page is undone, e.g. page 2 goes back to 1, so the next
                        // load-more asks for the same page again; the load-more animation is ended
                        // in either case.
                        if (page > 1) {
                            page--;
                        }
                        if (mVocalClassWangqihuiguReshlayout != null) {
                            mVocalClassWangqihuiguReshlayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("往期介绍" + response);
                        WangQiHuiGuBean wangQiHuiGuBean = JSON.parseObject(response, WangQiHuiGuBean.class);
                        // Every response is appended; only refresh clears mListBeans.
                        mListBeans.addAll(wangQiHuiGuBean.getList());
                        mWangQiHuiGuAdpter.notifyDataSetChanged();
                        // The refresh layout exists only after onCreateView, so it is checked
                        // before finishing the load-more animation.
                        if (mVocalClassWangqihuiguReshlayout!=null){
                            mVocalClassWangqihuiguReshlayout.finishLoadmore();
                        }

                    }
                });
    }

}
