/*
 * Shows a paged list of opera and concert videos under a banner carousel, and a switch for the
 * user's reminder setting for this section. setTitleText stores the intent extras in mBundle, and
 * initFindViewById, getData and toDetail read them from there. getData asks for the current page:
 * page 1 replaces the list and the banner, and later pages append to the list. The reminder state
 * is cached in the "gejuTZ" preference, where an empty value means on and "11" means off.
 * shuaxinTZ sets it from the server, and updateTZ flips it after a toggle. getData, shuaxinTZ and
 * updateTZ all clear and refill the one shared map field before sending their request.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.BannerBean;
import com.zaldatia.jzs.bean.TongZhiAllBean;
import com.zaldatia.jzs.bean.TongZhiUpdateBean;
import com.zaldatia.jzs.bean.VocalMusicClassRecyclerBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.search.OperaListSearchActivtiy;
import com.zaldatia.jzs.ui.adpter.main.OpenraRecyclerAdpter;
import com.zaldatia.jzs.ui.wiget.MySwitchView;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.utils.glide.GlideImageLoader;
import com.zaldatia.jzs.view.CourseCountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选歌剧音乐会列表
 */
public class OperaListActivtiy extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mOperaListRecycler;

    //适配器
    OpenraRecyclerAdpter mOpenraRecyclerAdpter;
    /**
     * Backing list shared by reference with the adapter. It is cleared on a page-1 response and
     * appended to afterwards, and item clicks look items up in it by adapter position.
     */
    List<VocalMusicClassRecyclerBean.ListBean> mOperaClassRecyclerBeanList = new ArrayList<>();

    CourseCountView mCourseCountView;

    TwinklingRefreshLayout mOperaListRefresh;

    /**
     * Intent extras, assigned in setTitleText; any code that reads it depends on setTitleText
     * having already run.
     */
    private Bundle mBundle;
    /**
     * One-based page number. Pull-to-refresh resets it to 1 and load-more increments it, and its
     * value decides whether a response replaces or appends the list.
     */
    int page = 1;

    //失败页面
    RelativeLayout mViewFail;
    private TextView mRetry;


    //请求参数
    private Map<String, String> map = new HashMap<>();

    /**
     * Value of the "type_title" extra, forwarded to the search page.
     */
    private String title;
    private TextView tv_type_name;
    //Banner
    Banner mOperaBanner;
    //Banner数据
    List<BannerBean> main_banner = new ArrayList<>();

    /**
     * Reminder switch: checked means reminders are on, mirroring an empty "gejuTZ" preference.
     */
    MySwitchView tongZhiAnniu;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initFindViewById() {
        tongZhiAnniu = findViewById(R.id.tongzhi_anniu);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);

        //设置标题
        tv_type_name = findViewById(R.id.tv_type_name);
        mCourseCountView = findViewById(R.id.course_count_view);
        mOperaListRefresh = findViewById(R.id.opera_list_refresh);
        mOperaListRecycler = findViewById(R.id.opera_list_recycler);

        mOperaListRefresh.setFocusable(true);
        mOperaListRefresh.setFocusableInTouchMode(true);
        mOperaListRefresh.requestFocus();

        //Banner
        mOperaBanner = findViewById(R.id.opera_banner);

        //设置线性布局管理器
        mOperaListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the same list instance, so mutating mOperaClassRecyclerBeanList and
        // calling notifyDataSetChanged is enough to redraw.
        mOpenraRecyclerAdpter = new OpenraRecyclerAdpter(R.layout.item_openra_recycler, mOperaClassRecyclerBeanList);

        //添加分割线
        mOperaListRecycler.addItemDecoration(new SimpleDividerDecoration(this, 3));
        mOperaListRecycler.setAdapter(mOpenraRecyclerAdpter);

        //替换掉更多，作为搜索按钮
        more.setImageResource(R.drawable.read_music_sousuo);


        mBundle.getString("type");

        //设置页面主题
        tv_type_name.setText("歌剧音乐会");
        // Shows the cached reminder state at once, then corrects it from the server.
        shuaxinTZ();
        tongZhiAnniu.setOnCheckedChangeListener(new MySwitchView.OnCheckedChange() {
            @Override
            public void onCheckChange(boolean isChecked) {
                // Every toggle from the user sends a toggle request; the cached flag changes only
                // once the server reports success.
                updateTZ();
            }
        });


    }

    @Override
    protected void initDate() {
        super.initDate();
        //请求加载页面

        getData(false);

    }

    /**
     * 获取列表数据
     */
    private void getData(boolean isLoadRefresh) {

        // Cleared first because shuaxinTZ and updateTZ reuse the same map with other keys.
        map.clear();
        map.put("page", "" + page);
        map.put("type", mBundle.getString("type"));
        // Concatenating with "" turns a null uid into the text "null" instead of leaving a null
        // value.
        map.put("uid", "" + PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/v2/video/operaConcert", map, true, new StringCallBack(VocalMusicClassRecyclerBean.class, new ClassJson<VocalMusicClassRecyclerBean>() {
                    @Override
                    public void onSuccess(VocalMusicClassRecyclerBean object) {

                        //隐藏加载失败的页面
                        mViewFail.setVisibility(View.GONE);
                        mOperaListRefresh.setVisibility(View.VISIBLE);
                        // The total is shown with a suffix, e.g. a total of 12 becomes "12场".
                        mCourseCountView.setCourseCount(object.getTotal() + "场");


                        //加载Banner
                        if (page == 1) {
                            // A page-1 response replaces the list, so old rows are dropped before
                            // the new ones are appended below.
                            mOperaClassRecyclerBeanList.clear();
                            mOperaBanner.setImageLoader(new GlideImageLoader());
                            main_banner.clear();
                            main_banner.addAll(object.getBanner());
                            mOperaBanner.setOnBannerListener(position -> {
                                // Link type 1 opens the link as a web page; any other type treats
                                // the link as a video id and routes it by the banner's type
                                // through toDetail.
                                if (main_banner.get(position).getLink_type() == 1) {
                                    //网页
                                    UtilBox.openWeb(mActivity, main_banner.get(position).getLink());
                                } else {
                                    //详情
                                    toDetail(main_banner.get(position).getLink(), main_banner.get(position).getType());
                                }

                            });
                            mOperaBanner.setImages(main_banner);
                            //开启轮播
                            mOperaBanner.start();

                        }

                        //追加新数据
                        mOperaClassRecyclerBeanList.addAll(object.getList());
                        // A full refresh is needed because on page 1 the list was both cleared and
                        // refilled.
                        mOpenraRecyclerAdpter.notifyDataSetChanged();

                        // Ends the gesture that requested this page: page 1 comes from refresh or
                        // the first load, and higher pages come from load-more.
                        if (page == 1) {
                            mOperaListRefresh.finishRefreshing();
                        } else {
                            mOperaListRefresh.finishLoadmore();
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        //显示加载失败的页面
                        mViewFail.setVisibility(View.VISIBLE);
                        // Hides the whole refresh layout, list included, so that only the retry
                        // view is visible.
                        mOperaListRefresh.setVisibility(View.GONE);

                    }
                }), new NetworkExceCallBack() {
                    @Override
                    public void onNetworkExce(Exception e) {
                        //显示加载失败的页面
                        mViewFail.setVisibility(View.VISIBLE);
                        mOperaListRefresh.setVisibility(View.GONE);


                    }
                }
        );
    }


    @Override
    protected void setListener() {
        super.setListener();

        //Item点击
        mOpenraRecyclerAdpter.setOnItemClickListener(this);


        //加载失败时重新加载
        mRetry.setOnClickListener(this);

        mOperaListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response clear the list and reload the banner.
                page = 1;
                //刷新
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                page = page + 1;
                // E.g. with page at 2, load-more requests page 3, and its rows are appended after
                // the existing ones.
                getData(false);
            }
        });

    }

    @Override
    protected void setShareOnClickListener() {
        // The "more" icon was replaced with a search icon, so this handler opens the search page
        // with the section title.
        super.setShareOnClickListener();
        //打开搜索页面
        Intent intent = new Intent(this, OperaListSearchActivtiy.class);
        intent.putExtra("type_title", title);
        startActivity(intent);

    }

    //返回标题文字
    @Override
    public String setTitleText() {
        // This is the only place mBundle is assigned.
        mBundle = getIntent().getExtras();
        title = mBundle.getString("type_title");
        return title;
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
    protected int setLayoutId() {
        return R.layout.activity_opera_list;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    //重新加载按钮点击
    @Override
    public void onClick(View v) {
        //再次调用加载页面，重新加载
        initDate();

    }

    /**
     * The position indexes the backing list; the numeric video id is turned into a string for
     * toDetail.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转详情
        toDetail(mOperaClassRecyclerBeanList.get(position).getVideo_id() + "", mOperaClassRecyclerBeanList.get(position).getTypeid());

    }

    /**
     * 根据类型跳转到对应的详情页面
     */
    final void toDetail(String videoId, int type) {
        // Types 1, 2 and 5 open VocalMusicDetailActivity with the video id and the type; 3 and 4
        // open OpearDetailActivtiy with the video id and this page's title; any other type opens
        // nothing.
        switch (type) {
            case 1:
            case 2:
            case 5:
                Intent intent_bobao_ji = new Intent(mActivity, VocalMusicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("video_id", videoId);
                bundle.putInt("detail_type", type);
                intent_bobao_ji.putExtras(bundle);
                startActivity(intent_bobao_ji);
                break;
            case 3:
            case 4:
                Intent intent = new Intent(mActivity, OpearDetailActivtiy.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("type_title", mBundle.getString("type_title"));
                bundle2.putString("video_id", videoId);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;


        }
    }


    /**
     * Sets the switch from the cached preference, then asks the server. opecon_msg_on equal to 1
     * checks the switch and clears "gejuTZ"; any other value unchecks it and stores "11". Failures
     * are ignored, so the cached state stays on screen.
     */
    private void shuaxinTZ() {

        if (!TextUtils.isEmpty(PreferencesUtil.getString("gejuTZ"))) {
            tongZhiAnniu.setCheck(false);
        } else {
            tongZhiAnniu.setCheck(true);
        }


        //查询提醒开关状态
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        HttpClient.GET("https://api.example/v2/msg_reminding", map, true, new StringCallBack(TongZhiAllBean.class, new ClassJson<TongZhiAllBean>() {
            @Override
            public void onSuccess(TongZhiAllBean object) {
                if (object.getData().getOpecon_msg_on() == 1) {
                    tongZhiAnniu.setCheck(true);
                    PreferencesUtil.saveString("gejuTZ","");
                } else {
                    tongZhiAnniu.setCheck(false);
                    PreferencesUtil.saveString("gejuTZ","11");
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
            }
        });


    }

    /**
     * Sends only the uid and type 4, with no on/off value. On success it broadcasts a "shuaxinTZ"
     * event on the bus and flips the cached flag; on any failure it restores the switch from the
     * unchanged cache.
     */
    private void updateTZ() {
        //切换提醒开关状态
        map.clear();
        map.put("uid", PreferencesUtil.getString("uid"));
        map.put("type", "4");
        HttpClient.POST("https://api.example/v2/msg_reminding_on", map, true, new StringCallBack(TongZhiUpdateBean.class, new ClassJson<TongZhiUpdateBean>() {
            @Override
            public void onSuccess(TongZhiUpdateBean object) {
                //通知其他页面刷新提醒状态
                RxFlowableBus.getInstance().post("shuaxinTZ", 1);

                // Flips the cache: empty (on) becomes "11" (off), and "11" becomes empty.
                if (TextUtils.isEmpty(PreferencesUtil.getString("gejuTZ"))){
                    PreferencesUtil.saveString("gejuTZ","11");
                }else {
                    PreferencesUtil.saveString("gejuTZ","");
                }

            }

            @Override
            public void onFail(Exception e) {
                // An empty cache means on, so the switch is rechecked; this undoes the user's
                // toggle because the server call did not succeed.
                tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("gejuTZ")));
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {
                tongZhiAnniu.setCheck(TextUtils.isEmpty(PreferencesUtil.getString("gejuTZ")));
            }
        });

    }
}
