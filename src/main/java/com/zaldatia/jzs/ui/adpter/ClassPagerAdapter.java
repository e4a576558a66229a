/*
 * Backs a tabbed pager from two parallel lists: page i shows the fragment at index i and uses the
 * title at index i as its tab label. The page count comes from the fragment list alone, so the
 * title list needs at least as many entries.
 */
package com.zaldatia.jzs.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: one fragment per title, in list order.
 */
public class ClassPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public ClassPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // Throws if the title list is shorter than the fragment list.
        return mTitles.get(position);
    }
}
