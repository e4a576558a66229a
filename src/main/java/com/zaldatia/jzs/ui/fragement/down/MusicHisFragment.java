/*
 * Shows the user's music download history fetched from the server, not the local database.
 * initFindViewById binds a DownHisAdpter to mListBeans. initDate posts the saved uid with
 * track_type 2 to the downLists endpoint. On success the response is parsed with fastjson, the
 * count line is set from the list size, the items are appended to mListBeans and the adapter is
 * notified. A failed request is only logged.
 */
package com.zaldatia.jzs.ui.fragement.down;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.my.DownListBean;
import com.zaldatia.jzs.ui.adpter.my.DownHisAdpter;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MusicHisFragment extends BaseFragment {

    private RelativeLayout mCollectionRefresh;
    private RecyclerView mDownList;
    private TextView mDownSize;
    private DownHisAdpter mDownAdpter;
    /**
     * The adapter is built on this list. initDate appends to this same instance and then calls
     * notifyDataSetChanged, so the new rows appear without handing a new list to the adapter.
     */
    private List<DownListBean.ListBean> mListBeans = new ArrayList<>();

    public static MusicHisFragment newInstance() {
        MusicHisFragment fragment = new MusicHisFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_down_list;
    }

    @Override
    protected void initFindViewById(View view) {
        mCollectionRefresh = view.findViewById(R.id.collection_refresh);
        mDownList = view.findViewById(R.id.down_list);
        mDownSize = view.findViewById(R.id.down_size);
        mDownAdpter = new DownHisAdpter(R.layout.item_my_down, mListBeans);
        mDownList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mDownList.addItemDecoration(new SimpleDividerDecoration(mActivity, 5));
        mDownList.setAdapter(mDownAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();
        // Asks for records of track_type 2 that belong to the uid read from PreferencesUtil.
        OkHttpUtils.post()
                .url("https://app.example/api/personal/downLists")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("track_type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("我的下载" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("我的下载" + response);
                        DownListBean db = JSON.parseObject(response, DownListBean.class);
                        // The count is the size of the parsed list, wrapped in a font tag that
                        // Html.fromHtml renders; for 3 records the number 3 appears in #d41729.
                        mDownSize.setText(Html.fromHtml(String.format("已下载<font color=\"#d41729\">%d</font>首歌曲", db.getList().size())));
                        // Appends instead of replacing, so each successful response adds its items
                        // after any already in the list.
                        mListBeans.addAll(db.getList());
                        mDownAdpter.notifyDataSetChanged();
                    }
                });
    }
}
