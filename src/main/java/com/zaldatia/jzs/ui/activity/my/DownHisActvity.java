/*
 * Builds the download-history screen with two tabs. titles and fragmentList are filled in
 * parallel, so index 0 pairs the score tab with PDFHisFragment and index 1 pairs the accompaniment
 * tab with MusicHisFragment. Both lists are then handed to ClassPagerAdapter, and the TabLayout is
 * linked to the ViewPager.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.down.MusicHisFragment;
import com.zaldatia.jzs.ui.fragement.down.PDFHisFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载历史
 */
public class DownHisActvity extends BaseActivity {
    private TabLayout mDowmTablayout;
    private ViewPager mDowmViewpager;
    /**
     * titles and fragmentList must stay the same length and in the same order, because the adapter
     * pairs them by index.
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


        titles.add("歌谱");
        titles.add("伴奏");
        fragmentList.add(PDFHisFragment.newInstance());//下载歌谱
        fragmentList.add(MusicHisFragment.newInstance());//下载伴奏

        ClassPagerAdapter mSPagerAdapter;
        // The support fragment manager is used because the pages are support-library fragments.
        mSPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mDowmViewpager.setAdapter(mSPagerAdapter);
        // setupWithViewPager reads its tabs from the adapter already set, so it comes after
        // setAdapter.
        mDowmTablayout.setupWithViewPager(mDowmViewpager);
    }


    @Override
    protected int setLayoutId() {
        // Shares activity_down_list with DownListActivity, and both look up the same two view ids
        // in it.
        return R.layout.activity_down_list;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "下载历史";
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
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

}
