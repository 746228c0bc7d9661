/*
 * Hosts four StatisticsChildFragment pages (types 1 to 4) in a ViewPager built on the child
 * fragment manager and linked to a TabPagerIndicator. The adapter must be filled and set on the
 * pager before setViewPager is called, so the indicator can read the titles.
 */
package com.ixvaza.fastxagent.wealth.ui.fragment

import android.support.v4.view.ViewPager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.uikit.widget.indicator.TabPagerIndicator

/**
 * 费率统计
 *
 */
public class StatisticsFragment : BaseFragment() {

    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int = R.layout.fragment_statistics_main

    override fun init(view: View) {
        tabPagerAdapter = PageFragmentAdapter(childFragmentManager)
        // The order of the tabs matches the type values; only the second page (type 2) gets the
        // date picker.
        tabPagerAdapter?.addFrag(StatisticsChildFragment.newInstance(1),"总计")
        tabPagerAdapter?.addFrag(StatisticsChildFragment.newInstance(2),"日统计")
        tabPagerAdapter?.addFrag(StatisticsChildFragment.newInstance(3),"周统计")
        tabPagerAdapter?.addFrag(StatisticsChildFragment.newInstance(4),"月统计")
        requireView().findViewById<TabPagerIndicator>(R.id.id_statistics_tablayout)?.setSelectTextColor(R.color.color_white)
        requireView().findViewById<ViewPager>(R.id.id_statistics_view_pager)?.adapter = tabPagerAdapter
        requireView().findViewById<TabPagerIndicator>(R.id.id_statistics_tablayout)?.setViewPager(requireView().findViewById(R.id.id_statistics_view_pager))
        requireView().findViewById<TabPagerIndicator>(R.id.id_statistics_tablayout)?.setOverScrollMode(View.OVER_SCROLL_NEVER)

        // The limit equals the page count (4), so every page stays alive and each loads once when
        // created, not on every swipe.
        requireView().findViewById<ViewPager>(R.id.id_statistics_view_pager)?.offscreenPageLimit = tabPagerAdapter!!.count
        requireView().findViewById<ViewPager>(R.id.id_statistics_view_pager)?.currentItem = 0

        initData()
    }

    /**
     * Empty; init calls it last.
     */
    private fun initData() {
    }
}
