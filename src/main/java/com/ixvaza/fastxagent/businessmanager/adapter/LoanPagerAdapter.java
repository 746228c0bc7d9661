/*
 * Supplies a fixed list of ready-made page Views and their titles to a ViewPager. instantiateItem
 * adds the page's View to the container and returns that same View as the page key, which is why
 * isViewFromObject compares by identity. destroyItem removes the View from the container, and the
 * list keeps it so it can be added again. titles needs an entry at every index that list has.
 */
package com.ixvaza.fastxagent.businessmanager.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoanPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> list;
    private List<String> titles;

    public LoanPagerAdapter() {
    }

    public LoanPagerAdapter(Context context, List<View> list, List<String> titles) {
        this.context = context;
        this.list = list;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
