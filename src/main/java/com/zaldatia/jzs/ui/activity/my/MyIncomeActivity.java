/*
 * Shows income in three tabs, each a MyIncomeFragment built with its own index, paged by a
 * ViewPager whose TabLayout mirrors the pager. All the wiring happens once the views are bound,
 * and the rest of the class only configures BaseActivity's title bar and status bar.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.my.MyIncomeFragment;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseActivity {
    private TabLayout mDowmTablayout;
    private ViewPager mDowmViewpager;
    /**
     * Tab labels. Position i here must match position i in fragmentList, since both lists are
     * handed to the same adapter.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "我的收益";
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
    protected void initFindViewById() {
        mDowmTablayout = (TabLayout) findViewById(R.id.dowm_tablayout);
        mDowmViewpager = (ViewPager) findViewById(R.id.dowm_viewpager);


        titles.add("今日总收益");
        titles.add("本月总收益");
        titles.add("总收益");
        // Indices 1, 2 and 3 are added in the same order as the three titles above, so the first
        // tab shows the fragment built with 1.
        fragmentList.add(MyIncomeFragment.newInstance(1));
        fragmentList.add(MyIncomeFragment.newInstance(2));
        fragmentList.add(MyIncomeFragment.newInstance(3));
        ClassPagerAdapter classPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mDowmViewpager.setAdapter(classPagerAdapter);
        // Must run after setAdapter, because setupWithViewPager builds its tabs from the pager's
        // adapter. It then keeps tab taps and page swipes in step.
        mDowmTablayout.setupWithViewPager(mDowmViewpager);
    }


    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_down_list;
    }
}
