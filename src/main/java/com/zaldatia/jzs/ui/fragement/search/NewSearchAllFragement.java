/*
 * Runs one tab of a keyword search: it fetches paged results for the tab's type and shows them in
 * a RecyclerView inside a pull-to-refresh layout. The type and keyword come from the fragment
 * arguments in initFindViewById, which must run before getData because the request sends both.
 * Type 0 is an overview that lists eleven group rows through SouSuoOneAdapter and switches the
 * host activity's ViewPager when a group header is tapped. Any other type lists flat results
 * through SouSuoAllAdapter and opens a detail screen for the tapped item. page and loading are
 * shared by the refresh listener, the request callbacks and the visibility hook, and an empty
 * result can open a dialog whose text is posted as feedback.
 */
package com.zaldatia.jzs.ui.fragement.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.activity.main.NewMingShiInfoActivity;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.main.ZuiXinChuBanInfoActivity;
import com.zaldatia.jzs.ui.activity.my.PDFActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MuiscVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.WorksIntroductionActivity;
import com.zaldatia.jzs.ui.activity.search.NewSearchAllActivity;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoAllAdapter;
import com.zaldatia.jzs.ui.adpter.search.xin.SouSuoOneAdapter;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.RYHDialogUtils;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NewSearchAllFragement extends BaseFragment {

    private RecyclerView sousuoRecycler;
    private TwinklingRefreshLayout sousuoRefresh;
    /**
     * Sent as the name parameter of each search; toSearch replaces it.
     */
    private String keyWord;
    /**
     * The 1-based page of the current request. onLoadMore raises it before fetching and onError
     * lowers it again when a later page fails, so a failed page 3 leaves 2 and the next load-more
     * asks for page 3 again.
     */
    int page = 1;
    private SouSuoOneAdapter oneAdapter;
    private SouSuoAllAdapter allAdapter;
    /**
     * Holds the results of every page loaded so far for this tab. The same instance backs
     * allAdapter, becomes the child list of every group in allList after a response, and is read
     * by position in the item click handler.
     */
    private List<SouSuoAllListBean.ListBean> sousuoList = new ArrayList<>();
    /**
     * Group rows for the overview adapter, rebuilt on each view creation with search_type 1 to 11.
     */
    private List<SouSuoAllListBean.ListBean> allList = new ArrayList<>();
    private int type; //正在加载页面的类型
    /**
     * True from the start of getData until either callback runs; setUserVisibleHint checks it so
     * the empty-result dialog waits while a request is pending.
     */
    private boolean loading;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only category tabs (type != 0) offer the empty-result feedback dialog here, and only
        // when the tab becomes visible with no results and no request pending. The overview
        // shows the same dialog from the response handler instead.
        if (isVisibleToUser && type != 0 && !loading && sousuoList.size() == 0) {
            RYHDialogUtils.showSearchNull(getActivity(), new RYHDialogUtils.SearchNull() {
                @Override
                public void callSuccess(String msg, Dialog dialog) {
                    // The dialog's text is posted as feedback, then the soft keyboard is toggled
                    // so it goes away after typing.
                    SearchNullHuiFu("" + msg);
                    InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initFindViewById(View view) {
        Bundle bundle = getArguments();
        // The arguments must carry type (0 for the overview tab) and keyWord.
        type = bundle.getInt("type");
        keyWord = bundle.getString("keyWord");
        sousuoRecycler = (RecyclerView) view.findViewById(R.id.sousuo_rv);
        sousuoRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.sousuo_refresh);
        // Cleared first so that a recreated view does not append a second set of groups; each
        // group starts with an empty child list that a response later replaces.
        allList.clear();
        for (int i = 1; i < 12; i++) {
            SouSuoAllListBean.ListBean listBean = new SouSuoAllListBean.ListBean();
            listBean.setSearch_type(i);
            List<SouSuoAllListBean.ListBean> alllist = new ArrayList<>();
            listBean.setAlllist(alllist);
            allList.add(listBean);
        }
        if (type == 0) {
            sousuoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            oneAdapter = new SouSuoOneAdapter(getActivity(), allList);
            sousuoRecycler.setAdapter(oneAdapter);
            oneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.sousuo_ont_title_rel:
                            ((NewSearchAllActivity) getActivity()).viewpager.setCurrentItem(allList.get(position).getSearch_type());
                            break;
                    }
                }
            });
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager;
            switch (type) {
                case SouSuoAllAdapter.SOUSUO_4://精选视频
                case SouSuoAllAdapter.SOUSUO_7://赛事
                    sousuoRecycler.addItemDecoration(new SimpleDividerDecoration(getActivity(), 3));
                    sousuoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    break;
                case SouSuoAllAdapter.SOUSUO_9://名师
                    sousuoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    break;
                case SouSuoAllAdapter.SOUSUO_8://演出
                case SouSuoAllAdapter.SOUSUO_11://最新出版
                    staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // With gap handling off, the staggered grid does not rebalance its columns by
                    // itself.
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    sousuoRecycler.setLayoutManager(staggeredGridLayoutManager);
                    sousuoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Invalidating span assignments on every scroll state change lets
                            // items be placed into columns again on the next layout pass.
                            staggeredGridLayoutManager.invalidateSpanAssignments();
                        }
                    });
                    break;
                default:
                    sousuoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    break;
            }
            // Only category tabs get item clicks; the overview reacts to header child clicks
            // instead.
            allAdapter = new SouSuoAllAdapter(getActivity(), sousuoList);
            sousuoRecycler.setAdapter(allAdapter);
            allAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData();
    }

    //按新的关键字重新搜索
    public void toSearch(String keyWord) {
        this.keyWord = keyWord;
        // Resetting to page 1 makes the response clear the old results instead of appending to
        // them.
        page = 1;
        initDate();
    }

    /**
     * Fetches one page for this tab; both callbacks branch on page to tell a refresh (page 1) from
     * a load-more and end the matching spinner.
     */
    private void getData() {
        // Set before the request goes out so a visibility change during the call does not show the
        // empty-result dialog.
        loading = true;
        OkHttpUtils
                .get()
                .url("https://api.example/v2/search")
                .addParams("type", "" + type)
                .addParams("name", "" + keyWord)
                .addParams("page", "" + page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("查询失败");
                        loading = false;
                        // A failed first page only stops the refresh spinner, while a failed later
                        // page also undoes onLoadMore's increment.
                        if (page == 1) {
                            sousuoRefresh.finishRefreshing();
                        } else {
                            sousuoRefresh.finishLoadmore();
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("歌谱范读列表" + response);
                        loading = false;
                        // Page 1 replaces the list and later pages append to it, so results build
                        // up across load-more calls.
                        if(page == 1)sousuoList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject("" + response);
                            // A response without "list" changes nothing beyond the page-1 clear.
                            if (jsonObject.has("list")) {
                                Gson gson = new Gson();
                                sousuoList.addAll(gson.fromJson(jsonObject.getString("list"), new TypeToken<List<SouSuoAllListBean.ListBean>>() {
                                }.getType()));
                                // Every group gets the same list instance, so each overview group
                                // reflects the whole result set of this request.
                                for (int i = 0; i < allList.size(); i++) {
                                    allList.get(i).setAlllist(sousuoList);
                                }
                                if (type == 0 && sousuoList.size() == 0) {
                                    RYHDialogUtils.showSearchNull(getActivity(), new RYHDialogUtils.SearchNull() {
                                        @Override
                                        public void callSuccess(String msg, Dialog dialog) {
                                            SearchNullHuiFu("" + msg);
                                            InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each tab creates only one of the two adapters, hence the null checks.
                        // Both run even after a parse failure, so the view matches a cleared or
                        // partly filled list.
                        if (oneAdapter != null) oneAdapter.notifyDataSetChanged();
                        if (allAdapter != null) allAdapter.notifyDataSetChanged();
                        // Follows the same page rule as onError and runs whatever the parse
                        // outcome, so a malformed response still ends the spinner.
                        if (page == 1) {
                            sousuoRefresh.finishRefreshing();
                        } else {
                            sousuoRefresh.finishLoadmore();
                        }

                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        sousuoRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, which the response then clears and
                // refills.
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before fetching; getData's error path lowers it again if this page fails.
                page++;
                initDate();
            }
        });
    }

    //提交留言
    private void SearchNullHuiFu(String msg) {
        // The feedback carries the stored user id, the typed message and this tab's type, so the
        // server can tell which category came back empty.
        String uid = PreferencesUtil.getString("uid");
        OkHttpUtils.post()
                .url("https://api.example/v2/feedback/toremain")
                .addParams("id", uid)
                .addParams("content", msg)    //反馈内容
                .addParams("type", "" + type)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, "获取验证码失败" + response);
                        CodeBean huiyuan = JSON.parseObject(response, CodeBean.class);
                        // Code 1 means the feedback was accepted; any other code shows the
                        // server's msg text instead.
                        if (huiyuan.getCode() == 1) {
                            ToastUtils.showShort("提交成功!");
                        } else {
                            NToast.shortToast(mActivity, huiyuan.getMsg());
                        }
                    }
                });
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Dispatches on the row's own search_type rather than on the tab's type; a value that
            // matches no case leaves the click without effect.
            switch (sousuoList.get(position).getSearch_type()) {
                case SouSuoAllAdapter.SOUSUO_1://有声范读
                    //判断有没有找到本地的PDF文件，找到了直接打开
                    String fileName1 = FileUtils.getPdfFileName(sousuoList.get(position).getTrack_name() + "(" + sousuoList.get(position).getSignature() + ")", sousuoList.get(position).getTrack_singer());
                    File pdfFile1 = new File(FileUtils.getPdfDir() + fileName1);
                    if (pdfFile1.exists()) {
                        Intent intent = new Intent(mActivity, PDFActivity.class);
                        intent.putExtra("LocFilePath", pdfFile1.getAbsolutePath());
                        intent.putExtra("type_title", pdfFile1.getName() + "");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, MusicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", sousuoList.get(position).getTrack_name());
                        bundle.putString("track_id", sousuoList.get(position).getTrack_id() + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_2://歌谱伴奏
                    Intent intent = new Intent(mActivity, AccompanimentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", sousuoList.get(position).getTrack_name());
                    bundle.putString("track_id", sousuoList.get(position).getTrack_id() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case SouSuoAllAdapter.SOUSUO_3://歌谱范读
                    //当id为空的时候表示视频字段为空，为音频的范读
                    if (TextUtils.isEmpty(sousuoList.get(position).getId())) {
                        Intent intent1 = new Intent(mActivity, ReadMusicActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("name", sousuoList.get(position).getTrack_name());
                        bundle1.putString("track_id", sousuoList.get(position).getTrack_id() + "");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(mActivity, ReadVideoActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("name", sousuoList.get(position).getVideo_name());
                        bundle1.putString("video_id", sousuoList.get(position).getId());
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_4://精选视频
                    Intent intent2 = new Intent(getActivity(), VocalMusicDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("video_id", sousuoList.get(position).getVideo_id() + "");
                    bundle2.putInt("detail_type", 1);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    break;
                case SouSuoAllAdapter.SOUSUO_5://演唱视频
                    Intent intent3 = new Intent(mActivity, MuiscVideoActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("name", sousuoList.get(position).getTrack_name());
                    bundle3.putString("track_id", sousuoList.get(position).getTrack_id() + "");
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                    break;
                case SouSuoAllAdapter.SOUSUO_6://作品介绍
                    WorksIntroductionActivity.launch(mActivity, sousuoList.get(position).getId(), sousuoList.get(position).getTitle());
                    break;
                case SouSuoAllAdapter.SOUSUO_7://赛事
                    Intent intent4 = new Intent(mActivity, MatchDetailActivity.class);
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("match_id", sousuoList.get(position).getMatch_id() + "");
                    intent4.putExtras(bundle4);
                    startActivity(intent4);
                    break;
                case SouSuoAllAdapter.SOUSUO_8://演出
                    Intent intent5 = new Intent(getActivity(), PerformDetailActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("perform_id", sousuoList.get(position).getPerform_id() + "");
                    intent5.putExtras(bundle5);
                    startActivity(intent5);
                    break;
                case SouSuoAllAdapter.SOUSUO_9://名师
                    Intent intent6 = new Intent(mActivity, NewMingShiInfoActivity.class);
                    // The id string is parsed because this screen takes an integer extra; a
                    // non-numeric id throws NumberFormatException.
                    intent6.putExtra("id", Integer.parseInt(sousuoList.get(position).getId()));
                    startActivity(intent6);
                    break;
                case SouSuoAllAdapter.SOUSUO_10://新闻
                    Intent intent8 = new Intent(mActivity, JournalismDetailActivity.class);
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("news_id", sousuoList.get(position).getNews_id() + "");
                    bundle8.putString("ReadCount", sousuoList.get(position).getReading() + "");
                    intent8.putExtras(bundle8);
                    startActivity(intent8);
                    break;
                case SouSuoAllAdapter.SOUSUO_11://新书
                    // Reuses the intent variable declared under the SOUSUO_2 case, since a switch
                    // block shares one scope; it is assigned a new Intent here before use.
                    intent = new Intent(mActivity, ZuiXinChuBanInfoActivity.class);
                    intent.putExtra("id", sousuoList.get(position).getId() + "");
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        // The layout must contain sousuo_rv and sousuo_refresh, which initFindViewById looks up.
        return R.layout.fragment_sousuoall;
    }
}
