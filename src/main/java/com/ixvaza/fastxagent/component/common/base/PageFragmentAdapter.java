/*
 * Supplies a ViewPager with fragments and tab titles kept in two lists that addFrag fills
 * together. Position n therefore gives the n-th fragment and the n-th title.
 */
package com.ixvaza.fastxagent.component.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles, added in order by addFrag.
 */
public class PageFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public PageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Add all pages before the adapter is attached, or call notifyDataSetChanged afterwards,
     * because getCount reads the list size.
     */
    public void addFrag(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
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
        return mTitles.get(position);
    }
}
