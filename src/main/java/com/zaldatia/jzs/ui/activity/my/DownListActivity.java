/*
 * Builds the my-downloads screen the same way as the history screen, using PDFFragment and
 * MusicFragment as its two tabs. It also sets a title-bar text labelled with the history screen's
 * title. moretextListener answers that text by opening DownHisActvity.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.down.MusicFragment;
import com.zaldatia.jzs.ui.fragement.down.PDFFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */
public class DownListActivity extends BaseActivity {


    private TabLayout mDowmTablayout;
    private ViewPager mDowmViewpager;
    /**
     * Filled in parallel with fragmentList, because ClassPagerAdapter pairs a title and a page by
     * their shared index.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    @Override
    protected void initFindViewById() {
        mDowmTablayout = (TabLayout) findViewById(R.id.dowm_tablayout);
        mDowmViewpager = (ViewPager) findViewById(R.id.dowm_viewpager);

        // The label matches the title that DownHisActvity returns from setTitleText.
        setMoreText("下载历史");
        titles.add("歌谱");
        titles.add("伴奏");
        fragmentList.add(PDFFragment.newInstance());//下载歌谱
        fragmentList.add(MusicFragment.newInstance());//下载伴奏

        ClassPagerAdapter mSPagerAdapter;
        mSPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mDowmViewpager.setAdapter(mSPagerAdapter);
        mDowmTablayout.setupWithViewPager(mDowmViewpager);
    }

    /**
     * Opens the history screen first, then runs the base handling.
     */
    @Override
    protected void moretextListener() {
        goToActivity(DownHisActvity.class);
        super.moretextListener();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_down_list;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "我的下载";
    }

    @Override
    public boolean showBack() {
        return true;
    }

    /**
     * Among these screens only this one returns true here, which goes with the more text set in
     * initFindViewById.
     */
    @Override
    public boolean showMore() {
        return true;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

}
