package com.zaldatia.jzs.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldatia.jzs.bean.VocalMusicDetailBean;

import java.util.List;

/**
 * Pages of the course detail screen. The titles array is read on every call, so counts written
 * into it later show on the tabs once they are refreshed. The pages carry their own arguments
 * (made from the detail bean by the screen), so the bean itself is not needed here.
 */
public class ClassFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public ClassFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, VocalMusicDetailBean detailBean) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
