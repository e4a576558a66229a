/*
 * Lists related videos for one vid, page by page, and opens a tapped one in ReadVideoActivity.
 * onCreate takes vid from the arguments. onCreateView builds the list and its adapter over
 * mListBeans, requests the first page, then wires load-more and item clicks. Load-more raises page
 * before the request and the error callback lowers it again. Every successful response is
 * appended, so only refresh starts the list over.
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
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.ui.adpter.main.PastAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.view.swip.SwipyAppBarScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 往期回顾
 */
public class PastFragment extends Fragment {
    private RecyclerView mVocalClassWangqihuiguRc;
    private TwinklingRefreshLayout mVocalClassWangqihuiguReshlayout;
    private String vid;
    /**
     * Shared with mWangQiHuiGuAdpter, so clearing or appending it must be followed by a notify.
     */
    private List<WangQiHuiGuBean.ListBean> mListBeans = new ArrayList<>();
    private PastAdpter mWangQiHuiGuAdpter;
    private int page = 1;
    /**
     * Set only by the one-argument constructor; a fragment built through the no-argument
     * constructor, including one the system re-creates, has no app bar and gets no scroll
     * listener.
     */
    AppBarLayout mAppBarLayout;
    public PastFragment(AppBarLayout appBarLayout) {
        mAppBarLayout=appBarLayout;
    }

    public PastFragment() {
    }

    /**
     * vid goes into the arguments for onCreate; a view cannot be stored in a Bundle, so the app
     * bar is held only through the constructor.
     */
    public static PastFragment newInstance(String vid, AppBarLayout appBarLayout) {
        PastFragment fragment = new PastFragment(appBarLayout);
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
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
        // Pull-to-refresh and overscroll are off, so load-more, handled in setListener, is the
        // gesture left on this layout.
        mVocalClassWangqihuiguReshlayout.setEnableRefresh(false);
        mVocalClassWangqihuiguReshlayout.setEnableOverScroll(false);
        mWangQiHuiGuAdpter = new PastAdpter(R.layout.item_past, mListBeans);
        mVocalClassWangqihuiguRc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mVocalClassWangqihuiguRc.addItemDecoration(new SimpleDividerDecoration(getActivity(), 3));
        mVocalClassWangqihuiguRc.setAdapter(mWangQiHuiGuAdpter);
        // The first page is requested before setListener runs; its response lands in the adapter
        // created just above.
        initDate(vid);
        setListener();
        return view;
    }

    private void setListener() {
        mVocalClassWangqihuiguReshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; initDate's error callback brings it back if the page
                // fails.
                page++;
                initDate(vid);
            }
        });
        mWangQiHuiGuAdpter.setOnItemClickListener(wangqihigu);
    }
    BaseQuickAdapter.OnItemClickListener wangqihigu=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is taken from mListBeans by the clicked position; its numeric id is sent as
            // text under video_id, together with video_name.
            Intent intent = new Intent(getActivity(), ReadVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mListBeans.get(position).getId()+"");
            bundle.putString("name", mListBeans.get(position).getVideo_name());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vid = getArguments().getString("vid");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("PreviousCourseFragment  onResume");
    }

    /**
     * Stores the new vid so later load-more calls use it; page is reset to 1 and the current list
     * is cleared.
     */
    public void refresh(String vid) {
        this.vid = vid;
        page = 1;
        mListBeans.clear();
        if (mWangQiHuiGuAdpter != null) {
            mWangQiHuiGuAdpter.notifyDataSetChanged();
        }
        initDate(vid);
    }

    /**
     * POST with vid and the current page. On error a later page is rolled back, e.g. a failed page
     * 3 returns page to 2, and the load-more animation is ended. On success the parsed list is
     * appended and the animation is ended.
     */
    private void initDate(String vid ) {
        OkHttpUtils
                .post()
                .url("https://music-app.example/api/video/videoDetailsRelates")
                .addParams("vid", vid)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (page > 1) {
                            page--;
                        }
                        // The refresh layout exists only after onCreateView, so it is checked
                        // before use.
                        if (mVocalClassWangqihuiguReshlayout!=null){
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
                        if (mVocalClassWangqihuiguReshlayout!=null){
                            mVocalClassWangqihuiguReshlayout.finishLoadmore();
                        }
                    }
                });
    }

}
