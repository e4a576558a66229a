/*
 * Supplies a ViewPager with a fixed list of fragments and tab titles, and gives each fragment the
 * same song detail bean as a serialized argument when the pager first asks getItem for that page.
 * getItemPosition marks every page as changed, so notifyDataSetChanged makes the pager resolve its
 * pages again, while destroyItem leaves fragments in the FragmentManager. The private helpers
 * rebuild the pager's fragment tag and use it to remove a page's fragment at once.
 */
package com.zaldatia.jzs.ui.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zaldatia.jzs.bean.OrginalSongDetailBean;

import java.lang.reflect.Method;
import java.util.List;

public class OrginalSongFragmentPageAdpter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<Fragment> mFragmentList;
    private List<String> mTabTitle;
    private OrginalSongDetailBean mOrginalSongDetailBean;

    public OrginalSongFragmentPageAdpter(FragmentManager fm, List<Fragment> fragments, List<String> titles, OrginalSongDetailBean orginalSongDetailBean) {
        super(fm);
        mFragmentList = fragments;
        mTabTitle = titles;
        mOrginalSongDetailBean = orginalSongDetailBean;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with the page's tag exists yet, so
        // the bean is attached when a page is first created; every page gets the same bean
        // reference.
        Fragment fragment = mFragmentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrginalSongDetailBean", mOrginalSongDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around: with 3 titles, position 5 gets title index 2; an empty title list
        // makes the modulo throw ArithmeticException.
        return mTabTitle.get(position % mTabTitle.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments are kept alive instead of being destroyed
    }

    private String getFragmentTag(int viewId, int id) {
        Method m;
        try {
            // makeFragmentName is private in the support FragmentPagerAdapter, so it is reached by
            // reflection; the int id is widened to long, and any failure prints the stack trace
            // and returns an empty tag.
            m = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            m.setAccessible(true);
            return (String) m.invoke(this, viewId, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void removeFragment(ViewGroup container, int index) {
        String tag = getFragmentTag(container.getId(), index);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commit();
        // Runs the commit right away so the fragment is gone before this method returns.
        fm.executePendingTransactions();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
