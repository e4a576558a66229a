/*
 * Runs a search screen with five category tabs, where each tab sets the type code used by every
 * request and history lookup. At start and on every tab change, getRecommd fetches recommended
 * terms from the server and reloads that type's local history through DBHelpUtil. Typing is
 * debounced by 500 ms and then asks the server for suggestions. Tapping a suggestion, a
 * recommendation, a history row or the search button opens ReadMuiscListActivity with the type and
 * term. An empty server result opens LiuYanDialog, and its submission comes back as EventBus flag
 * 4, which toremain posts as feedback using the tab index kept in type_position_new.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.HistoryBean;
import com.zaldatia.jzs.bean.ReadMusicSearchPromptBean;
import com.zaldatia.jzs.bean.SearchBean;
import com.zaldatia.jzs.bean.SearchSqlBean;
import com.zaldatia.jzs.eventbus.MessageEvent;
import com.zaldatia.jzs.ui.adpter.RecycleViewDivider;
import com.zaldatia.jzs.ui.adpter.search.HistorySearchAdpter;
import com.zaldatia.jzs.ui.adpter.search.ReadMusicSearchPromptAdpter;
import com.zaldatia.jzs.ui.adpter.search.RecommendationSearchAdpter;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared state is mType and the two position fields, which setTabSelect updates, plus three lists
 * that the adapters hold directly. Those lists are changed in place and then followed by
 * notifyDataSetChanged.
 */
public class ReadMusicSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mReadMusicSearchEdit;
    private RecyclerView mReadMusicSearchRecommend;
    private LinearLayout mReadMusicSearchHistory;
    private RecyclerView mReadMusicSearchHistoryList;
    private LinearLayout mSearchAll;
    private RelativeLayout mCancel;
    private TextView mClearHistory;
    private RecyclerView mReadMusicSearchPrompt;
    private TextView mSearch;
    ReadMusicSearchPromptAdpter mPromptAdpter;
    /**
     * Backs mPromptAdpter, because the adapter was built over this same list instance, so
     * replacing the field would disconnect the adapter.
     */
    private List<ReadMusicSearchPromptBean.ListBean> mListBeans = new ArrayList<>();
    private RecommendationSearchAdpter mRecommendationSearchAdpter;
    private HistorySearchAdpter mHistorySearchAdpter;
    /**
     * Index of the last selected tab. It is used only by toremain, which sends it as index + 1.
     */
    private int type_position_new = 0;
    /**
     * Backs the recommendation grid and is read by the recommend click listener by position.
     */
    private List<SearchBean.ListBean> mSearchBeanList = new ArrayList<>();
    private List<SearchSqlBean> mSearchHistoryBeans = new ArrayList<>();
    /**
     * Holds the raw database rows for the current type; reversedList turns them into
     * mSearchHistoryBeans for display.
     */
    private List<HistoryBean> tempList = new ArrayList<>();
    /**
     * Starts as "1" to match the first tab, which is the type used by the first getRecommd call.
     */
    private String mType = "1";
    private SlidingTabLayout tabLayout;
    private ViewPager vp;
    private String name;
    /**
     * Starts from the launching intent's "type_position" extra and is forwarded by toReadMusicList
     * until a tab is selected.
     */
    private int type_position;

    /**
     * titles and fragmentList are matched by index, and MyPagerAdapter reads both by page
     * position, so every tab needs an entry in titles before the loop below builds its fragment.
     */
    List<ReadType> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    // 软键盘管理类
    InputMethodManager inputManager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    /**
     * Created on the main thread along with the activity, so SearchTask posted here runs on the
     * main thread and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering onMessageEvent to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initFindViewById() {
        mReadMusicSearchEdit = findViewById(R.id.read_music_search_edit);
        mReadMusicSearchRecommend = findViewById(R.id.read_music_search_recommend);
        mReadMusicSearchHistory = findViewById(R.id.read_music_search_history);
        mReadMusicSearchHistoryList = findViewById(R.id.read_music_search_history_list);
        mSearchAll = findViewById(R.id.search_all);
        mCancel = findViewById(R.id.cancel);
        mClearHistory = findViewById(R.id.clear_history);
        mReadMusicSearchPrompt = findViewById(R.id.read_music_search_prompt);
        mSearch = findViewById(R.id.search);
        tabLayout = findViewById(R.id.tabLayout);
        vp = findViewById(R.id.vp);

        // Each ReadType pairs a tab label with the server type code. The codes are not in tab
        // order, so for tab index 1 mType becomes "4" while toremain sends "2".
        titles.add(new ReadType("歌谱", "1"));
        titles.add(new ReadType("伴奏", "4"));
        titles.add(new ReadType("范读", "2"));
        titles.add(new ReadType("范唱", "3"));
        titles.add(new ReadType("作品简介", "6"));

        for (ReadType title : titles) {
            fragmentList.add(SimpleCardFragment.getInstance(title.getName()));
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter must be set before tabLayout.setViewPager below, because the tab strip
        // builds its tabs from the pager's page titles.
        vp.setAdapter(adapter);

        name = getIntent().getStringExtra("name");
        type_position = getIntent().getIntExtra("type_position",0);
        tabLayout.setViewPager(vp);
        // Only a new selection reloads data. Reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // 搜索提示
        mPromptAdpter = new ReadMusicSearchPromptAdpter(R.layout.item_rearching, mListBeans);
        // The prompt, recommendation and history lists share the same one-pixel divider
        // decoration.
        mReadMusicSearchPrompt.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, R.color.linesColor));
        mReadMusicSearchPrompt.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mReadMusicSearchPrompt.setAdapter(mPromptAdpter);
        // 推荐
        mRecommendationSearchAdpter = new RecommendationSearchAdpter(R.layout.item_rearch_recommendation, mSearchBeanList);
        mReadMusicSearchRecommend.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, R.color.linesColor));
        // Recommendations are shown as a two-column grid, while prompts and history are
        // single-column lists.
        mReadMusicSearchRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        mReadMusicSearchRecommend.setAdapter(mRecommendationSearchAdpter);
        // 搜索历史
        mReadMusicSearchHistoryList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mHistorySearchAdpter = new HistorySearchAdpter(R.layout.item_rearch_history, mSearchHistoryBeans);
        mReadMusicSearchHistoryList.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, 1, R.color.linesColor));
        mReadMusicSearchHistoryList.setAdapter(mHistorySearchAdpter);

        // Wait 300 ms before asking for the keyboard so the edit field is laid out and attached
        // first. This runs on the Timer's own thread, and inputManager is assigned beforehand on
        // the main thread, so the search action in onEditorAction can use it at once.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mReadMusicSearchEdit, 0);
                timer.cancel();
            }
        }, 300);
        // First load for the default type "1"; later loads come from setTabSelect.
        getRecommd(mType);
    }

    /**
     * Serves the pages from the prebuilt fragmentList, so getCount, getPageTitle and getItem all
     * depend on titles and fragmentList having the same length.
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

    // tab选择监听
    private void setTabSelect(int position) {
        // Both position fields are updated together: type_position goes to the list screen and
        // type_position_new goes to feedback.
        type_position = position;
        type_position_new = position;
        // Index 4 is the "作品简介" tab and gets its own fixed hint. Other tabs build the hint as
        // "请输入" + label + "名称", for example "请输入伴奏名称".
        if (position == 4) {
            mReadMusicSearchEdit.setHint("请输入作品名称");
        } else {
            mReadMusicSearchEdit.setHint("请输入" + titles.get(position).getName() + "名称");
        }
        // mType must change before getRecommd so that the history reload, clearing, suggestions
        // and searches all use the new tab's code.
        mType = titles.get(position).getType();
        getRecommd(mType);
    }

    /**
     * 获取推荐列表
     */
    private void getRecommd(String type) {
        // The GET request is asynchronous, and the history reload after it runs at once. History
        // can therefore appear before the recommendations arrive.
        OkHttpUtils.get()
                .url("https://api.example/track/recSearch")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e("推荐搜索" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e("推荐搜索" + response);
                        SearchBean bean = JSON.parseObject(response, SearchBean.class);
                        // Clears the previous tab's recommendations before adding the new ones, so
                        // results from different types never mix.
                        mSearchBeanList.clear();
                        mSearchBeanList.addAll(bean.getList());
                        mRecommendationSearchAdpter.notifyDataSetChanged();
                        // An empty recommendation list opens the feedback dialog. Any earlier
                        // dialog is dismissed first so that dialogs do not stack.
                        if(mSearchBeanList.size() == 0){
                            if (liuYanDialog != null) liuYanDialog.dismiss();
                            liuYanDialog = new LiuYanDialog(ReadMusicSearchActivity.this);
                            liuYanDialog.show();
                            // Clearing these window flags lets the dialog's input take focus and
                            // use the keyboard, and SOFT_INPUT_STATE_VISIBLE asks for the keyboard
                            // when the dialog shows.
                            liuYanDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            liuYanDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    }
                });
        tempList.clear();
        // Reads this type's saved records synchronously. reversedList then copies them into the
        // adapter's list before notifying it.
        tempList.addAll(DBHelpUtil.getRecordsLists(type));
        reversedList();
        mHistorySearchAdpter.notifyDataSetChanged();
    }

    private LiuYanDialog liuYanDialog;

    /**
     * 提交留言
     */
    private void toremain(String content) {
        String uid = PreferencesUtil.getString("uid");
        // Feedback type is the tab index plus one, for example tab 0 gives "1" and tab 4 gives
        // "5", independent of mType.
        String type = (type_position_new+1) +"";
        OkHttpUtils.post()
                .url("https://api.example/v2/feedback/toremain")
                .addParams("id", uid)
                .addParams("content", content)
                .addParams("type",type)
                .tag(TAG)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG, "获取验证码失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e(TAG, "获取验证码失败" + response);
                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                        int code = bean.getCode();
                        // Code 1 means the server accepted the feedback: the keyboard is hidden if
                        // it appears open, the message is shown and the screen closes. Any other
                        // code only shows the message.
                        if (code == 1) {// 发送成功
                            if(isInputMethodShowing()){
                                hideSoftKeyboard(ReadMusicSearchActivity.this);
                            }
                            NToast.shortToast(mActivity, bean.getMsg());
                            finish();
                        } else {
                            NToast.shortToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 判断软键盘是否现实
     */
    private boolean isInputMethodShowing() {
        // The keyboard height is estimated as decor height minus the visible frame bottom minus
        // the navigation bar height. For example, with a decor height of 1920, a bottom of 1100
        // and no bar, the estimate is 820 and the method returns true.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int softKeyboardHeight = screenHeight - rect.bottom - getSoftButtonsBarHeight();
        return softKeyboardHeight != 0;
    }

    /**
     * getRealMetrics requires API 17, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // heightPixels from getMetrics excludes the navigation bar, while getRealMetrics includes
        // it. For example, 2040 real minus 1920 usable gives a bar height of 120, and a result of
        // 0 means no bar.
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 隐藏键盘
     * @param mActivity 传入Activity
     */
    public static void hideSoftKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows or hides depending on the current state, which is why toremain
        // checks isInputMethodShowing before calling this.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 历史列表显示控制
     */
    private void reversedList() {
        // Copies tempList in its existing order and converts each numeric id to a String to build
        // a SearchSqlBean.
        mSearchHistoryBeans.clear();
        for (HistoryBean bean : tempList) {
            mSearchHistoryBeans.add(new SearchSqlBean(String.valueOf(bean.getId()), bean.getName(), bean.getType(), bean.getCreate_time()));
        }
    }


    /**
     * An empty query hides the prompt list and shows the default area holding recommendations and
     * history. Any other text shows the prompt list and requests suggestions.
     */
    private void ifelseSearch(String s) {
        if (s.equals("")) {
            mReadMusicSearchPrompt.setVisibility(View.GONE);
            mSearchAll.setVisibility(View.VISIBLE);
        } else {
            mReadMusicSearchPrompt.setVisibility(View.VISIBLE);
            mSearchAll.setVisibility(View.GONE);
            getPrompt(s);
        }
    }

    /**
     * The text is read when the task runs, not when the key was pressed, so the debounced search
     * always uses the latest input.
     */
    class SearchTask implements Runnable {
        @Override
        public void run() {
            String s = ReadMusicSearchActivity.this.mReadMusicSearchEdit.getText().toString().trim();
            ifelseSearch(s);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        final SearchTask mSearchTesk = new SearchTask();
        mReadMusicSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the pending task before reposting it debounces input: three keystrokes
                // within 500 ms cause one search, run 500 ms after the last keystroke.
                handler.removeCallbacks(mSearchTesk);
                handler.postDelayed(mSearchTesk, 500);
                // Old suggestions are cleared at once on every keystroke. getPrompt also empties
                // the prompt list before adding its results.
                mListBeans.clear();
                mPromptAdpter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        mReadMusicSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.e("onEditorAction 搜索操作执行  " + actionId);

                // Only the keyboard's search action is handled here. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ifelseSearch(ReadMusicSearchActivity.this.mReadMusicSearchEdit.getText().toString().trim());
                    // Uses a toggle rather than a hide, so the result depends on whether the
                    // keyboard is open at that moment.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        mCancel.setOnClickListener(this);
        mClearHistory.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        // The three click listeners are fields declared below. They all open the list screen with
        // the current mType.
        mPromptAdpter.setOnItemClickListener(prompt);
        mRecommendationSearchAdpter.setOnItemClickListener(recommend);
        mHistorySearchAdpter.setOnItemClickListener(history);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_read_music_search;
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
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:// 取消按钮
                backListener();
                break;
            case R.id.clear_history:// 删除历史记录
                // Deletes only the current type's records and empties the visible list. tempList
                // is rebuilt from the database on the next getRecommd.
                DBHelpUtil.deleteTypeRecords(mType);
                mSearchHistoryBeans.clear();
                mHistorySearchAdpter.notifyDataSetChanged();
                break;
            case R.id.search:// 点击搜索按钮
                String s = mReadMusicSearchEdit.getText().toString().trim();
                // Checks the trimmed text, so input made only of spaces counts as empty and shows
                // the toast instead of searching.
                if (s.equals("")) {
                    NToast.shortToast(mActivity, "请输入要搜索的内容");
                } else {
                    toReadMusicList(mType, s);
                }
                break;
        }
    }

    /**
     * 获取提示列表
     */
    private void getPrompt(String s) {
        // Saves the query to history before the request runs. This happens on every debounced
        // change and on every keyboard search, so partial inputs are saved as well.
        DBHelpUtil.addRecords(s,mType);
        OkHttpUtils.get()
                .url("https://api.example/api/track/searchings")
                .addParams("type", mType)
                .addParams("name", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e("搜索提示显示" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e("搜索提示显示" + response);
                        ReadMusicSearchPromptBean bean = JSON.parseObject(response, ReadMusicSearchPromptBean.class);
                        // Replaces the contents of mListBeans with this response.
                        mListBeans.clear();
                        mListBeans.addAll(bean.getList());
                        mPromptAdpter.notifyDataSetChanged();
                        // As in getRecommd, an empty suggestion list replaces any open feedback
                        // dialog with a new one that asks for the keyboard.
                        if(mListBeans.size() == 0){
                            if (liuYanDialog != null) liuYanDialog.dismiss();
                            liuYanDialog = new LiuYanDialog(ReadMusicSearchActivity.this);
                            liuYanDialog.show();
                            liuYanDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            liuYanDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    }
                });
    }

    /**
     * 联想点击
     */
    BaseQuickAdapter.OnItemClickListener prompt = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes mListBeans, which the adapter displays, and the track name
            // becomes the search term.
            toReadMusicList(mType, mListBeans.get(position).getTrack_name());
        }
    };
    /**
     * 推荐
     */
    BaseQuickAdapter.OnItemClickListener recommend = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Uses the recommendation's name as the term, under the currently selected type.
            toReadMusicList(mType, mSearchBeanList.get(position).getName());
        }
    };
    /**
     * 历史
     */
    BaseQuickAdapter.OnItemClickListener history = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Re-runs a saved history entry by its name under the current type.
            toReadMusicList(mType, mSearchHistoryBeans.get(position).getName());
        }
    };

    /**
     * 打开列表
     */
    private void toReadMusicList(String type, String name) {
        // Sends type_position, which is either the tab index or the intent's initial value, along
        // with the type code and term. The term is then saved to history after the new screen is
        // started.
        Intent intent = new Intent(mActivity, ReadMuiscListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type_position",type_position);
        bundle.putString("type", type);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        startActivity(intent);
        DBHelpUtil.addRecords(name, type);
    }

    /**
     * Delivered on the main thread. Flag 4 carries the dialog's feedback text, which toremain
     * posts before the dialog is dismissed. Other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        switch (event.getFlag()) {
            case 4: // 提交反馈
                    toremain(event.getContent());
                    liuYanDialog.dismiss();
                break;
        }
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    /**
     * Holds one tab's display label and the type code sent to the server for that tab.
     */
    private class ReadType{
        private String name;
        private String type;

        public ReadType(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
