/*
 * Pages a fixed list of fragments with matching tab titles through FragmentStatePagerAdapter,
 * which keeps only nearby pages' fragments alive and saves the state of the rest.
 */
package com.zaldatia.jzs.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mlist;
    private List<String> mTitles;
    private FragmentManager mfragmentManager;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitles) {
        super(fm);
        this.mlist = list;
        this.mTitles = mTitles;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or a null entry gives an empty tab title instead of null.
        if (mTitles!=null&&mTitles.get(position) != null) {
            return mTitles.get(position);
        } else {
            return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time, so the list owns the page fragments.
        return mlist.get(position);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }
}
