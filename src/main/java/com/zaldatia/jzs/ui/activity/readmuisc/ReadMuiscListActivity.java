/*
 * A search screen that queries a remote list by name and category, shows the results in a
 * pull-to-refresh list and opens a detail screen for a tapped item. A tab strip over a pager picks
 * the category. Selecting a tab resets paging, clears the list and queries again, and the fifth
 * tab uses a separate request for work introductions. Typing queries again after a 500 ms pause,
 * while the keyboard search action and the search button query at once. Every request reads the
 * shared name, category code, tab index and page number, and each response replaces page 1 or
 * appends later pages to mBeanList. A query that leaves the list empty opens a message dialog, and
 * an event with flag 4 sends its content as feedback, closing the screen when the server reports
 * success.
 */
package com.zaldatia.jzs.ui.activity.readmuisc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.ReadMusicListBean;
import com.zaldatia.jzs.eventbus.MessageEvent;
import com.zaldatia.jzs.ui.adpter.ReadMusicListAdpter;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.fragement.my.SimpleCardFragment;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.view.dialog.LiuYanDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on the cancel, retry and search views all go through onClick, which switches on the view
 * id.
 */
public class ReadMuiscListActivity extends BaseActivity implements View.OnClickListener {

    private EditText mReadMusicListEdit;
    private RelativeLayout mCancel;
    private TwinklingRefreshLayout mReadMusicListRefresh;
    private RecyclerView mReadMusicListRecycler;
    ReadMusicListAdpter mListAdpter;
    /**
     * Backing list handed to mListAdpter at construction; requests clear and fill it in place and
     * then notify the adapter, so it must be mutated, never reassigned.
     */
    private List<ReadMusicListBean.ListBean> mBeanList = new ArrayList<>();
    private DBHelpUtil mRecordsDao;

    InputMethodManager inputManager;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private Bundle mBundle;
    private FrameLayout mReadList;
    private TextView mSearch;
    /**
     * Query text reused by refresh, load-more, retry and tab changes; set from the intent extra
     * and by SearchTask.
     */
    private String name = null;
    /**
     * Index of the selected tab, 0 to 4, starting at 1 unless the intent supplies one; the value 4
     * routes queries to getWork instead of GetList.
     */
    private int type_position = 1;
    /**
     * Changed only by tab selection and read only by toremain, which sends it plus one as the
     * feedback type.
     */
    private int type_position_new = 0;
    /**
     * Category code sent as the request type by GetList and used by mListener to choose the detail
     * screen; it comes from the selected ReadType.
     */
    private String mType = "1";
    private SlidingTabLayout tabLayout;
    private ViewPager vp;
    /**
     * 1-based page sent with every request; 1 means replace the list and end the refresh gesture,
     * anything higher means append and end load-more.
     */
    private int page = 1;
    /**
     * titles and fragmentList are parallel: entry i of each belongs to tab i, and MyPagerAdapter
     * reads both by the same position.
     */
    List<ReadType> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    private LiuYanDialog liuYanDialog;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_read_muisc_list;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected void initFindViewById() {
        mReadMusicListEdit = (EditText) findViewById(R.id.read_music_list_edit);
        mCancel = (RelativeLayout) findViewById(R.id.cancel);
        mReadMusicListRefresh = (TwinklingRefreshLayout) findViewById(R.id.read_music_list_refresh);
        mReadMusicListRecycler = (RecyclerView) findViewById(R.id.read_music_list_recycler);
        mViewFail = (RelativeLayout) findViewById(R.id.view_fail);
        mRetry = (TextView) findViewById(R.id.retry);
        mReadList = (FrameLayout) findViewById(R.id.read_list);
        mSearch = (TextView) findViewById(R.id.search);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        vp = (ViewPager) findViewById(R.id.vp);
        // Each tab carries a label and a category code, and list order fixes the tab position, so
        // position 4 is the tab whose code is "6".
        titles.add(new ReadType("歌谱", "1"));
        titles.add(new ReadType("伴奏", "4"));
        titles.add(new ReadType("范读", "2"));
        titles.add(new ReadType("范唱", "3"));
        titles.add(new ReadType("作品简介", "6"));
        // One placeholder fragment per tab, built from its label; the results list itself sits
        // outside the pager.
        for (ReadType tab : titles) {
            fragmentList.add(SimpleCardFragment.getInstance(tab.getName()));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mRecordsDao = new DBHelpUtil();
        mListAdpter = new ReadMusicListAdpter(this, mBeanList);


        mReadMusicListRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Draws a 5-pixel divider in the linesColor resource between list rows.
        mReadMusicListRecycler.addItemDecoration(new RecycleViewDivider(mActivity,
                LinearLayoutManager.HORIZONTAL, 5, R.color.linesColor));
        mReadMusicListRecycler.setAdapter(mListAdpter);

        // Without extras the defaults stay: null name, type "1", tab 1; with extras a missing tab
        // index falls back to 0.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            name = mBundle.getString("name");
            mType = mBundle.getString("type");
            type_position = mBundle.getInt("type_position", 0);
        }

        // Posted with a 100 ms delay, so the strip moves to the starting tab after this setup
        // method has returned.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(type_position);
            }
        }, 100);

        mReadMusicListEdit.setText(name);
        // Tab 4 gets a fixed hint; every other tab builds its hint from its own label.
        if(type_position==4){
            mReadMusicListEdit.setHint("请输入作品名称");
        }else{
            mReadMusicListEdit.setHint("请输入"+titles.get(type_position).getName()+"名称");
        }

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Switches category: resets to page 1 and clears the shown items before the new request, so
     * rows from the previous category are not shown while it loads.
     */
    private void setTabSelect(int position) {
        if(position==4){
            mReadMusicListEdit.setHint("请输入作品名称");
        }else{
            mReadMusicListEdit.setHint("请输入"+titles.get(position).getName()+"名称");
        }
        type_position = position;
        type_position_new = position;
        page = 1;
        mType = titles.get(position).getType();
        mBeanList.clear();
        mListAdpter.notifyDataSetChanged();
        // Picks the request by category code here, while other callers test type_position == 4;
        // both select the same tab because titles index 4 holds code "6".
        if (mType.equals("6")) {
            getWork(name);
        } else {
            GetList(name);
        }
    }

    @Override
    protected void initDate() {
        super.initDate();
        if (type_position == 4) {
            getWork(name);
        } else {
            GetList(name);
        }
    }

    /**
     * Posts type 6 with the given name and current page; on error it swaps the list for the
     * failure view and ends whichever gesture matches the page.
     */
    private void getWork(String string) {
        OkHttpUtils.post()
                .url("https://music-app.example/api/search/search_intro")
                .addParams("type", "6")
                .addParams("name", string)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("歌谱范读列表" + e.getMessage());
                        mViewFail.setVisibility(View.VISIBLE);
                        mReadList.setVisibility(View.GONE);
                        if (page == 1)
                            mReadMusicListRefresh.finishRefreshing();
                        else
                            mReadMusicListRefresh.finishLoadmore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("歌谱范读列表" + response);
                        ReadMusicListBean bean = JSON.parseObject(response, ReadMusicListBean.class);
                        mViewFail.setVisibility(View.GONE);
                        mReadList.setVisibility(View.VISIBLE);
                        // Page 1 starts from an empty list so a refresh replaces results; later
                        // pages append to what is already shown.
                        if (page == 1) {
                            mBeanList.clear();
                        }
                        mBeanList.addAll(bean.getList());
                        // An empty list after merging means nothing has been loaded for this
                        // query, so the message dialog opens instead of updating the list.
                        if (mBeanList.size() == 0) {
                            liuYanDialog = new LiuYanDialog(ReadMuiscListActivity.this);
                            liuYanDialog.show();
                            // Clearing these two flags lets the dialog window take focus and show
                            // the soft keyboard, and the soft-input mode asks for the keyboard to
                            // be visible on open.
                            liuYanDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            liuYanDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        } else {
                            mListAdpter.notifyDataSetChanged();
                            if (page == 1)
                                mReadMusicListRefresh.finishRefreshing();
                            else
                                mReadMusicListRefresh.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Sends dialog content as feedback with the uid stored in preferences; the type is evaluated
     * left to right as an int sum before concatenation, so tab 2 gives "3", not "21".
     */
    private void toremain(String string) {
        String uid = PreferencesUtil.getString("uid");
        String type = type_position_new + 1 + "";
        OkHttpUtils.post()
                .url("https://music-app.example/v2/feedback/toremain")
                .addParams("id", uid)
                .addParams("content", string)
                .addParams("type", type)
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

                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                        // Code 1 hides the keyboard if it is showing, shows the server message and
                        // closes the screen; any other code only shows the message.
                        if (bean.getCode() == 1) {
                            if (isInputMethodShowing()) {
                                hideSoftKeyboard(ReadMuiscListActivity.this);
                            }
                            NToast.shortToast(mActivity, bean.getMsg());
                            finish();
                        } else {
                            NToast.shortToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    // 判断当前界面是否存在软键盘
    private boolean isInputMethodShowing() {
        // 获取当前屏幕内容的高度
        final int screenHeight = getWindow().getDecorView().getHeight();
        // 获取View可见区域的bottom
        final Rect rect = new Rect();
        // The visible frame's bottom rises above the decor height when the keyboard covers the
        // window; the navigation bar height is subtracted so a bar alone does not count as a
        // keyboard, e.g. height 2000, bottom 1880 and bar 120 give 0, meaning no keyboard.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // 若 screenHeight - rect.bottom != 0 则说明当前界面存在软键盘
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    // 底部虚拟按键栏的高度
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // getMetrics reports the height available to apps, getRealMetrics the full display, and
        // their difference is the bottom button bar, e.g. 2160 real and 2040 usable give 120;
        // getRealMetrics needs API 17, hence the annotation.
        DisplayMetrics metrics = new DisplayMetrics();
        // 这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it closed, so the call here
     * sits behind a check that the keyboard is showing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        Context context = activity.getBaseContext();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Same flow as getWork but posts to the track search endpoint with mType as the request type.
     */
    private void GetList(String string) {
        OkHttpUtils.post()
                .url("https://music-app.example/api/track/searchLists")
                .addParams("type", mType)
                .addParams("name", string)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("歌谱范读列表" + e.getMessage());
                        mViewFail.setVisibility(View.VISIBLE);
                        mReadList.setVisibility(View.GONE);
                        if (page == 1)
                            mReadMusicListRefresh.finishRefreshing();
                        else
                            mReadMusicListRefresh.finishLoadmore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("歌谱范读列表" + response);
                        ReadMusicListBean bean = JSON.parseObject(response, ReadMusicListBean.class);
                        mViewFail.setVisibility(View.GONE);
                        mReadList.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            mBeanList.clear();
                        }
                        mBeanList.addAll(bean.getList());
                        if (mBeanList.size() == 0) {
                            liuYanDialog = new LiuYanDialog(ReadMuiscListActivity.this);
                            liuYanDialog.show();
                            liuYanDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            liuYanDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        } else {
                            mListAdpter.notifyDataSetChanged();
                            if (page == 1)
                                mReadMusicListRefresh.finishRefreshing();
                            else
                                mReadMusicListRefresh.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        // A single SearchTask instance lets removeCallbacks cancel the pending run, so each
        // keystroke pushes the search back and it runs 500 ms after the last change.
        final SearchTask mSearchTesk = new SearchTask();
        mReadMusicListEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        mReadMusicListEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Queries at once with the trimmed text but, unlike SearchTask, leaves name and
                // page unchanged, so a later refresh still uses the previous name.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (type_position == 4) {
                        getWork(mReadMusicListEdit.getText().toString().trim());
                    } else {
                        GetList(mReadMusicListEdit.getText().toString().trim());
                    }
                    //隐藏软键盘
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true consumes the search action; other editor actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
        mCancel.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mListAdpter.setOnItemClickListener(mListener);
        // Refresh goes back to page 1 and load-more advances one page; both go through initDate so
        // tab 4 still reaches getWork.
        mReadMusicListRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                initDate();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                initDate();
            }
        });
        super.setListener();
    }

    /**
     * Created when the activity is constructed on the main thread, so SearchTask runs there and
     * may touch views directly.
     */
    private Handler handler = new Handler();

    /**
     * Stores the trimmed text as name and resets to page 1, so later refreshes, load-more and tab
     * changes continue with this query.
     */
    class SearchTask implements Runnable {
        @Override
        public void run() {
            String string = mReadMusicListEdit.getText().toString().trim();
            name = string;
            page = 1;
            if (type_position == 4) {
                getWork(string);
            } else {
                GetList(string);
            }
        }
    }

    /**
     * Position indexes mBeanList, which is the adapter's data; the category code chooses the
     * target screen, and codes 1, 3 and 4 pass the track name and id.
     */
    BaseQuickAdapter.OnItemClickListener mListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mType.equals("1")) {
                Intent intent = new Intent(mActivity, MusicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", mBeanList.get(position).getTrack_name());
                bundle.putString("track_id", mBeanList.get(position).getTrack_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (mType.equals("2")) {
                // For code 2 an item without an id opens the audio reading screen by track id; an
                // item with an id opens the video screen with that id and the video name.
                if (TextUtils.isEmpty(mBeanList.get(position).getId())) {
                    Intent intent = new Intent(mActivity, ReadMusicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mBeanList.get(position).getTrack_name());
                    bundle.putString("track_id", mBeanList.get(position).getTrack_id() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, ReadVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mBeanList.get(position).getVideo_name());
                    bundle.putString("video_id", mBeanList.get(position).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            } else if (mType.equals("3")) {
                Intent intent = new Intent(mActivity, MuiscVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", mBeanList.get(position).getTrack_name());
                bundle.putString("track_id", mBeanList.get(position).getTrack_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (mType.equals("4")) {
                Intent intent = new Intent(mActivity, AccompanimentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", mBeanList.get(position).getTrack_name());
                bundle.putString("track_id", mBeanList.get(position).getTrack_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (mType.equals("6")) {
                // Code 6 items open through the launch helper with the item's id and title instead
                // of a bundle built here.
                WorksIntroductionActivity.launch(mActivity,mBeanList.get(position).getId(), mBeanList.get(position).getTitle());
            }
        }
    };

    /**
     * Cancel delegates to backListener, retry reruns initDate with the current state, and search
     * with empty trimmed text shows a prompt and sends no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                backListener();
                break;
            case R.id.retry:
                initDate();
                break;
            case R.id.search:
                String search = mReadMusicListEdit.getText().toString().trim();
                if (search.equals("")) {
                    NToast.shortToast(mActivity, "请输入要搜索的内容");
                } else if (type_position == 4) {
                    getWork(search);
                } else {
                    GetList(search);
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only flag 4 is handled: its content is posted as feedback and the dialog opened on an
        // empty result is dismissed.
        if (event.getFlag() == 4) {
            toremain(event.getContent());
            liuYanDialog.dismiss();
        }
    }

    /**
     * Serves the fragments prepared in fragmentList and takes page titles from the same index in
     * titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * Pairs a tab label with the category code that requests send as their type.
     */
    private class ReadType {
        private String name;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        private String type;

        public ReadType(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }
}
