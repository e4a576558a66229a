/*
 * Shows one original song as three tabbed fragments, with collect and share actions in the base
 * title bar. initDate reads original_id from the launching intent and posts it with the stored
 * uid. On success it builds the pager adapter from the parsed detail bean, opens the middle tab
 * and sets the collect icon. The bean is shared with the share action and is replaced by Refresh,
 * which runs when a broadcast with this class's Action arrives; Refresh re-fetches the detail and
 * rebuilds the pager. The broadcast receiver is registered only once write-storage permission is
 * held, and a failed first load shows a retry view that reruns initDate.
 */
package com.zaldatia.jzs.ui.activity.original;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.base.BasePagerFragment;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.OrginalSongDetailBean;
import com.zaldatia.jzs.ui.adpter.OrginalSongFragmentPageAdpter;
import com.zaldatia.jzs.ui.fragement.original.AccompanimentFragement;
import com.zaldatia.jzs.ui.fragement.original.DemonstrationFragment;
import com.zaldatia.jzs.ui.fragement.original.MusicFragement;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.ShareMannager;
import com.zaldatia.jzs.view.play.NiceVideoPlayerManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 说明：原创歌曲详情
 */
public class OriginalSongDetailActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mOrginalsongDetailTab;
    private ViewPager mOrginalsongDetailViewpager;
    private RelativeLayout mViewFail;
    private TextView mRetry;
    private OrginalSongFragmentPageAdpter mPageAdpter;
    private Bundle mBundle;
    private String original_id;
    private MusicFragement mMusicFragement;
    private DemonstrationFragment mDemonstrationFragment;
    private OrginalSongDetailBean songDetailBean;
    private AccompanimentFragement mAccompanimentFragement;
    /**
     * Tab titles line up by index with fragmentList: index 0 is MusicFragement, 1 is
     * DemonstrationFragment and 2 is AccompanimentFragement.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * onRequestPermissionsResult matches this request code to recognise the answer to the storage
     * permission request.
     */
    private int STORAGE_REQUEST_CODE = 100;
    /**
     * This is the broadcast action the screen listens for. Senders add an int "Refresh" extra that
     * names the tab to refresh.
     */
    public static String Action = "OriginalSongDetailActivity";
    /**
     * Records the state the collect request is moving to, so the response toast reports either
     * collect or uncollect.
     */
    boolean isCollection = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The bar setup is tagged with TAG so that onConfigurationChanged can restore exactly this
        // setup on return to portrait.
        mImmersionBar.barColor(R.color.white).fitsSystemWindows(true).navigationBarColor(R.color.black).addTag(TAG).init();
    }

    @Override
    protected void initFindViewById() {
        mOrginalsongDetailTab = findViewById(R.id.orginalsong_detail_tab);
        mOrginalsongDetailViewpager = findViewById(R.id.orginalsong_detail_viewpager);
        mViewFail = findViewById(R.id.view_fail);
        mRetry = findViewById(R.id.retry);
        mMusicFragement = new MusicFragement();
        mDemonstrationFragment = new DemonstrationFragment();
        mAccompanimentFragement = new AccompanimentFragement();
        // The order here fixes the tab indexes used elsewhere: index 1 is the tab opened first,
        // and the Refresh extra indexes this list.
        fragmentList.add(mMusicFragement);
        fragmentList.add(mDemonstrationFragment);
        fragmentList.add(mAccompanimentFragement);

        titles.add("歌谱");
        titles.add("范唱");
        titles.add("原版伴奏");

        // The refresh receiver is registered only once write-storage permission is held, here or
        // after it is granted. onDestroy tolerates the case where it never was.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Action);
            registerReceiver(mReceiver, filter);
        }

    }

    /**
     * Shows an explanation dialog and asks the system for the permission only when the user taps
     * OK. Dismissing the dialog sends no request, so the receiver stays unregistered.
     */
    private void requestPermission() {
        final String permission[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is checked again here, so the dialog is skipped if it was granted in the
        // meantime.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.require_permision_msg)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface nDialog, int nWhich) {
                            ActivityCompat.requestPermissions(mActivity,
                                    permission, STORAGE_REQUEST_CODE);
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void initDate() {
        super.initDate();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            original_id = mBundle.getString("original_id");
            OkHttpUtils.post()
                    .url("https://songs.example/api/original/originalDetailss")
                    .addParams("oid", original_id)
                    .addParams("uid", PreferencesUtil.getString("uid"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("原创歌曲" + e.getMessage());
                            mOrginalsongDetailTab.setVisibility(View.GONE);
                            mOrginalsongDetailViewpager.setVisibility(View.GONE);
                            mViewFail.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("原创歌曲" + response);
                            // The parsed bean is kept in songDetailBean for sharing and later
                            // reads. It is also passed to the adapter together with the fragment
                            // and title lists.
                            songDetailBean = JSON.parseObject(response, OrginalSongDetailBean.class);
                            mOrginalsongDetailTab.setVisibility(View.VISIBLE);
                            mOrginalsongDetailViewpager.setVisibility(View.VISIBLE);
                            mViewFail.setVisibility(View.GONE);
                            mPageAdpter = new OrginalSongFragmentPageAdpter(getSupportFragmentManager(), fragmentList, titles, songDetailBean);
                            mOrginalsongDetailViewpager.setAdapter(mPageAdpter);
                            mOrginalsongDetailTab.setupWithViewPager(mOrginalsongDetailViewpager);
                            mOrginalsongDetailTab.setTabMode(TabLayout.MODE_FIXED);
                            // Opens the second tab, DemonstrationFragment, and also calls initData
                            // on that fragment directly.
                            mOrginalsongDetailTab.getTabAt(1).select();
                            ((BasePagerFragment) mPageAdpter.getItem(1)).initData();
                            // The collect icon is selected when the server's isCollect code is 1,
                            // and cleared otherwise.
                            mBaseActivityShou.setSelected(songDetailBean.getIsCollect().getCode()==1);
                        }
                    });
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRetry.setOnClickListener(this);
        mOrginalsongDetailViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every page selection calls initData on that page's fragment. A tab is therefore
            // initialised each time it is shown, not only once.
            @Override
            public void onPageSelected(int position) {
                ((BasePagerFragment) mPageAdpter.getItem(position)).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setCollectionListener() {
        super.setCollectionListener();
        // Both branches send the same request for original_id. They differ only in the new icon
        // state and in isCollection, which the response handler reads to choose its toast.
        if (mBaseActivityShou.isSelected()) {
            mBaseActivityShou.setSelected(false);
            PostoCollection(original_id);
            isCollection = false;
        } else {
            mBaseActivityShou.setSelected(true);
            PostoCollection(original_id);
            isCollection = true;
        }
    }

    @Override
    protected void setShareOnClickListener() {
        super.setShareOnClickListener();
        // Share does nothing until the detail response has arrived and songDetailBean is set.
        if (songDetailBean == null) {
            return;
        }
        // The cover URL becomes the share thumbnail. The share link, song name and singer
        // introduction fill the shared web page.
        UMImage thumb = new UMImage(mActivity, songDetailBean.getList().getCover());
        ShareMannager.getInstance(mActivity).ShareUMWeb(songDetailBean.getShare(), songDetailBean.getList().getOriginal_name(), thumb, songDetailBean.getList().getSinger_introduction());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share SDK can complete its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The receiver is registered only for this request code and only when the first result is
        // a grant. A denial leaves the screen without broadcast-driven refresh.
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Action);
            registerReceiver(mReceiver, filter);
        }
    }

    private void PostoCollection(String bannerid) {
        OkHttpUtils.post()
                .url("https://songs.example/original/collection")
                .addParams("uid", PreferencesUtil.getString("uid"))
                .addParams("id", bannerid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("收藏" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("收藏" + response);
                        CodeBean bean = JSON.parseObject(response, CodeBean.class);
                        // isCollection picks between the collect and uncollect message pairs. A
                        // code of 1 counts as success, and any other code as failure.
                        if (isCollection) {
                            if (bean.getCode() == 1) {
                                NToast.shortToast(mActivity, "收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "收藏失败");
                            }
                        } else {
                            if (bean.getCode() == 1) {
                                NToast.shortToast(mActivity, "取消收藏成功");
                            } else {
                                NToast.shortToast(mActivity, "取消收藏失败");
                            }
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape rebuilds the bar without fitsSystemWindows. Portrait restores the setup
            // saved under TAG in initImmersionBar.
            mImmersionBar.reset().barColor(R.color.white).navigationBarColor(R.color.black).init();
        } else {
            mImmersionBar.getTag(TAG).init();
        }
    }

    @Override
    public void onBackPressed() {
        // The video player manager handles the back press first. If it reports that it handled it,
        // the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
            // receiver is only registered when the storage permission was already granted
        }
        super.onDestroy();
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "收到的Action是：" + intent.getAction());
            // The "Refresh" extra names the tab index to refresh. Without the extra, the default 0
            // selects the first tab.
            if (intent.getAction().equals(Action)) {
                Refresh(intent.getIntExtra("Refresh", 0));
            }
        }
    };

    /**
     * Re-fetches the detail with a GET to a different path than initDate and replaces
     * songDetailBean. It then builds a fresh adapter from the new bean and calls Refresh on the
     * fragment at index b, which indexes fragmentList (0 to 2). A failed request is only logged,
     * and the pager keeps its old content.
     */
    private void Refresh(int b) {
        LogUtil.e("刷新");
        OkHttpUtils.get()
                .url("https://songs.example/original/originalDetails")
                .addParams("oid", original_id)
                .addParams("uid", PreferencesUtil.getString("uid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("原创歌曲" + e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("原创歌曲" + response);
                        songDetailBean = JSON.parseObject(response, OrginalSongDetailBean.class);
                        // A new adapter is built rather than the old one being updated, so the
                        // pager is re-bound to the fresh bean. The tabs are relinked to the pager
                        // afterwards.
                        mPageAdpter = new OrginalSongFragmentPageAdpter(getSupportFragmentManager(), fragmentList, titles, songDetailBean);
                        mOrginalsongDetailViewpager.setAdapter(mPageAdpter);
                        ((BasePagerFragment) mPageAdpter.getItem(b)).Refresh();
                        mOrginalsongDetailTab.setupWithViewPager(mOrginalsongDetailViewpager);
                        mOrginalsongDetailTab.setTabMode(TabLayout.MODE_FIXED);
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_original_song_detail;
    }

    @Override
    public String setTitleText() {
        return "详情";
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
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
    public void onClick(View view) {
        // Retry reruns initDate, which repeats the detail request with the same intent extras.
        initDate();
    }
}
